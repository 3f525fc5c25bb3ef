/*
 * Runs the phone-and-password sign-in screen, which the code-login screen opens. initView styles
 * the views and installs a touch handler that switches the password between hidden and visible.
 * onClick validates the number and password, and login posts them. On success, login stores the
 * token, user, id and logged-in state in UserManager, signs into chat, opens the main screen and
 * closes the other activities. The back arrow and the forgot-password link are the other two click
 * paths.
 */
package com.pelrerio.app.module.login;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.LoginResult;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mibile.InputMethodUtils;
import com.pelrerio.base_library.utils.view.DeleteEditText;

import java.util.HashMap;

public class PsdLoginActivity extends BaseActivity {
    @Bind(R.id.tvForgotPassword)
    TextView tvForgotPassword;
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
    @Bind(R.id.btGo)
    Button btGo;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_psd_login;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.password_login);
        tvForgotPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForgotPassword.getPaint().setAntiAlias(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_delete);
        // Unlike the code-login screen, this delete icon keeps its full minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        etPhoneNumber.setDeleteDrawable(drawable);
        Drawable drawableEye = ContextCompat.getDrawable(this, R.mipmap.ic_eye);
        drawableEye.setBounds(0, 0, drawableEye.getMinimumWidth(), drawableEye.getMinimumHeight());
        // The eye image goes into the same right-drawable slot used for the delete icon, so
        // touches on it reach the listener set below.
        etPassword.setDeleteDrawable(drawableEye);
        // Tapping the eye icon toggles between visible and hidden password
        etPassword.setOnRightDrawableTouchListener(new DeleteEditText.OnRightDrawableTouchListener() {
            @Override
            public void onRightDrawableTouch() {
                // The test is exact equality with the visible-password type. Any other value,
                // including one that carries extra flags, switches the field to visible, and only
                // an exact match switches it back to hidden. Starting hidden, the first tap shows
                // the text and the second tap hides it again.
                int inputType = etPassword.getInputType();
                if (inputType != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD))
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        InputMethodUtils.showOrHidePhoneMethod(this, etPhoneNumber, true);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btGo, R.id.ivBack, R.id.tvForgotPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btGo:
                // The phone checks match the code-login screen. The password is not trimmed, and
                // only its length is tested: 6 to 25 characters inclusive, so 5 fails, 6 and 25
                // pass, and 26 fails.
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String psd = etPassword.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号码");
                } else if (phoneNumber.length() < 11) {
                    showToast("手机号格式不正确");
                } else if (TextUtils.isEmpty(psd)) {
                    showToast("请输入密码");
                } else if (psd.length() < 6 || psd.length() > 25) {
                    showToast("密码格式不对，请输入6-25位数字、字母或者下划线组合");
                } else {
                    login(phoneNumber, psd);
                }
                break;
            case R.id.tvForgotPassword:
                startActivity(new Intent(PsdLoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.ivBack:
                // The back arrow behaves like the system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Shows a progress dialog, which both callbacks dismiss, then posts mobile and password to the
     * password-login endpoint.
     */
    private void login(String phoneNumber, String psd) {
        showPorgressDailog(null,false);
        HashMap<String, String> codeParams = new HashMap<>();
        codeParams.put("mobile", phoneNumber);
        codeParams.put("password", psd);
        ApiClient.getInstance().post(Url.PASSWORD_LOGIN, codeParams, new ApiCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult t) {
                dismissProgressDialog();
                // There is no registration branch here: every success counts as a full login and
                // goes to MainActivity. The rest of the activity stack is closed, matched by
                // MainActivity's simple class name.
                ChatManager.login(String.valueOf(t.user.userId), "CHAT_PASSWORD_PLACEHOLDER");
                UserManager.setTicket(t.token);
                UserManager.setUserInfo(t.user);
                UserManager.setUserId(t.user.userId);
                UserManager.setAccountState(UserManager.STATE_LOGIN);
                startActivity(new Intent(PsdLoginActivity.this, MainActivity.class));
                ActivityStackHelper.getInstance().closeAllAcitvitysExclute(MainActivity.class.getSimpleName());
            }

            @Override
            public void onFail(String msg, long code) {
                dismissProgressDialog();
                // Whatever the server reports, every failure shows the same generic toast.
                showToast("登录失败");
            }
        });
    }


    /**
     * Events are accepted and ignored.
     */
    @Override
    public void handleEventOnMainThread(BaseEvent event) {

    }
}
