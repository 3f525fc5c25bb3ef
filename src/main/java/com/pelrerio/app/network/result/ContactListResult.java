/*
 * Adds a list of EaseUser contacts to the base code and message.
 */
package com.pelrerio.app.network.result;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class ContactListResult extends ApiResult {
    public List<EaseUser> users;
}
