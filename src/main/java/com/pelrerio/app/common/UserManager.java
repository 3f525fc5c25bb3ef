/*
 * Holds the logged-in user's id, ticket, account state and profile in static fields backed by
 * SharedPreferences through SPUtils. Each getter reloads from preferences while its field still
 * holds the not-loaded value. Each setter writes to preferences first and then to the field.
 * logout resets all four values, opens the login screen and finishes the other stacked activities.
 */
package com.pelrerio.app.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.pelrerio.app.module.login.LoginActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.preferences.SPUtils;

public class UserManager {

    public static final int STATE_NOT_LOGIN = -1;
    public static final int STATE_LOGIN = 0;
    public static final int STATE_REGISTER_NOT_COMPLETE = 1;
    private static UserInfo userInfo;
    private static long userId = -1;
    private static int accountState = STATE_NOT_LOGIN;
    private static String ticket;
    private static boolean hasShowDialog = false;

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            String userString = SPUtils.getStringData(PreferenceKeys.USER_KEY, null);
            // The profile is stored as a JSON string under USER_KEY. After setUserInfo(null) the
            // stored value is null, Gson returns null, and this reload repeats on later calls.
            userInfo = ApiClient.gson.fromJson(userString, UserInfo.class);
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        UserManager.userInfo = userInfo;
        SPUtils.saveStringData(PreferenceKeys.USER_KEY, userInfo == null ? null : ApiClient.gson.toJson(userInfo));
    }

    public static long getUserId() {
        // -1 means both "not loaded" and "logged out", so while no id is stored, preferences are
        // read on every call.
        if (userId == -1) {
            userId = SPUtils.getLongData(PreferenceKeys.UID_KEY, -1);
        }
        return userId;
    }

    public synchronized static void setUserId(long userId) {
        SPUtils.saveLongData(PreferenceKeys.UID_KEY, userId);
        UserManager.userId = userId;
    }

    public static String getTicket() {
        // An empty or null ticket triggers a reread, so a logged-out state costs a preferences
        // lookup on each call.
        if (TextUtils.isEmpty(ticket)) {
            ticket = SPUtils.getStringData(PreferenceKeys.TICKET_KEY, null);
        }
        return ticket;
    }

    public static synchronized void setTicket(String ticket) {
        SPUtils.saveStringData(PreferenceKeys.TICKET_KEY, ticket);
        UserManager.ticket = ticket;
    }

    public static int getAccountState() {
        // Only STATE_LOGIN stays cached; any other state is read from preferences again on each
        // call.
        if (accountState != STATE_LOGIN) {
            accountState = SPUtils.getIntData(PreferenceKeys.COMPLETE_DATA_KEY, STATE_NOT_LOGIN);
        }
        return accountState;
    }

    public static void setAccountState(int accountState) {
        SPUtils.saveIntData(PreferenceKeys.COMPLETE_DATA_KEY, accountState);
        UserManager.accountState = accountState;
    }

    /**
     * Ends the chat SDK session first, then resets each stored value to its logged-out form before
     * leaving the current screens.
     */
    public static void logout() {
        EMClient.getInstance().logout(true);
        setTicket(null);
        setUserId(-1);
        setAccountState(STATE_NOT_LOGIN);
        setUserInfo(null);
        Activity activity = ActivityStackHelper.getInstance().getCurrentContext();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishes every stacked activity that is not a LoginActivity, so only the login screen
        // remains.
        for (Activity a : ActivityStackHelper.getInstance().getActivitysInStack()) {
            if (a != null && !(a instanceof LoginActivity)) {
                a.finish();
            }
        }
    }
}
