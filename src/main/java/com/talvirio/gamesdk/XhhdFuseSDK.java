/*
 * Holds in one process-wide instance the state every plugin shares: the application, the current
 * activity, the loaded settings, and the game's listener and callbacks. init loads the settings
 * and builds the user and pay plugins from class names in them, so createPlugin and the getters
 * that parse settings need init to have run first. Channel results come back through the on...
 * methods and reach the listener, and each is dropped while no listener is set. The host
 * activity's lifecycle calls go to the single ActivityCallbackAdapter, if one is set.
 */
package com.talvirio.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talvirio.gamesdk.bean.InitalizeBean;
import com.talvirio.gamesdk.inter.IInitalizeInter;
import com.talvirio.gamesdk.inter.IXHHDActivitySDKListener;
import com.talvirio.gamesdk.plugin.XHHDVersionUpdate;
import com.talvirio.gamesdk.plugin.XianyuPay;
import com.talvirio.gamesdk.plugin.XianyuUser;
import com.talvirio.gamesdk.utils.XHHDLogger;
import com.talvirio.gamesdk.verify.interfaces.IPayStateByGone;

import org.json.JSONObject;

/**
 * The fused SDK's core: settings, the channel's plugins, the game's listeners and the activity's
 * lifecycle.
 */
public class XhhdFuseSDK {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final XhhdFuseSDK instance = new XhhdFuseSDK();
    private Application application;
    /**
     * The activity from the latest init; plugins get it and getContext returns it.
     */
    private Activity context;
    private XhhdParams sdkParams;
    private IXHHDActivitySDKListener listener;
    private IPayStateByGone payState;
    private ActivityCallbackAdapter activityCallback;
    private InitalizeBean initalizeBean;
    private IInitalizeInter initalizeInter;

    private XhhdFuseSDK() {
    }

    public static XhhdFuseSDK getInstance() {
        return instance;
    }

    /**
     * Loads the settings, creates the channel's plugins (the user plugin starts the channel's
     * init) and starts the update check on a worker thread. Each call inits again.
     */
    public void init(Activity activity) {
        this.context = activity;
        // Loaded before the plugins are built, because createPlugin reads their class names from
        // sdkParams.
        this.sdkParams = XhhdParams.load(activity);
        // The user plugin is built first, then the pay plugin, and each replaces any plugin from
        // an earlier init.
        XianyuUser.getInstance().init(activity);
        XianyuPay.getInstance().init(activity);
        // The update check runs on a new thread on every init and is not awaited, so init returns
        // at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                XHHDVersionUpdate.getInstance().updates();
            }
        }).start();
    }

    /**
     * Builds the plugin that the settings name under key, through its (Activity) constructor.
     */
    public Object createPlugin(String key, Activity activity) {
        try {
            // The class needs a public constructor taking an Activity, because getConstructor
            // finds only public ones.
            return Class.forName(sdkParams.getString(key)).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            // Any failure gives null, and the plugin holders treat null as no plugin. This covers
            // a missing key (forName gets null), an unknown class, no matching constructor, or an
            // exception thrown inside the constructor. Each failure is also logged.
            XHHDLogger.getInstance().e("plugin " + key + ": " + e);
            return null;
        }
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public XhhdParams getSDKParams() {
        return sdkParams;
    }

    public int getAppID() {
        // parseInt throws NumberFormatException when the key is missing or not a whole number; for
        // example, "1001" gives 1001.
        return Integer.parseInt(sdkParams.getString("XHHD_APPID"));
    }

    public int getCurrChannel() {
        // Fails the same way as getAppID for a missing or non-numeric value.
        return Integer.parseInt(sdkParams.getString("XHHD_CHANNEL"));
    }

    public String getchannelSYID() {
        return sdkParams.getString("XHHD_CHANNEL_SYID");
    }

    public void setSDKListener(IXHHDActivitySDKListener listener) {
        this.listener = listener;
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    /**
     * The channel's login result, JSON with uid and AccessToken: the listener gets it, then the
     * verified user id and token.
     */
    public void onLoginResult(String result) {
        // With no listener the whole result is dropped, including the verify step.
        if (listener == null) {
            return;
        }
        // The raw result goes out before it is parsed, so the listener gets it even when it is not
        // valid JSON.
        listener.onLoginResult(result);
        try {
            JSONObject json = new JSONObject(result);
            // Both keys are required. If either is missing, getString throws, and onVerifyResult
            // is skipped and the failure only logged. Example: {"uid":"42","AccessToken":"t"}
            // gives onVerifyResult("42", "t").
            listener.onVerifyResult(json.getString("uid"), json.getString("AccessToken"));
        } catch (Exception e) {
            XHHDLogger.getInstance().e("login result: " + e);
        }
    }

    public void onSwitchAccount() {
        if (listener != null) {
            // Calls the overload that takes no message.
            listener.onSwitchAccount();
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onSureQuitResult() {
        if (listener != null) {
            listener.onSureQuitResult();
        }
    }

    public void setPayState(IPayStateByGone payState) {
        this.payState = payState;
    }

    public IPayStateByGone getPayStateCallback() {
        return payState;
    }

    public void setInitalizeBean(InitalizeBean initalizeBean) {
        this.initalizeBean = initalizeBean;
    }

    public InitalizeBean getInitalizeBean() {
        return initalizeBean;
    }

    public void setIInitalizeInter(IInitalizeInter initalizeInter) {
        this.initalizeInter = initalizeInter;
    }

    public IInitalizeInter getIInitalizeInter() {
        return initalizeInter;
    }

    public void runOnMainThread(Runnable runnable) {
        // Makes a new main-looper Handler on each call. The runnable runs later on the main
        // thread, even when this is called from that thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The SDK's own exit confirm: confirm runs the click listener, cancel tells the listener.
     */
    public void exitGame(Activity activity, final View.OnClickListener onConfirm) {
        // The dialog stays cancelable by default, and dismissing it with back runs neither
        // button's listener.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the positive button here, so onConfirm gets that button as its
                        // view.
                        onConfirm.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports onCancelQuitResult; confirming calls no listener method
                        // itself.
                        if (listener != null) {
                            listener.onCancelQuitResult();
                        }
                    }
                })
                .show();
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        // Only one adapter is kept. Setting another replaces it, and setting null stops the
        // forwarding.
        this.activityCallback = activityCallback;
    }

    public void onCreate() {
        // This and every lifecycle method below do nothing while no adapter is set.
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
