// Stand-in for the com.hyphenate.easeui EaseUI class EaseChatFragment (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseRowView;

import java.util.List;

/**
 * 与参数 EXTRA_USER_ID 的单聊: 消息列表、输入框和发送按钮; 可见时收到的该会话消息随即显示
 */
public class EaseChatFragment extends EaseBaseFragment {
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EditText inputText;
    protected Button sendButton;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (toChatUsername.equals(message.getUserName())) {
                    messageList.refresh();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void initView(LinearLayout root) {
        messageList = new EaseChatMessageList(getContext());
        root.addView(messageList, fill());
        LinearLayout inputBar = new LinearLayout(getContext());
        inputText = new EditText(getContext());
        inputBar.addView(inputText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(getContext());
        sendButton.setText("发送");
        inputBar.addView(sendButton);
        root.addView(inputBar);
    }

    @Override
    protected void setUpView() {
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        titleBar.setTitle(EaseRowView.getNick(toChatUsername));
        messageList.init(toChatUsername);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputText.getText().toString();
                if (content.length() > 0) {
                    sendTextMessage(content);
                    inputText.setText("");
                }
            }
        });
    }

    protected void sendTextMessage(String content) {
        // Only plain text can be sent here; EaseUI's chat fragment also sends voice, images,
        // location and files.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        messageList.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        messageList.refresh();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }
}
