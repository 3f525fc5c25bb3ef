// Stand-in for the com.hyphenate.easeui EaseUI class EaseContactListFragment (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseRowAdapter;
import com.hyphenate.easeui.widget.EaseRowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 好友列表: setContactsMap 给出的用户, 按首字母排列, 显示昵称和头像
 */
public class EaseContactListFragment extends EaseBaseFragment {

    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    protected final List<EaseUser> contactList = new ArrayList<>();
    protected ListView listView;
    private Map<String, EaseUser> contactsMap;
    private EaseContactListItemClickListener listItemClickListener;

    private final EaseRowAdapter<EaseUser> adapter = new EaseRowAdapter<EaseUser>(contactList) {
        @Override
        protected void bind(EaseRowView row, EaseUser user) {
            row.bind(user.getUsername(), user, null);
        }
    };

    @Override
    protected void initView(LinearLayout root) {
        listView = new ListView(getContext());
        root.addView(listView, fill());
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle("通讯录");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(contactList.get(position));
                }
            }
        });
        refresh();
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    /** 按 contactsMap 重新列出 */
    public void refresh() {
        contactList.clear();
        if (contactsMap != null) {
            for (EaseUser user : contactsMap.values()) {
                EaseCommonUtils.setUserInitialLetter(user);
                contactList.add(user);
            }
        }
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // Users are sorted by initial letter only, so "#" users come before "A" and users
                // with the same letter keep the map's order; EaseUI puts "#" last and orders equal
                // letters by nickname.
                return a.getInitialLetter().compareTo(b.getInitialLetter());
            }
        });
        adapter.notifyDataSetChanged();
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        listItemClickListener = listener;
    }
}
