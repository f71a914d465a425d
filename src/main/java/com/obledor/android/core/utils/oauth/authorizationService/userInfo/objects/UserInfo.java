/*
 * Parses a userinfo response body into a JSON object and exposes individual claims as strings, one
 * getter per claim key. Every getter first checks that parsing succeeded, so an unparseable body
 * gives an object whose getters all return null instead of throwing.
 */
package com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects;

import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * Null when the constructor's input was not valid JSON; this is the only state the getters
     * branch on.
     */
    private JSONObject claims;

    public UserInfo(String userInfoDeserialized) {
        try {
            claims = new JSONObject(userInfoDeserialized);
        } catch (JSONException e) {
            e.printStackTrace();
            claims = null;
        }
    }

    public String getAmr() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "amr");
        }
        return null;
    }

    public String getAuthTime() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "auth_time");
        }
        return null;
    }

    public String getAuthType() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "auth_type");
        }
        return null;
    }

    public String getClientChannel() {
        if (claims != null) {
            // Key lookup is case-sensitive, so the mixed-case client_Channel and client_UserType
            // keys must match the response exactly.
            return JSONUtils.jsonGetString(claims, "client_Channel");
        }
        return null;
    }

    public String getClientUserType() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "client_UserType");
        }
        return null;
    }

    public String getContactId() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "contactId");
        }
        return null;
    }

    public String getCorpId() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "corpId");
        }
        return null;
    }

    public String getEmail() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "email");
        }
        return null;
    }

    public String getIDP() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "idp");
        }
        return null;
    }

    public String getSUB() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "sub");
        }
        return null;
    }

    public String getUserAlias() {
        if (claims != null) {
            // The alias and name getters read the plain keys alias and name.
            return JSONUtils.jsonGetString(claims, "alias");
        }
        return null;
    }

    public String getUserName() {
        if (claims != null) {
            return JSONUtils.jsonGetString(claims, "name");
        }
        return null;
    }
}
