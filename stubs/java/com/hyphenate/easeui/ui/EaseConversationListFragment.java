// Stand-in for the com.hyphenate.easeui EaseUI class EaseConversationListFragment (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseRowAdapter;
import com.hyphenate.easeui.widget.EaseRowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 当前用户的会话列表: 对方昵称和最后一条消息, 最新的在上
 */
public class EaseConversationListFragment extends EaseBaseFragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected final List<EMConversation> conversationList = new ArrayList<>();
    protected ListView conversationListView;
    private EaseConversationListItemClickListener listItemClickListener;

    private final EaseRowAdapter<EMConversation> adapter = new EaseRowAdapter<EMConversation>(conversationList) {
        @Override
        protected void bind(EaseRowView row, EMConversation conversation) {
            // Shows only the peer's name and last message text; EaseUI's row also shows the time
            // and the unread count.
            row.bind(conversation.conversationId(), conversation.getLastMessage().getText());
        }
    };

    @Override
    protected void initView(LinearLayout root) {
        conversationListView = new ListView(getContext());
        root.addView(conversationListView, fill());
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle("消息");
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationList.get(position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** 重新读取会话 */
    public void refresh() {
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }
}
