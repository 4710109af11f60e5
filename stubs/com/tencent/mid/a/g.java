/* Stand-in for Tencent's device-id (mid) library, written from this project's calls; not the real library. */
package com.tencent.mid.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mid.api.MidCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Hands out this install's device id (mid). Holds no inner or anonymous class: g$1 and g$2 are
 * separate classes in src/main.
 */
public class g {

    private static final String PREFS_FILE = "tencent_mid";
    private static final String KEY_MID = "mid";
    private static final MidLog LOG = new MidLog("MID");

    public static MidLog b() {
        return LOG;
    }

    /**
     * Gets the mid (a UUID made once and kept in SharedPreferences) and hands it as {"mid":"..."}
     * to g$1, which passes the bare mid on to the callback.
     */
    public static void a(Context context, MidCallback callback) {
        g$1 wrapper = new g$1(callback);
        try {
            wrapper.onSuccess(new JSONObject().put(KEY_MID, loadOrCreate(context)).toString());
        } catch (JSONException e) {
            wrapper.onFail(-1, "cannot build mid json: " + e.getMessage());
        }
    }

    private static synchronized String loadOrCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String mid = prefs.getString(KEY_MID, null);
        if (mid == null || mid.isEmpty()) {
            mid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_MID, mid).commit();
            LOG.b("new mid made: " + mid);
        }
        return mid;
    }
}
