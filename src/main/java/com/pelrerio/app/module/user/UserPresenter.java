/*
 * Posts a user-info request to the USER_INFO endpoint, sending the signed-in user's ticket as
 * token plus the requested userId; the answer goes to the caller's ApiCallBack.
 */
package com.pelrerio.app.module.user;

import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;

import java.util.HashMap;

public class UserPresenter {
    public static void getUserInfo(String userId, ApiCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("userId", userId);
        ApiClient.getInstance().post(Url.USER_INFO, params, callBack);
    }
}
