/*
 * Shows the signed-in user's friends. It fetches contact usernames from the Hyphenate chat server,
 * asks the app's own API for those users' details, and places a FriendFragment holding them into
 * the container. The server call blocks, so it runs on a new thread that stores the result in
 * usernames and signals the main-thread handler, which starts the detail request. Only when that
 * request succeeds is contactListFragment created, so until then avatar-refresh events are
 * ignored. Tapping a friend makes a further user-info request that opens UserActivity.
 */
package com.pelrerio.app.module.friend;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ContactListResult;
import com.pelrerio.app.network.result.UserInfoResult;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.log.LL;

import java.util.HashMap;
import java.util.List;

public class FriendListActivity extends BaseActivity {

    /**
     * Written by the background thread in initView and read by getContactListDeatail after message
     * 0; null until that fetch succeeds.
     */
    List<String> usernames;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.container)
    FrameLayout container;

    /**
     * Created only in the success callback of getContactListDeatail; stays null if either request
     * fails.
     */
    FriendFragment contactListFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.friend);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取联系人列表,并刷新listview
        new Thread(){
            @Override
            public void run() {
                try {
                    // Blocking network call, which is why it runs off the main thread; the handler
                    // carries the outcome back to the UI thread before any fragment work.
                    usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    LL.i("usernames = " + usernames);
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    // On failure usernames is left unset and only a toast appears; no retry is
                    // made.
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Message 0 means usernames has been filled by the background thread; message 1 means the
     * chat server did not give the contacts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built without a Looper uses the creating thread's; as a field initializer
            // that is the thread constructing the activity, so these UI calls run there.
            switch (msg.what) {
                case 0:
                    // 刷新ui
                    getContactListDeatail();
                    break;
                case 1:
                    showToast("获取好友列表失败");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {
        switch (message.type) {
            case BaseEvent.EVENT_USER_AVATAR_DOWNLOAD_SUCCESS:
                // Null until contact details load; an avatar event arriving before then is
                // dropped, not queued.
                if (contactListFragment != null) {
                    contactListFragment.refresh();
                }
                break;
        }
    }


    /**
     * Second loading step: sends the token plus usernames as one JSON string, e.g. the list u1, u2
     * becomes ["u1","u2"], and on success builds the fragment from the returned users.
     */
    public void getContactListDeatail(){
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("userIds", ApiClient.gson.toJson(usernames));
        ApiClient.getInstance().post(Url.USERS, params, new ApiCallBack<ContactListResult>() {
            @Override
            public void onSuccess(ContactListResult result) {
                // Keyed by username; if the response repeats a username, the later entry replaces
                // the earlier one.
                HashMap<String, EaseUser> contacts = new HashMap<String, EaseUser>();
                for(EaseUser user : result.users){
                    contacts.put(user.getUsername(), user);
                }
                // The response can arrive after the screen is closing; in that case no fragment is
                // added.
                if (FriendListActivity.this.isFinishing()) {
                    return;
                }
                // A new fragment is made on each success; this method runs once per message 0,
                // which initView sends at most once.
                contactListFragment = new FriendFragment();
                contactListFragment.setContactsMap(contacts);
                contactListFragment.setContactListItemClickListener(new EaseContactListFragment.EaseContactListItemClickListener() {
                    @Override
                    public void onListItemClicked(EaseUser user) {
                        // Shadows the outer params; fetches the tapped user's full profile by
                        // username before opening the profile screen.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", UserManager.getTicket());
                        params.put("userId", user.getUsername());
                        ApiClient.getInstance().post(Url.USER_INFO, params, new ApiCallBack<UserInfoResult>() {
                            @Override
                            public void onSuccess(UserInfoResult result) {
                                UserActivity.intent(result.user);
                            }

                            @Override
                            public void onFail(String message, long code) {
                                showToast(message);
                            }
                        });
                    }
                });
                // commit schedules the add rather than running it at once, so the fragment's views
                // exist only after the transaction executes.
                getSupportFragmentManager().beginTransaction().add(R.id.container, contactListFragment).commit();
            }

            @Override
            public void onFail(String message, long code) {
                showToast(message);
            }
        });
    }

}
