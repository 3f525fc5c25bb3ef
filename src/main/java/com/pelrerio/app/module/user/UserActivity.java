/*
 * Shows another user's profile, passed in as a serialized UserInfo, and lets the viewer start a
 * chat with that user. The static intent method is the entry point. It skips null input and the
 * signed-in user's own record, then starts this activity from the current activity with the
 * UserInfo under a fixed extra key. initView reads the same key back, fills the bound views, and
 * finishes at once when the extra is absent; onClick then uses the stored userInfo.
 */
package com.pelrerio.app.module.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.chat.ChatActivity;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.image.GlideUtils;

public class UserActivity extends BaseActivity {           //用户个人信息

    public int getContentLayoutId() {
        return R.layout.activity_user;
    }

    public void handleEventOnMainThread(BaseEvent message) {
    }

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.ivBlur)
    ImageView ivBlur;
    @Bind(R.id.myHeader)
    ImageView myHeader;
    @Bind(R.id.levelIcon)
    ImageView levelIcon;
    @Bind(R.id.myName)
    TextView myName;
    @Bind(R.id.leftResult)
    TextView leftResult;
    @Bind(R.id.leftScore)
    TextView leftScore;
    @Bind(R.id.tvRate)
    TextView tvRate;
    @Bind(R.id.tvSuccessRate)
    TextView tvSuccessRate;
    @Bind(R.id.rightResult)
    TextView rightResult;
    @Bind(R.id.rightScore)
    TextView rightScore;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvYear)
    TextView tvYear;
    @Bind(R.id.tvHand)
    TextView tvHand;
    @Bind(R.id.tvPlayway)
    TextView tvPlayway;
    @Bind(R.id.btSendMessage)
    Button btSendMessage;
    @Bind(R.id.btShare)
    Button btShare;

    /**
     * Set only in initView and read by onClick, so it is non-null once initView returns without
     * finishing.
     */
    UserInfo userInfo;

    public void initView() {
        // The key must match the one written in intent(); a caller that omits it gets a screen
        // that closes immediately.
        userInfo = (UserInfo) getIntent().getSerializableExtra("com.pelrerio.app.bundle_OBJECT");
        if (userInfo == null) {
            finish();
            return;
        }
        tvTitle.setText(userInfo.userName + "的信息");
        ivBack.setVisibility(View.VISIBLE);
        GlideUtils.loadCircle(UserActivity.this, userInfo.avatar, myHeader);
        GlideUtils.loadBlur(UserActivity.this, userInfo.avatar, ivBlur, 30);
        myName.setText(userInfo.userName);
        leftScore.setText(String.valueOf(userInfo.win));
        rightScore.setText(String.valueOf(userInfo.loss));
        tvSuccessRate.setText(userInfo.rate);
        tvArea.setText(userInfo.province + " " + userInfo.city + " " + userInfo.district);
        tvYear.setText(userInfo.payTimeYear + "年");
        // Constant-first equals also handles null. lrHand "0" shows left hand, and any other
        // value, null included, shows right hand; vhPosition picks between the two grip labels the
        // same way.
        tvHand.setText("0".equals(userInfo.lrHand) ? "左手" : "右手");
        tvPlayway.setText("0".equals(userInfo.vhPosition) ? "横板" : "直板");
    }

    public void initData() {

    }

    @OnClick({
            R.id.ivBack, R.id.btSendMessage, R.id.btShare
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();                          //点击返回键，回到上一个页面
                break;
            case R.id.btSendMessage:                       //点击给TA发消息
                // userId becomes a String by concatenation before it is passed to ChatActivity
                // with the name and avatar.
                ChatActivity.intent(UserActivity.this, userInfo.userId + "", userInfo.userName,
                                    userInfo.avatar);
                break;
            case R.id.btShare:

                break;
        }
    }

    public static void intent(UserInfo userInfo) {
        // Viewing your own record does nothing here: a null UserInfo, or one whose id equals the
        // signed-in user's, returns without starting anything.
        if (userInfo == null || userInfo.userId == UserManager.getUserId()) {
            return;
        }
        // Started from whatever activity ActivityStackHelper reports as current, so callers need
        // no Context.
        Activity activity = ActivityStackHelper.getInstance().getCurrentContext();
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("com.pelrerio.app.bundle_OBJECT", userInfo);
        activity.startActivity(intent);
    }
}
