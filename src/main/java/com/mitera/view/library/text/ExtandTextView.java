/*
 * Shows a block of text with a link below it that collapses the text to three lines or expands it
 * fully. setDesc loads the text and re-arms a one-time check. onLayout then counts the laid-out
 * lines: with three or fewer it hides the link, and with more it posts InnerRunnable, which uses
 * mState to flip between the collapsed and expanded forms. Clicking the link re-arms the same
 * check, so the next layout flips the state again.
 */
package com.mitera.view.library.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.view.library.R;

public class ExtandTextView extends LinearLayout implements
		View.OnClickListener {

	private static final int DEFAULT_MAX_LINE_COUNT = 3;// 默认最大显示行数
	private TextView desc;
	private TextView descOp;

	/**
	 * False means the next onLayout must run the line-count check. It is set to true at once, so
	 * later layouts skip the check.
	 */
	private boolean flag = false;

	private static final int COLLAPSIBLE_STATE_NONE = 0;
	private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
	private static final int COLLAPSIBLE_STATE_SPREAD = 2;

	/**
	 * SPREAD means the next InnerRunnable run collapses the text, and SHRINKUP means it expands
	 * it. NONE means no link is shown.
	 */
	private int mState;

	private int contentColor = Color.parseColor("#000000");
	private int openTipColor = Color.parseColor("#000000");

	private String shrinkup = "收起";
	private String spread = "显示更多";
	private int contentSize;
	private int openTipSize;

	public int getContentSize() {
		return contentSize;
	}

	public void setContentSize(int contentSize) {
		this.contentSize = contentSize;
	}

	public int getOpenTipSize() {
		return openTipSize;
	}

	public void setOpenTipSize(int openTipSize) {
		this.openTipSize = openTipSize;
	}

	public int getContentColor() {
		return contentColor;
	}

	public void setContentColor(int contentColor) {
		this.contentColor = contentColor;
		desc.setTextColor(contentColor);
	}

	public int getOpenTipColor() {
		return openTipColor;
	}

	public void setOpenTipColor(int openTipColor) {
		this.openTipColor = openTipColor;
		descOp.setTextColor(openTipColor);
	}

	/**
	 * 设置描述库字体
	 * 
	 * @param tf
	 */
	public void setContextTypeface(Typeface tf) {
		desc.setTypeface(tf);
	}

	/**
	 * 设置展开库字体
	 * 
	 * @param tf
	 */
	public void setOpenTipTypeface(Typeface tf) {
		descOp.setTypeface(tf);
	}

	public ExtandTextView(Context context) {
		this(context, null);
	}

	public ExtandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With this view as the root, inflate attaches the layout and returns this view, so the
		// lookups and padding below act on it.
		View view = inflate(context, R.layout.collapsible_textview, this);

		view.setPadding(0, -1, 0, 0);

		desc = (TextView) view.findViewById(R.id.desc_tv);
		descOp = (TextView) view.findViewById(R.id.desc_op_tv);

		descOp.setOnClickListener(this);
	}

	public final void setDesc(CharSequence descString, TextView.BufferType type,
			Context context) {

		desc.setText(descString, type);

		// Starting in SPREAD makes the first check collapse long text to three lines.
		mState = COLLAPSIBLE_STATE_SPREAD;

		flag = false;
		requestLayout();
	}

	/**
	 * 用来处理文字收起
	 */
	@Override
	public void onClick(View v) {
		// Clearing the flag and requesting layout makes onLayout run the check again, which is
		// where the state actually flips.
		flag = false;
		requestLayout();
	}

	class InnerRunnable implements Runnable {
		@Override
		public void run() {
			if (mState == COLLAPSIBLE_STATE_SPREAD) {
				desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
				descOp.setVisibility(View.VISIBLE);
				descOp.setText(spread);

				mState = COLLAPSIBLE_STATE_SHRINKUP;
			} else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
				desc.setMaxLines(Integer.MAX_VALUE);
				descOp.setVisibility(View.VISIBLE);
				descOp.setText(shrinkup);

				mState = COLLAPSIBLE_STATE_SPREAD;
			}
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (!flag) {
			flag = true;

			// getLineCount needs laid-out text, which is why this check runs in onLayout rather
			// than in setDesc.
			if (desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
				mState = COLLAPSIBLE_STATE_NONE;
				descOp.setVisibility(View.GONE);
				// Allowing four lines keeps text of up to three lines uncut.
				desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
			} else {
				// Posting defers the maxLines and visibility changes until after the current
				// layout pass.
				post(new InnerRunnable());
			}
		}
	}
}
