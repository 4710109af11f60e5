/*
 * Builds the activity's screen in a fixed order. The channel SDK is registered first, the Unity
 * player then becomes the content view, the device and asset helpers are set up, and a full-screen
 * splash is laid on top. The first gain of window focus detaches the splash and frees its bitmaps.
 */
package com.belverix.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the engine's player view and registers the channel SDK with ChannelManager. The splash
 * covers the player until the window first gains focus.
 */
public abstract class BaseActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private SplashView splashView;

    /**
     * The channel SDK to register; an activity without one registers none.
     */
    protected IBaseSDK getSDK() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the player is created, and getSDK may return null here, as the default does.
        ChannelManager.registerChannelSdk(getSDK());
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        DeviceUtils.init(this);
        FileUtils.init(getAssets());
        Util.checkFull(getWindow(), this);
        splashView = new SplashView(this, 2);
        // addContentView keeps the player and stacks the splash above it at full size;
        // setContentView would replace the player instead.
        addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && splashView != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
            splashView.releaseBitmaps();
            // Cleared so later focus changes skip the removal; a detached splash has no parent,
            // and the cast and removeView on it would throw.
            splashView = null;
        }
    }
}
