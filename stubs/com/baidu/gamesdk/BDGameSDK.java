/* Stand-in for Baidu's game SDK (channel sign-in and billing), written from this project's calls; not the real SDK. */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Local sign-in and billing stand-in. It reaches no server: init checks the setting, login opens
 * a local session, and pay logs the order and answers unpaid. Every answer is posted to the main
 * looper.
 */
public final class BDGameSDK {

    private static final String TAG = "BDGameSDK";

    /** Code for a call made before a successful init (or an init with bad settings). */
    private static final int CODE_NOT_INITED = -10;
    /** Code pay answers with: the order was not paid. */
    private static final int CODE_PAY_FAILED = -31;

    /** The last order handed to pay, or null. */
    public static volatile PayOrderInfo lastOrder;
    /** Listener for account changes from the floating window; a test may call it as the SDK would. */
    public static volatile IResponse<Void> changeAccountListener;
    /** Listener for an expired session; a test may call it as the SDK would. */
    public static volatile IResponse<Void> sessionInvalidListener;

    private static volatile Application application;
    private static volatile boolean initSucceeded;
    private static volatile String loginUid;
    private static volatile String loginAccessToken;

    private BDGameSDK() {
    }

    public static void initApplication(Application app) {
        application = app;
        Log.i(TAG, "initApplication " + app);
    }

    public static void init(Activity activity, BDGameSDKSetting setting, final IResponse<Void> response) {
        final int code;
        final String desc;
        if (application == null) {
            code = CODE_NOT_INITED;
            desc = "initApplication has not been called";
        } else if (setting == null || setting.getAppID() <= 0) {
            code = CODE_NOT_INITED;
            desc = "app id missing or not above 0";
        } else if (setting.getAppKey() == null || setting.getAppKey().isEmpty()) {
            code = CODE_NOT_INITED;
            desc = "app key missing";
        } else {
            code = 0;
            desc = "init success";
        }
        initSucceeded = code == 0;
        Log.i(TAG, "init code=" + code + " " + desc);
        post(() -> response.onResponse(code, desc, null));
    }

    public static void login(Activity activity, final IResponse<Void> response) {
        if (!initSucceeded) {
            Log.i(TAG, "login refused: not initialised");
            post(() -> response.onResponse(CODE_NOT_INITED, "SDK not initialised", null));
            return;
        }
        loginUid = String.valueOf(ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE));
        loginAccessToken = UUID.randomUUID().toString();
        Log.i(TAG, "login uid=" + loginUid);
        post(() -> response.onResponse(0, "login success", null));
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void logout() {
        Log.i(TAG, "logout uid=" + loginUid);
        loginUid = null;
        loginAccessToken = null;
    }

    public static void queryLoginUserAuthenticateState(Activity activity, final IResponse<Integer> response) {
        final int state = loginUid != null ? 1 : 0;
        post(() -> response.onResponse(0, "query success", state));
    }

    public static void pay(Activity activity, final PayOrderInfo order, String notifyUrl,
                           final IResponse<PayOrderInfo> response) {
        lastOrder = order;
        if (order == null) {
            Log.i(TAG, "pay order=null");
        } else {
            Log.i(TAG, "pay serial=" + order.getCooperatorOrderSerial()
                    + " product=" + order.getProductName()
                    + " cents=" + order.getTotalPriceCent()
                    + " ext=" + order.getExtInfo()
                    + " cpUid=" + order.getCpUid()
                    + " notifyUrl=" + notifyUrl);
        }
        post(() -> response.onResponse(CODE_PAY_FAILED, "billing stand-in: order not paid", order));
    }

    public static void gameExit(final Activity activity, final OnGameExitListener listener) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onGameExit())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show());
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "getAnnouncementInfo");
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public static void closeFloatView(Activity activity) {
        Log.i(TAG, "closeFloatView");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
