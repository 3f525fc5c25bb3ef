/*
 * Runs the phone-and-SMS-code sign-in screen. Clicks arrive in onClick, which validates the typed
 * number and then either requests a code with getActiveCode or submits the number and code with
 * login. The phoneNumber field is written by onClick and read by getActiveCode, so it must be set
 * first. A successful code request starts a 60-second countdown kept in timer, and while that
 * countdown runs further code requests are ignored. A successful login stores the token, user and
 * account state in UserManager and signs into chat. It then opens either the profile-completion
 * screen or the main screen and closes the other activities.
 */
package com.pelrerio.app.module.login;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.module.webview.WebActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.app.network.result.LoginResult;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mibile.InputMethodUtils;
import com.pelrerio.base_library.utils.time.MyCountDownTimer;
import com.pelrerio.base_library.utils.view.DeleteEditText;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.etPhoneNumber)
    DeleteEditText etPhoneNumber;

    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvUserProtocol)
    TextView tvUserProtocol;
    @Bind(R.id.tvPasswordLogin)
    TextView tvPasswordLogin;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Setting the underline flag on the paint makes the protocol text look like a link without
        // changing its string.
        tvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserProtocol.getPaint().setAntiAlias(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_delete);
        // The delete icon is drawn at half its minimum size; for example, a 48x48 drawable gets
        // bounds 0,0,24,24.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        etPhoneNumber.setDeleteDrawable(drawable);
        InputMethodUtils.showOrHidePhoneMethod(this, etPhoneNumber, true);
    }

    @Override
    public void initData() {

    }

    /**
     * Null until the first code request succeeds. After that it holds the latest countdown, and
     * its isCounting state gates new code requests.
     */
    MyCountDownTimer timer;

    /**
     * Holds the last trimmed number read from the field. getActiveCode sends this stored value
     * rather than reading the view again.
     */
    String phoneNumber;

    @OnClick({R.id.btGo, R.id.tvUserProtocol, R.id.tvPasswordLogin, R.id.tvGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btGo:
                // The checks run in order and stop at the first failure: empty number, then a
                // number shorter than 11 characters, then an empty code. Only a minimum length is
                // checked, so a 12-character entry passes. The code is not trimmed.
                phoneNumber = etPhoneNumber.getText().toString().trim();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号码");
                } else if (phoneNumber.length() < 11) {
                    showToast("手机号格式不正确");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    login(phoneNumber, code);
                }
                break;
            case R.id.tvGetCode:
                phoneNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号码");
                } else if (phoneNumber.length() < 11) {
                    showToast("手机号格式不正确");
                } else if (timer == null || !timer.isCounting()) {
                    getActiveCode();
                }
                break;
            case R.id.tvPasswordLogin:
                startActivity(new Intent(LoginActivity.this, PsdLoginActivity.class));
                break;
            case R.id.tvUserProtocol:
                WebActivity.intent("https://app.example/api/protocol.jsp");
                break;

        }
    }

    /**
     * Shows a progress dialog, which both callbacks dismiss, then posts mobile and code to the
     * code-login endpoint.
     */
    public void login(String phoneNumber, String code) {
        showPorgressDailog(null,false);
        HashMap<String, String> codeParams = new HashMap<>();
        codeParams.put("mobile", phoneNumber);
        codeParams.put("code", code);
        ApiClient.getInstance().post(Url.CODE_LOGIN, codeParams, new ApiCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult t) {
                dismissProgressDialog();
                ChatManager.login(String.valueOf(t.user.userId), "CHAT_PASSWORD_PLACEHOLDER");
                // The user id is stored before the branch, so both paths below have it.
                UserManager.setUserId(t.user.userId);
                // A false type is treated as an unfinished registration: the account state becomes
                // STATE_REGISTER_NOT_COMPLETE and CompleteInfoActivity opens. A true type is a
                // full login that opens MainActivity. In both cases every other activity in the
                // helper's stack is closed, matched by the simple class name of the screen just
                // started.
                if (!t.type) {
                    UserManager.setTicket(t.token);
                    UserManager.setUserInfo(t.user);
                    UserManager.setAccountState(UserManager.STATE_REGISTER_NOT_COMPLETE);
                    startActivity(new Intent(LoginActivity.this, CompleteInfoActivity.class));
                    ActivityStackHelper.getInstance().closeAllAcitvitysExclute(CompleteInfoActivity.class.getSimpleName());
                } else {
                    UserManager.setTicket(t.token);
                    UserManager.setUserInfo(t.user);
                    UserManager.setAccountState(UserManager.STATE_LOGIN);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    ActivityStackHelper.getInstance().closeAllAcitvitysExclute(MainActivity.class.getSimpleName());
                }
            }

            @Override
            public void onFail(String msg, long code) {
                dismissProgressDialog();
                // The server's message and code are dropped, so every failure shows the same
                // generic toast.
                showToast("注册或者登录失败");
            }
        });
    }


    public void getActiveCode() {

        HashMap<String, String> codeParams = new HashMap<>();
        codeParams.put("mobile", phoneNumber);
        codeParams.put("type", "1");
        ApiClient.getInstance().post(Url.ACTIVE_CODE, codeParams, new ApiCallBack<ApiResult>() {
            @Override
            public void onSuccess(ApiResult t) {
                showToast("获取验证码成功");
                // The timer runs for 60000 ms with a 1000 ms tick. Each tick shows the whole
                // seconds left, so 45000 ms becomes "45". The finish callback restores the
                // send-code label.
                timer = new MyCountDownTimer(60 * 1000, 1000, new MyCountDownTimer.TimeCallBack() {
                    @Override
                    public void timeCallback(long milliseconds) {
                        // The countdown can outlive the screen, and unbind nulls tvGetCode, so
                        // this check avoids writing to a released view.
                        if (tvGetCode != null) {
                            tvGetCode.setText(String.valueOf(milliseconds / 1000));
                        }

                    }

                    @Override
                    public void finishClaaBack() {
                        if (tvGetCode != null) {
                            tvGetCode.setText(R.string.send_code);
                        }
                    }
                });
                timer.startCount();
            }

            @Override
            public void onFail(String msg, long code) {
                // Unlike login, a failure here shows the server's own message.
                showToast(msg);
            }
        });
    }

    /**
     * Events reach this screen but are ignored.
     */
    @Override
    public void handleEventOnMainThread(BaseEvent event) {

    }
}
