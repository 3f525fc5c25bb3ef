/*
 * Names the SharedPreferences keys under which the app stores login and account data. UserManager
 * uses UID_KEY, TICKET_KEY, COMPLETE_DATA_KEY and USER_KEY. Renaming any key leaves data saved
 * under the old name unread.
 */
package com.pelrerio.app.common;

public class PreferenceKeys {
    public static final String UID_KEY = "com_pelrerio_userid_key";
    public static final String SECRET_KEY = "com_pelrerio_SECRET_KEY_key";
    public static final String TICKET_KEY = "com_pelrerio_ticket_key";
    public static final String COMPLETE_DATA_KEY = "com_pelrerio_account_state_key";
    public static final String HAS_SELECTED_INTERESTED_INDUSTROY_KEY = "com_pelrerio_select_industroy_key";
    public static final String NICK_NAME_KEY = "com_pelrerio_nickname_key";
    public static final String APP_BE_USED_KEY = "com_pelrerio_APP_BE_USED_KEY";
    public static final String WEB_TICKET_KEY = "com_pelrerio_WEB_TICKET_KEY_key";
    public static final String USER_KEY = "com_pelrerio_USER_KEY_key";
    public static final String TINY_URL_KEY = "com_pelrerio_tiny_url_key";
    public static final String EMAIL_BIND_KEY = "com_pelrerio_EMAIL_BIND_KEY";
}
