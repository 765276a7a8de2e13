/*
 * Something the event queue sends: its parameters as a map, given the user's info.
 */
package com.elbelor.sdk.event;

import com.elbelor.sdk.UserInfo;

import java.util.HashMap;

public abstract class DataModel {

    public abstract HashMap<String, Object> toMap(UserInfo user);
}
