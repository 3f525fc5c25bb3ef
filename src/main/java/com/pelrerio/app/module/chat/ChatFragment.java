/*
 * Customizes the library chat fragment: after the base view setup it recolors the title bar and
 * installs a message-list click listener. Only a tap on the signed-in user's own avatar does
 * anything, fetching that user's profile and opening UserActivity with it; bubble, resend,
 * long-press and other avatar events do nothing.
 */
package com.pelrerio.app.module.chat;

import android.support.v4.content.ContextCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.module.user.UserPresenter;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.UserInfoResult;

public class ChatFragment extends EaseChatFragment{


    private EaseUser toUser;

    private EaseUser myUser;


    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_e25948));
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public boolean onBubbleClick(EMMessage emMessage) {
                // Returns false, so the bubble click is not reported as handled here.
                return false;
            }

            @Override
            public void onResendClick(EMMessage emMessage) {

            }

            @Override
            public void onBubbleLongClick(EMMessage emMessage) {

            }

            @Override
            public void onUserAvatarClick(String username) {

                // The numeric user ID is turned into a string to match the chat username, e.g. 42
                // becomes "42". Any other username falls through with no action.
                if (String.valueOf(UserManager.getUserId()).equals(username)) { //我的头像
                    UserPresenter.getUserInfo(username, new ApiCallBack<UserInfoResult>() {
                        @Override
                        public void onSuccess(UserInfoResult result) {
                            // A null result or a missing user opens nothing, and onFail is empty,
                            // so a failed lookup gives no feedback.
                            if (result != null && result.user != null) {
                                UserActivity.intent(result.user);
                            }
                        }

                        @Override
                        public void onFail(String error, long errorCode) {

                        }
                    });

                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }
        });
    }
}
