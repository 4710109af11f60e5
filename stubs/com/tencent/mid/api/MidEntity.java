/* Stand-in for Tencent's device-id (mid) library, written from this project's calls; not the real library. */
package com.tencent.mid.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device id read from JSON text such as {"mid":"..."}.
 */
public class MidEntity {

    private final String mid;

    private MidEntity(String mid) {
        this.mid = mid;
    }

    /**
     * Parses the JSON object text; the mid is null when the text is not a JSON object or has no
     * "mid" value.
     */
    public static MidEntity parse(String json) {
        String mid = null;
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("mid") && !object.isNull("mid")) {
                    mid = object.getString("mid");
                }
            } catch (JSONException e) {
                mid = null;
            }
        }
        return new MidEntity(mid);
    }

    public String getMid() {
        return mid;
    }
}
