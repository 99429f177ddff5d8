/*
 * Reads a user's profile from the user-info answer: through optString and optInt an absent string
 * key becomes an empty string and an absent memberlevel becomes 0. Only nickname can change after
 * construction, and NetHandler.getMineUserinfo sets loginbean once the profile is built.
 */
package com.sdk.tysdk.bean;

import com.tygrm.sdk.bean.TYRLoginBean;

import org.json.JSONObject;

public class TYUserInfo {
    /** The login this user came from; sent with the user-info request. */
    public TYRLoginBean loginbean;

    private final String username;
    private String nickname;
    private final String avatar;
    private final String identity;
    private final String phone;
    private final int memberlevel;

    public TYUserInfo(JSONObject data) {
        username = data.optString("username");
        nickname = data.optString("nickname");
        avatar = data.optString("avatar");
        identity = data.optString("identity");
        phone = data.optString("phone");
        memberlevel = data.optInt("memberlevel");
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPhone() {
        return phone;
    }

    public int getMemberlevel() {
        return memberlevel;
    }
}
