/* Stand-in for Tencent's push SDK (XG push), written from this project's calls; not the real SDK. */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mid.a.g;
import com.tencent.mid.api.MidCallback;

/**
 * Registers the device for push locally: the token is made from the device id (mid) of this
 * install. Answers are posted to the main looper. No server is reached.
 */
public final class XGPushManager {

    private static final String TAG = "XGPushManager";

    private XGPushManager() {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        g.a(context, new MidCallback() {
            @Override
            public void onSuccess(Object data) {
                final String token = "XG" + String.valueOf(data).replace("-", "");
                Log.i(TAG, "registerPush token=" + token);
                main.post(() -> callback.onSuccess(token, 0));
            }

            @Override
            public void onFail(final int errCode, final String msg) {
                Log.w(TAG, "registerPush failed code=" + errCode + " msg=" + msg);
                main.post(() -> callback.onFail(null, errCode, msg));
            }
        });
    }

    /** Binds an account to this device's push registration. */
    public static void registerPush(Context context, String account) {
        Log.i(TAG, "registerPush account=" + account);
    }
}
