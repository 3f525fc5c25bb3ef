/*
 * Shows a feedback screen with a text input and a submit button under a titled header. The back
 * icon closes the screen, and submit shows a fixed toast message.
 */
package com.pelrerio.app.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.feedback);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    /**
     * The binder routes clicks from both listed views here, and the switch picks the action by
     * view ID; any other ID falls through with no effect.
     */
    @OnClick({R.id.ivBack, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                showToast("接口未开通");
                break;
        }
    }

}
