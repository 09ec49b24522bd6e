/*
 * Stand-in for the aggregation platform's sign-in server (com.access.platform.library), which
 * cannot be had here. Verifying a channel session id starts a platform session with a new account;
 * Logout ends it and tells the framework, and does nothing when no session is open. Role reports
 * are printed and kept in the order received.
 */
package com.access.platform.library;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccessUserMgr {
    private static final AccessUserMgr instance = new AccessUserMgr();
    /** Each role report received: "eventType" and the reported fields. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    private int lastUid = 100000;
    private JSONObject session;

    public static AccessUserMgr userInstance() {
        return instance;
    }

    /**
     * Checks a channel session id and opens a session for it: uid, token, nickName, channelUid and
     * serverArea. Null when there is no session id to check.
     */
    public JSONObject VerifySession(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return null;
        }
        try {
            String uid = String.valueOf(++lastUid);
            JSONObject user = new JSONObject();
            user.put("uid", uid);
            user.put("token", UUID.randomUUID().toString());
            user.put("nickName", "player" + uid);
            // No channel server to ask here: the session id stands for the channel account.
            user.put("channelUid", sid);
            user.put("serverArea", "cn");
            session = user;
            return user;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The channel account of the open session, or null. */
    String sessionChannelUid() {
        return session == null ? null : session.optString("channelUid");
    }

    public void Logout() {
        if (session == null) {
            return;
        }
        session = null;
        AccessFetchMgr.fetchInstance().getCallback().logoutSuccess();
    }

    public void ReportRole(String eventType, Map<String, String> fields) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("eventType", eventType);
        report.putAll(fields);
        reports.add(report);
        System.out.println("Platform received role report " + report);
    }
}
