/*
 * Lets the user set or change the account password with two entry fields, eye icons that switch
 * each field between masked and plain text, and a confirm button. onClick dispatches by view ID.
 * The confirm branch runs its checks in a fixed order and calls resetPassword only when every
 * check passes. resetPassword posts the new password with the session ticket through ApiClient and
 * closes the screen shortly after a success reply.
 */
package com.pelrerio.app.module.setting;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.app.base.App;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;

import java.util.HashMap;

public class SetPasswordActivity extends BaseActivity {


    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.ivPasswordVisible)
    ImageView ivPasswordVisible;
    @Bind(R.id.llCode)
    LinearLayout llCode;
    @Bind(R.id.etRePassword)
    EditText etRePassword;
    @Bind(R.id.ivRePasswordVisible)
    ImageView ivRePasswordVisible;
    @Bind(R.id.llReCode)
    LinearLayout llReCode;
    @Bind(R.id.btConfirm)
    Button btConfirm;
    @Bind(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        // A hasPassword value of 0 picks the set-password title; any other value picks the
        // change-password title.
        tvTitle.setText(UserManager.getUserInfo().hasPassword == 0 ? "设置密码" : "修改密码");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @OnClick({R.id.ivBack, R.id.btConfirm, R.id.ivPasswordVisible, R.id.ivRePasswordVisible})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivPasswordVisible:
                // Visibility is tracked only by comparing the input type to the visible-password
                // text type, so the visible branch must set exactly that value. Any other type,
                // including the layout's initial one, counts as hidden, so the first tap reveals
                // the text.
                int inputType = etPassword.getInputType();
                if (inputType != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPasswordVisible.setImageResource(R.mipmap.eye_select);
                } else {
                    ivPasswordVisible.setImageResource(R.mipmap.ic_eye);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            // The confirm field uses the same input-type test, so each eye icon toggles only its
            // own field.
            case R.id.ivRePasswordVisible:
                inputType = etRePassword.getInputType();
                if (inputType != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    ivRePasswordVisible.setImageResource(R.mipmap.eye_select);
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivRePasswordVisible.setImageResource(R.mipmap.ic_eye);
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btConfirm:
                // Both entries are trimmed before any check, so "  abc123 " becomes "abc123" and
                // passes the six-character minimum.
                String password = etPassword.getText().toString().trim();
                String rePassword = etRePassword.getText().toString().trim();
                // The first failing check shows its toast and breaks out of the switch before
                // resetPassword. For example, "abc12" fails the length check at five characters,
                // even if the second field matches.
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    break;
                } else if (password.length() < 6) {
                    showToast("请输入dayu6");
                    break;
                } else if (TextUtils.isEmpty(rePassword)) {
                    showToast("请再次输入密码");
                    break;
                } else if (!password.equals(rePassword)) {
                    showToast("两次密码不一致");
                    break;
                }
                // This line runs only when all four checks pass.
                resetPassword(password);
                break;
        }
    }

    /**
     * Sends the trimmed password with the stored ticket as the token. Both callbacks dismiss the
     * progress dialog. On failure the server's message is shown and the screen stays open.
     */
    private void resetPassword(String password) {
        // The dialog stays up until one of the callbacks dismisses it.
        showPorgressDailog(null, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("newPassword", password);
        ApiClient.getInstance().post(Url.RESET_PASSWORD, params, new ApiCallBack<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                dismissProgressDialog();
                showToast("更改密码成功");
                // finish is posted through the app's handler with a 1000 ms delay, so the screen
                // stays visible for a second after the success toast appears.
                App.get().getHanlder().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000L);
            }

            @Override
            public void onFail(String message, long code) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

}
