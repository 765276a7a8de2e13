/*
 * The user's info as key/value strings (accountType, birth, friends, gender, userId, level, serverId).
 */
package com.elbelor.sdk;

import java.util.HashMap;

public class UserInfo extends HashMap<String, String> {

    public static UserInfo copy(UserInfo source) {
        UserInfo copy = new UserInfo();
        if (source != null) {
            copy.putAll(source);
        }
        return copy;
    }
}
