/* Stand-in for the Unity engine's player view, written from this project's calls; not the real engine. */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * A plain view in place of the game's render surface, with a solid background so it shows.
 */
public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 48, 64));
    }

    /**
     * Sends a message to a game object's script method; here it is only logged.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity would instead invoke the named method on the named GameObject's scripts.
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
