/* Stand-in for Tencent's push SDK (XG push), written from this project's calls; not the real SDK. */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

/**
 * Push settings.
 */
public final class XGPushConfig {

    private static volatile boolean debug;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
        Log.i("XGPushConfig", "enableDebug " + enable);
    }
}
