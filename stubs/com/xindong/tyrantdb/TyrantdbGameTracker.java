/* Stand-in for TyrantDB's game tracker (player analytics), written from this project's calls; not the real SDK. */
package com.xindong.tyrantdb;

import android.app.Activity;
import android.util.Log;

/**
 * Logs every tracking call instead of reporting it.
 */
public final class TyrantdbGameTracker {

    private static final String TAG = "TyrantdbGameTracker";

    public enum TGTUserType {
        TGTTypeAnonymous, TGTTypeRegistered
    }

    public enum TGTUserSex {
        TGTSexMale, TGTSexFemale, TGTSexUnknown
    }

    private TyrantdbGameTracker() {
    }

    public static void init(Activity activity, String appId, String channel, String version, boolean isDebug) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channel + " version=" + version + " debug=" + isDebug);
    }

    public static void setUser(String userId, TGTUserType type, TGTUserSex sex, int age, String name) {
        Log.i(TAG, "setUser userId=" + userId + " type=" + type + " sex=" + sex + " age=" + age + " name=" + name);
    }

    public static void setLevel(int level) {
        Log.i(TAG, "setLevel level=" + level);
    }

    public static void setServer(String server) {
        Log.i(TAG, "setServer server=" + server);
    }
}
