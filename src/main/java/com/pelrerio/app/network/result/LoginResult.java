/*
 * Adds the user, a boolean type flag and a token string to the base response.
 */
package com.pelrerio.app.network.result;

public class LoginResult extends ApiResult {
    public UserInfo user;
    public boolean type;
    public String token;
}
