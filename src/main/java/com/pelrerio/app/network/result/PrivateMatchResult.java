/*
 * Adds a page of UserInfo entries; toString prints only that page, not respCode or respMessage.
 */
package com.pelrerio.app.network.result;

public class PrivateMatchResult extends ApiResult{

    public PageInfo<UserInfo> pageInfo;

    @Override
    public String toString() {
        return "PrivateMatchResult{" +
                "pageInfo=" + pageInfo +
                '}';
    }
}
