/*
 * Generated binding glue that connects the completion screen's layout to its activity. It looks up
 * twenty required views by id, casts each one into the matching field, and gives twelve of them a
 * debounced click listener that passes the view to the activity's single onClick method. That
 * method then branches on the view id. bind must run before the activity touches any field. unbind
 * clears the same fields afterwards.
 */
package com.pelrerio.app.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

/**
 * Bounded by CompleteInfoActivity so subclasses can reuse it. Because it writes target fields
 * directly, those fields must be non-private and live in this package.
 */
public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, normally the activity's window. Each block finds a
     * view, casts it into its field and, where needed, attaches a listener to that same view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the description text when the id is
        // missing, so the layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
        // castView converts the found View to the field's declared type. The description text is
        // again used for the error if the cast fails.
        target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
        // The description names both the field and onClick because this view carries a listener,
        // so a lookup failure reports both uses.
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onClick'");
        target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
        // ButterKnife's debouncing listener ignores a click that arrives while another such click
        // is still being handled in the same frame. This guards against double taps opening two
        // pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the activity can choose its action from
                // the view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        // Container rows such as this one, and llSex, llArea, llMothod and llHand, are only bound.
        // With no listener, taps on them never reach onClick.
        view = finder.findRequiredView(source, R.id.llNickName, "field 'llNickName'");
        target.llNickName = finder.castView(view, R.id.llNickName, "field 'llNickName'");
        view = finder.findRequiredView(source, R.id.etSex, "field 'etSex' and method 'onClick'");
        target.etSex = finder.castView(view, R.id.etSex, "field 'etSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llSex, "field 'llSex'");
        target.llSex = finder.castView(view, R.id.llSex, "field 'llSex'");
        view = finder.findRequiredView(source, R.id.etYear, "field 'etYear' and method 'onClick'");
        target.etYear = finder.castView(view, R.id.etYear, "field 'etYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etMonth, "field 'etMonth' and method 'onClick'");
        target.etMonth = finder.castView(view, R.id.etMonth, "field 'etMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row container gets a listener. In the activity it opens the same year-month picker
        // as etYear and etMonth.
        view = finder.findRequiredView(source, R.id.llCareer, "field 'llCareer' and method 'onClick'");
        target.llCareer = finder.castView(view, R.id.llCareer, "field 'llCareer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etProvince, "field 'etProvince' and method 'onClick'");
        target.etProvince = finder.castView(view, R.id.etProvince, "field 'etProvince'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etCity, "field 'etCity' and method 'onClick'");
        target.etCity = finder.castView(view, R.id.etCity, "field 'etCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etArea, "field 'etArea' and method 'onClick'");
        target.etArea = finder.castView(view, R.id.etArea, "field 'etArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llArea, "field 'llArea'");
        target.llArea = finder.castView(view, R.id.llArea, "field 'llArea'");
        view = finder.findRequiredView(source, R.id.etMethod, "field 'etMethod' and method 'onClick'");
        target.etMethod = finder.castView(view, R.id.etMethod, "field 'etMethod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMothod, "field 'llMothod'");
        target.llMothod = finder.castView(view, R.id.llMothod, "field 'llMothod'");
        view = finder.findRequiredView(source, R.id.etHand, "field 'etHand' and method 'onClick'");
        target.etHand = finder.castView(view, R.id.etHand, "field 'etHand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llHand, "field 'llHand'");
        target.llHand = finder.castView(view, R.id.llHand, "field 'llHand'");
        // The submit button is routed to onClick, which calls complete.
        view = finder.findRequiredView(source, R.id.btComplete, "field 'btComplete' and method 'onClick'");
        target.btComplete = finder.castView(view, R.id.btComplete, "field 'btComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound last, without a listener. initView sets its text.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    /**
     * Nulls all twenty fields bound above. It does not remove the listeners from the views, so
     * after this the activity must not use these fields.
     */
    @Override public void unbind(T target) {
        target.ivBackground = null;
        target.ivHeader = null;
        target.etName = null;
        target.llNickName = null;
        target.etSex = null;
        target.llSex = null;
        target.etYear = null;
        target.etMonth = null;
        target.llCareer = null;
        target.etProvince = null;
        target.etCity = null;
        target.etArea = null;
        target.llArea = null;
        target.etMethod = null;
        target.llMothod = null;
        target.etHand = null;
        target.llHand = null;
        target.btComplete = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
