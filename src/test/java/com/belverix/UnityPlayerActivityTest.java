package com.belverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.belverix.core.ChannelManager;
import com.belverix.core.SplashView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The launcher activity: start, lifecycle and the back key.
 */
public class UnityPlayerActivityTest extends GameTest {
    @Test
    public void startShowsThePlayerAndSplashAndRegistersTheChannel() {
        startGame();
        assertTrue(logged("BDGameSDK", "initApplication"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(1) instanceof SplashView);
        assertEquals("and_mix2_xianyu", ChannelManager.getSdkFlag());
        assertTrue(logged("XGPushConfig", "enableDebug false"));

        // Gaining window focus removes the splash, leaving only the player.
        controller.windowFocusChanged(true);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        startGame();
        assertTrue(logged("BDGameSDK", "onResume"));
        controller.pause();
        assertTrue(logged("BDGameSDK", "onPause"));
        // Destroy closes the channel's floating view.
        controller.stop().destroy();
        assertTrue(logged("BDGameSDK", "closeFloatView"));
    }

    @Test
    public void backKeyShowsTheChannelsExitDialog() {
        startGame();
        // onKeyDown returns true, so back is consumed instead of finishing the activity, and the
        // exit confirmation shows.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
    }
}
