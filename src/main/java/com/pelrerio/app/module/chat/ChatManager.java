/*
 * Sets up the Hyphenate chat client and EaseUI only in the app's main process. It answers EaseUI's
 * profile lookups from the signed-in user, from a local user table, or with a placeholder while a
 * server fetch fills that table. Incoming contact invitations are accepted automatically unless
 * the inviter is already a server-side contact. Login loads groups and conversations on success
 * and registers a connection listener, held in a static field, that toasts on account removal or
 * lost network. All methods are static, and login, logout and the profile provider rely on the
 * client that init sets up.
 */
package com.pelrerio.app.module.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.pelrerio.app.base.App;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.UserBean;
import com.pelrerio.app.network.result.UserBeanDao;
import com.pelrerio.app.network.result.UserInfoResult;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.log.LL;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK初始化
 */
public class ChatManager {

    /**
     * 当前进程不是应用主进程时返回true
     */
    private static boolean isInit(Context context) {
        // Finds this process's name by its pid. A null name also counts as not main, so init is
        // skipped in that case too.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(context,pid);

        // Example: with package "a.b", a process named "a.b:push" returns true and one named "a.b"
        // returns false.
        return processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName());
    }

    /**
     * check the application process name if process name is not qualified, then we think it is a service process and we will not init SDK
     * @param pID
     * @return
     */
    private static String getAppName(Context context, int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator i = am.getRunningAppProcesses().iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // For a sub-process name such as "a.b:push", getApplicationInfo throws
                    // NameNotFoundException. The empty catch skips that entry, so the loop moves
                    // on and the result stays null.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    public static void init(Context context) {

        // Runs the whole setup only in the main process, where isInit returns false.
        if (!isInit(context)) {
            EMOptions options = new EMOptions();
            // 默认添加好友时，是不需要验证的，改成需要验证
            options.setAcceptInvitationAlways(false);
            options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            EMClient.getInstance().init(context, options);
            //关闭debug模式
            EMClient.getInstance().setDebugMode(false);

            // EaseUI gets its own options object, also without auto-accept. The profile provider
            // is registered only when EaseUI.init returns true.
            EMOptions emOptions = new EMOptions();
            emOptions.setAcceptInvitationAlways(false);
            if (EaseUI.getInstance().init(context, emOptions)) {
                EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                    @Override
                    public EaseUser getUser(String username) {
                        return ChatManager.getUserInfo(username);
                    }
                });
            }

            EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                @Override
                public void onContactAdded(String username) {
                    //当被添加时回调此方法
                }

                @Override
                public void onContactDeleted(String username) {
                    //当被删除时回调此方法
                }

                @Override
                public void onContactInvited(String username, String reason) {

                    try {
                        // Fetches the full contact list from the server synchronously inside the
                        // callback. Example: an invitation from "7" is accepted when the contacts
                        // are ["3","5"] or the list is null, while nothing is called if "7" is
                        // already listed. Any HyphenateException from the fetch or the accept is
                        // logged, and the invitation is not accepted.
                        List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                        if (usernames != null) {
                            if (!usernames.contains(username)) {  //好友列表中没有这个人时通过好友
                                EMClient.getInstance().contactManager().acceptInvitation(username);
                            }
                        } else {
                            EMClient.getInstance().contactManager().acceptInvitation(username);
                        }
                    } catch (HyphenateException e) {
                        LL.e(e);
                    }
                }

                @Override
                public void onFriendRequestAccepted(String username) {

                }

                @Override
                public void onFriendRequestDeclined(String username) {
                }
            });

        }

    }

    /**
     * 获取自己信息或者陌生人信息
     *
     * @param username
     * @return
     */
    private static EaseUser getUserInfo(String username) {    //获取用户昵称和头像

        EaseUser user = null;
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            // The signed-in SDK user is built from UserManager's profile, with its numeric userId
            // as the EaseUser name.
            user = new EaseUser(String.valueOf(UserManager.getUserInfo().userId));
            user.setAvatar(UserManager.getUserInfo().avatar);
            user.setNickname(UserManager.getUserInfo().userName);
        } else {
            // Other users come from the first matching row of the local table. A miss starts a
            // server fetch and returns the placeholder built below, so an unknown user shows "新用户"
            // until the fetch saves a row and posts the avatar-update event.
            List<UserBean> list = App.getDaoInstant().getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.eq(username)).list();
            if (list != null && list.size() > 0) {
                UserBean userBean = list.get(0);
                user = new EaseUser(userBean.getUserId());
                user.setAvatar(userBean.getAvatar());
                user.setNickname(userBean.getUserName());
            } else {
                asyncGetUserInfoFromNet(username);
            }
        }

        // if user is not in your contacts, set initial letter for him/her
        if (user == null) {
            user = new EaseUser(username);
            user.setNickname("新用户");
            // The initial letter is set only for this placeholder, not for users built from stored
            // or signed-in data.
            EaseCommonUtils.setUserInitialLetter(user);
        }
        return user;
    }

    /**
     * 获取陌生人信息
     */
    public static void asyncGetUserInfoFromNet(final String username) {

        // Sends the current ticket as the token, along with the requested userId. A failure caches
        // nothing, and each call makes a new request, so repeated misses before a reply send
        // repeated requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("userId",username);
        ApiClient.getInstance().post(Url.USER_INFO, params, new ApiCallBack<UserInfoResult>() {

            @Override
            public void onSuccess(UserInfoResult bean) {

                if (bean.user != null) {
                    UserBean userBean = new UserBean();
                    userBean.setAvatar(bean.user.avatar);
                    // The stored userId is the string form of the numeric id, which is the form
                    // getUserInfo and uptateUser query by.
                    userBean.setUserId(String.valueOf(bean.user.userId));
                    userBean.setUserName(bean.user.userName);
                    App.getDaoInstant().getUserBeanDao().insertOrReplace(userBean);      //保存或者刷新用户信息
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_USER_AVATAR_UPDATE));  //刷新界面信息
                }
            }

            @Override
            public void onFail(String error, long errorCode) {

            }
        });
    }

    /**
     * Created on the first login and kept for the life of the process; later logins reuse the same
     * instance.
     */
    private static EMConnectionListener connectionListener;

    public static void login(String username, String password) {

        // Login runs asynchronously, so this method returns before either callback fires. The
        // listener below is registered right away, whatever the outcome.
        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // On success, groups and conversations are loaded into the client so chat lists
                // have data. Errors are only logged.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LL.i("chat 登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LL.i("chat 登录聊天服务器失败！" + " 失败原因: " + message);
            }
        });

        // 连接监听只建一个, 再次登录不再重复添加
        if (connectionListener == null) connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
                LL.d("addConnectionListener  onConnected");
            }

            @Override
            public void onDisconnected(final int errorCode) {
                // The toast work is posted through the app's handler instead of running inside the
                // SDK callback.
                App.get().getHanlder().post(new Runnable() {
                    @Override
                    public void run() {
                        // USER_REMOVED always shows a toast and USER_LOGIN_ANOTHER_DEVICE never
                        // does. Any other code shows one only when there is no network, so a drop
                        // while the network is up stays silent.
                        if (errorCode == EMError.USER_REMOVED) {

                            Toast.makeText(App.get().getApplicationContext(), "账号已经被移除", Toast.LENGTH_SHORT).show();

                        } else if (errorCode != EMError.USER_LOGIN_ANOTHER_DEVICE
                                && !NetUtils.hasNetwork(App.get().getApplicationContext())) {

                            Toast.makeText(App.get().getApplicationContext(), "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }
        };
        EMClient.getInstance().addConnectionListener(connectionListener);

    }

    /**
     * 更新用户信息
     *
     * @param userId
     * @param userName
     * @param avatar
     */
    public static void uptateUser(String userId, String userName, String avatar) {

        // Upserts by userId. With no row, it inserts all three fields; otherwise the first
        // matching row gets the new name and avatar and keeps its id.
        List<UserBean> list = App.getDaoInstant().getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.eq(userId)).list();
        if (list == null || list.size() == 0) {
            UserBean userBean = new UserBean();
            userBean.setUserName(userName);
            userBean.setAvatar(avatar);
            userBean.setUserId(userId);
            App.getDaoInstant().getUserBeanDao().insert(userBean);
        } else {
            UserBean userBean = list.get(0);
            userBean.setUserName(userName);
            userBean.setAvatar(avatar);
            App.getDaoInstant().getUserBeanDao().update(userBean);
        }
    }

    /**
     * 退出登陆
     */
    public static void logout() {
        // Passes true to EMClient.logout. The local user table and the static connection listener
        // are left as they are.
        EMClient.getInstance().logout(true);
    }

}
