/*
 * Declares every result the fused SDK reports to the game. XhhdFuseSDK relays results to it and
 * skips each one while no listener is set.
 */
package com.talvirio.gamesdk.inter;

import android.view.KeyEvent;

import com.talvirio.gamesdk.InitResult;
import com.talvirio.gamesdk.XHHDPayResult;

/**
 * The game's listener for the fused SDK's results.
 */
public interface IXHHDActivitySDKListener {
    void onVerifyResult(String userId, String token);

    void onSwitchAccount(String msg);

    void onCancelQuitResult();

    void onSureQuitResult();

    void onLoginResult(String result);

    void onPayResult(XHHDPayResult result);

    void onKeyDowns(int keyCode, KeyEvent event);

    void onInitResult(InitResult result);

    /**
     * The overload XhhdFuseSDK.onSwitchAccount calls.
     */
    void onSwitchAccount();

    void onResult(int code, String msg);

    void onLogout();
}
