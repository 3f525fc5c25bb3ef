/*
 * Hosts a one-to-one chat screen. It reads the partner's ID from the intent extras, starts a
 * server fetch of that partner's profile, and adds a ChatFragment that is given the same extras.
 * The static intent methods are the entry points: they send a contact request in the background,
 * can first cache the partner's name and avatar locally, and then launch this activity with
 * single-chat extras.
 */
package com.pelrerio.app.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.pelrerio.app.R;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.log.LL;

/**
 * 聊天
 */
public class ChatActivity extends BaseActivity {

    protected InputMethodManager inputMethodManager;

    /**
     * Set in initView from the EXTRA_USER_ID extra, and onNewIntent compares each incoming intent
     * against it.
     */
    String toChatUsername;  //对方的ID

    public static final String CHAT_USER_NAME = "com.pelrerio.chat_user_name";

    public static final String CHAT_USER_PIC = "com.pelrerio.chat_user_pic";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The launching intent must carry extras with EXTRA_USER_ID, as intent() builds them.
        toChatUsername = getIntent().getExtras().getString(EaseConstant.EXTRA_USER_ID);
        ChatManager.asyncGetUserInfoFromNet(toChatUsername); //保存新用户的信息
        EaseChatFragment chatFragment = new ChatFragment();
        // Passing the whole extras bundle hands the fragment the chat type and user ID that
        // intent() put there.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

    }

    @Override
    public void initData() {

    }

    /**
     * activity_chat must contain the R.id.container view that initView adds the fragment to.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity
        String username = intent.getStringExtra(EaseConstant.EXTRA_USER_ID);
        // The same partner gets normal handling and keeps this screen. For a different partner,
        // e.g. opened with "12" and then receiving "34", this screen finishes and the new intent
        // starts a fresh one for "34".
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // The call is skipped when the window's soft input mode is STATE_HIDDEN or nothing has
        // focus. inputMethodManager is only set in initView, so this must not run before it.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 跳转到聊天界面
     *
     * @param activity
     * @param toHxId
     */
    public static void intent(Activity activity, final String toHxId) {
        // 好友请求要等聊天服务器应答, 放到子线程里发, 不挡住界面
        new Thread(){
            @Override
            public void run() {
                try {
                    // A failure here is only logged. Navigation below goes ahead whether or not
                    // the request succeeds, and a request is sent on every call.
                    EMClient.getInstance().contactManager().addContact(toHxId, "你长得帅");
                } catch (HyphenateException e) {
                    LL.e(e);
                }
            }
        }.start();
        Bundle args = new Bundle();
        args.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        args.putString(EaseConstant.EXTRA_USER_ID, toHxId);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    /**
     * @param activity
     * @param toHxID
     * @param userName
     * @param avatar
     */
    public static void intent(Activity activity, String toHxID, String userName, String avatar) {
        // Writes the name and avatar to the local user table first, so the profile lookup can find
        // them when the chat opens.
        ChatManager.uptateUser(toHxID, userName, avatar);
        ChatActivity.intent(activity, toHxID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
