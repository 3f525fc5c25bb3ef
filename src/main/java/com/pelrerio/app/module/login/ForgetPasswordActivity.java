/*
 * Lets a user reset a forgotten password by phone: a code is requested for the entered number,
 * then the number, new password and code are sent together. onClick routes both buttons by view id
 * and validates the input first, showing a toast and stopping at the first failed check. A
 * successful code request starts a countdown that writes the remaining seconds into tvGetCode, and
 * while it reports counting, further code requests are ignored. A successful reset shows a toast
 * and closes the screen shortly after.
 */
package com.pelrerio.app.module.login;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.app.network.result.LoginResult;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mibile.InputMethodUtils;
import com.pelrerio.base_library.utils.time.MyCountDownTimer;
import com.pelrerio.base_library.utils.view.DeleteEditText;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.etPhoneNumber)
    DeleteEditText etPhoneNumber;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.etPassword)
    DeleteEditText etPassword;
    @Bind(R.id.llCode)
    LinearLayout llCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.btResetPasswod)
    Button btResetPasswod;

    /**
     * Null until the first code request succeeds; replaced by a new timer on each later success.
     */
    MyCountDownTimer  timer;

    @Override
    public void initView() {
        // Bounds are set to the drawable's minimum size so it has a size to be drawn at inside the
        // field.
        Drawable delete =  ContextCompat.getDrawable(this,R.mipmap.ic_delete);
        delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
        etPhoneNumber.setDeleteDrawable(delete);
        Drawable eye =  ContextCompat.getDrawable(this,R.mipmap.ic_eye);
        eye.setBounds(0, 0, eye.getMinimumWidth(), eye.getMinimumHeight());
        // The password field's right-side drawable is an eye icon; touching it runs the listener
        // below, which toggles visibility.
        etPassword.setDeleteDrawable(eye);
        etPassword.setOnRightDrawableTouchListener(new DeleteEditText.OnRightDrawableTouchListener() {
            @Override
            public void onRightDrawableTouch() {
                int type = etPassword.getInputType();
                // Compares against the exact visible-password combination: any other type,
                // including the layout's starting one, switches to visible, and the visible type
                // switches back to masked.
                if (type != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        InputMethodUtils.showOrHidePhoneMethod(this,etPhoneNumber,true);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @OnClick({R.id.tvGetCode, R.id.btResetPasswod})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btResetPasswod:
                // Phone and code are trimmed but the password is not, so spaces count toward its
                // length.
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String password = etPassword.getText().toString();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号码");
                } else if (phoneNumber.length() < 11) {
                    showToast("手机号格式不正确");
                }  else if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (password.length() < 6 || password.length() > 25) {
                    showToast("密码格式不对，请输入6-25位数字、字母或者下划线组合");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    getPassword(phoneNumber,password,code);
                }
                break;
            case R.id.tvGetCode:
                String number = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    showToast("请输入手机号码");
                } else if (number.length() < 11) {
                    showToast("手机号格式不正确");
                } else {
                    // A tap while the timer reports counting does nothing; otherwise a new code is
                    // requested.
                    if (timer != null && (timer.isCounting())) {

                    } else {
                        getActiveCode(number);
                    }
                }
                break;
        }
    }

    /**
     * Posts mobile, code and new password; the progress dialog shown first is dismissed on both
     * the success and failure paths.
     */
    private void getPassword(String phoneNumber, String password, String code) {
        showPorgressDailog(null,false);
        final HashMap<String, String> codeParams = new HashMap<>();
        codeParams.put("mobile", phoneNumber);
        codeParams.put("code", code);
        codeParams.put("newPassword", password);
        ApiClient.getInstance().post(Url.FORGET_PASSWORD, codeParams, new ApiCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                dismissProgressDialog();
                showToast("重置密码成功");
                // finish is posted to the app-wide handler to run 100 ms later instead of being
                // called here.
                App.get().getHanlder().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },100);
            }

            @Override
            public void onFail(String message, long code) {
                dismissProgressDialog();
                // The server's failure message is replaced by a fixed toast, unlike the code
                // request, which shows the message it receives.
                showToast("重置密码失败");
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getActiveCode(String phoneNumber){
        final HashMap<String, String> codeParams = new HashMap<>();
        codeParams.put("mobile", phoneNumber);
        codeParams.put("type", "2");
        ApiClient.getInstance().post(Url.ACTIVE_CODE, codeParams, new ApiCallBack<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast("获取验证码成功");
                // Arguments are 60000 ms and 1000 ms; each tick shows whole seconds left by
                // integer division, so 45500 ms displays 45.
                timer = (new MyCountDownTimer(60 * 1000, 1000,new MyCountDownTimer.TimeCallBack() {
                    @Override
                    public void timeCallback(long milliseconds) {
                        // Skips the update if the bound field has been cleared by unbind before
                        // the timer fires.
                        if (tvGetCode != null){
                            tvGetCode.setText(String.valueOf(milliseconds/1000));
                        }
                    }

                    @Override
                    public void finishClaaBack() {
                        if (tvGetCode != null){
                            // Restores the original label once the countdown ends.
                            tvGetCode.setText(R.string.send_code);
                        }
                    }
                }));
                timer.startCount();

            }

            @Override
            public void onFail(String message, long code) {
                showToast(message);
            }
        });
    }


}
