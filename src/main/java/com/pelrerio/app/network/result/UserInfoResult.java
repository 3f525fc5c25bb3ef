/*
 * Wraps a single UserInfo alongside the base code and message.
 */
package com.pelrerio.app.network.result;

public class UserInfoResult extends ApiResult {
    public UserInfo user;
}
