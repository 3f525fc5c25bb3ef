/*
 * Settings screen that shows the signed-in user's private-game flag as a checkbox and routes taps
 * on its rows to other screens or actions. The view fields are filled by the generated binder
 * before initView reads them. All clickable rows share one onClick, which picks an action by view
 * id. Toggling the checkbox posts the new value with the session ticket and writes it into the
 * cached user info only when the server accepts it. A failure restores the previous check state.
 */
package com.pelrerio.app.module.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.login.CompleteInfoActivity;
import com.pelrerio.app.module.webview.WebActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.llUpdateData)
    FrameLayout llUpdateData;
    @Bind(R.id.llPassword)
    FrameLayout llPassword;
    @Bind(R.id.llUpdatePhone)
    FrameLayout llUpdatePhone;
    @Bind(R.id.switchPublish)
    CheckBox switchPublish;
    @Bind(R.id.llFeedback)
    FrameLayout llFeedback;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.llCheckUpdate)
    FrameLayout llCheckUpdate;
    @Bind(R.id.llAbout)
    FrameLayout llAbout;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting);

        // Set from the cached user before the listener is attached, so showing the saved state
        // sends no request.
        switchPublish.setChecked(UserManager.getUserInfo().privateGame);

        switchPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Kept so onFail can detach and then reattach this same listener around the
                // revert.
                final CompoundButton.OnCheckedChangeListener listener = this;
                HashMap<String, String> params = new HashMap<>();
                params.put("token", UserManager.getTicket());
                // The flag travels as the text true or false, for example checking the box sends
                // type=true alongside the ticket.
                params.put("type", String.valueOf(isChecked));

                // The cached user info changes only after the server accepts the post. On failure
                // the message is shown and the switch goes back, without sending again.
                ApiClient.getInstance().post(Url.PRIVATE_GAME, params, new ApiCallBack<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Only privateGame is changed on the cached user object before it is
                        // stored back through UserManager.
                        UserInfo userInfo = UserManager.getUserInfo();
                        userInfo.privateGame = isChecked;
                        UserManager.setUserInfo(userInfo);
                    }

                    @Override
                    public void onFail(String message, long code) {
                        showToast(message);
                        // Without detaching first, setChecked would fire this listener again and
                        // post the reverted value to the server.
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(!isChecked);
                        buttonView.setOnCheckedChangeListener(listener);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    /**
     * One handler for all rows. The annotation lists the same ids the binder attaches listeners
     * to, including logout, which has no field.
     */
    @OnClick({R.id.ivBack, R.id.llUpdateData, R.id.llPassword, R.id.llUpdatePhone, R.id.llFeedback, R.id.llCheckUpdate, R.id.llAbout, R.id.llLogout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.llUpdateData:
                startActivity(new Intent(this, CompleteInfoActivity.class));
                break;
            case R.id.llPassword:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            case R.id.llUpdatePhone:
                // No screen opens for phone changes; instead a toast tells the user the current
                // version does not support changing the phone number.
                showToast("当前版本暂时不支持更换手机号");
                break;

            case R.id.llFeedback:           //意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;

            case R.id.llCheckUpdate:        //检查更新
                // Delegates the update check to the Bugly Beta library rather than querying the
                // app's own server.
                Beta.checkUpgrade(true, true);
                break;

            case R.id.llAbout:
                WebActivity.intent("https://api.app.example/api/about.jsp");
                break;
            case R.id.llLogout:
                UserManager.logout();
                break;
        }
    }
}
