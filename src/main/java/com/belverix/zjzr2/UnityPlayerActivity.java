/*
 * Hosts the Unity game as a CommActivity whose channel SDK is a XianyuSDK, and passes XhhdFuseSDK
 * events back to Unity through ChannelManager.CallUnity. onCreate initialises the SDK and
 * registers its listener and pay-state callback before the superclass runs. The start, resume,
 * pause, restart, stop, destroy, back-press, permission, new-intent and activity-result hooks
 * forward to XhhdFuseSDK before calling super. Unity receives init with statusCode 0, login with
 * statusCode 2 plus token, xyid and channel, and logout with statusCode 6; the remaining callbacks
 * only log or do nothing. The back key hands control to the SDK's exit call, and a confirmed quit
 * ends the process.
 */
package com.belverix.zjzr2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.belverix.CommActivity;
import com.belverix.core.ChannelManager;
import com.belverix.core.IBaseSDK;
import com.belverix.sdk.XianyuSDK;
import com.talvirio.gamesdk.InitResult;
import com.talvirio.gamesdk.XHHDPayResult;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.XHHDPayParams;
import com.talvirio.gamesdk.inter.IXHHDActivitySDKListener;
import com.talvirio.gamesdk.plugin.XianyuUser;
import com.talvirio.gamesdk.utils.XHHDLogger;
import com.talvirio.gamesdk.verify.interfaces.IPayStateByGone;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends CommActivity {
    private static final String TAG = "channel-ast";
    private long exitTime = 0;

    @Override
    protected IBaseSDK getSDK() {
        // Each call builds a fresh XianyuSDK bound to this activity, so no instance is shared
        // between calls.
        return new XianyuSDK(this);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // The back key is consumed here and never reaches super.onKeyDown; other keys are logged
        // and passed on.
        if (key == KeyEvent.KEYCODE_BACK) {
            XianyuUser.getInstance().exit();
            return true;
        }
        Log.d("unitPlayr", "" + key);
        return super.onKeyDown(key, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        XhhdFuseSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(
            Context baseContext) {
        super.attachBaseContext(baseContext);
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; the SDK is not told of configuration changes.
        Log.d("onConfiguration111", newConfig.orientation + "");

    }


    /**
     * onCreate calls this straight after XhhdFuseSDK.init, so both listeners are registered before
     * super.onCreate and the SDK's own onCreate.
     */
    private void bindEvents() {
        //sdk监听
        XhhdFuseSDK.getInstance().setSDKListener(new IXHHDActivitySDKListener() {

            @Override
            public void onVerifyResult(final String userid, final String token) {
                Log.i(TAG, "login succ, userid:" + userid);
                // Each callback that reaches Unity first moves to the main thread through
                // runOnMainThread, then builds a fresh map for CallUnity.
                XhhdFuseSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        XHHDLogger.getInstance().d("userid :" + userid);
                        Map<String, String> param = new HashMap<>();
                        param.put("statusCode", "2");
                        param.put("token", token);
                        param.put("xyid", userid);
                        // The channel comes from the same getCurrChannel value that XianyuSDK puts
                        // in the sixth segment of the payment extension.
                        param.put("channel", String.valueOf(XhhdFuseSDK.getInstance().getCurrChannel()));
                        ChannelManager.CallUnity("login", param);
                    }
                });
            }

            @Override
            public void onSwitchAccount(String msg) {

            }

            @Override
            public void onCancelQuitResult() {

            }

            @Override
            public void onSureQuitResult() {
                // finish is followed at once by System.exit(0), which ends the process, so
                // onDestroy and the SDK's onDestroy are not guaranteed to run.
                finish();
                System.exit(0);
            }

            @Override
            public void onLoginResult(String result) {
                // The login outcome is only logged here; Unity learns of a login through
                // onVerifyResult.
                XHHDLogger.getInstance().d("The sdk login result is :" + result);
            }

            @Override
            public void onPayResult(XHHDPayResult xhhdPayResult) {

            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

            }

            //初始化结果
            @Override
            public void onInitResult(InitResult initResult) {
            }


            @Override
            public void onSwitchAccount() {
                XhhdFuseSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> param = new HashMap<>();
                        // Unity gets logout with statusCode 6 and no other fields.
                        param.put("statusCode", "6");
                        ChannelManager.CallUnity("logout", param);
                    }
                });
            }

            @Override
            public void onResult(final int nCode, final String msg) {
                XhhdFuseSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        XHHDLogger.getInstance().d("onResult : " + msg);
                        // Only code 1 reaches Unity: it sends init with statusCode 0 and then
                        // records the init success in ChannelManager. Codes 2, 4, 5, 8, 23 and 24
                        // only log their message, and any other code is ignored.
                        switch (nCode) {
                            //初始化成功
                            case 1:
                                XHHDLogger.getInstance().d("result xhhd:初始化成功 :" + msg);
                                Log.i(TAG, "initsdk succ");
                                Map<String, String> param = new HashMap<>();
                                param.put("statusCode", "0");
                                ChannelManager.CallUnity("init", param);
                                ChannelManager.RecordInitSucc();
                                break;
                            //初始化失败
                            case 2:
                                XHHDLogger.getInstance().d("result xhhd:初始化失败:" + msg);
                                break;
                            //登陆成功
                            case 4:
                                XHHDLogger.getInstance().d("result xhhd:登录成功:" + msg);
                                break;
                            //登陆失败
                            case 5:
                                XHHDLogger.getInstance().d("result xhhd:登录失败:" + msg);
                                break;
                            case 8:
                                XHHDLogger.getInstance().d("result xhhd:退出成功:" + msg);
                                break;
                            //分享
                            case 23:
                                XHHDLogger.getInstance().d("result xhhd:分享成功:" + msg);
                                break;
                            case 24:
                                XHHDLogger.getInstance().d("result xhhd:分享失败:" + msg);
                                break;
                            default:
                                break;
                        }
                    }
                });

            }

            @Override
            public void onLogout() {
                //登出，这里可以做一些账号登出后的操作，比如说直接退出游戏
                XhhdFuseSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });


        // All three payment outcomes are only logged, and onPayResult above is empty, so this
        // activity passes no payment result to Unity.
        XhhdFuseSDK.getInstance().setPayState(new IPayStateByGone() {
            @Override
            public void getPayResultBySuc(XHHDPayParams t) { //支付成功的时候回调
                XHHDLogger.getInstance().d("----支付状态----支付成功");
            }

            @Override
            public void getPayResultByFailed(Object msg) { //支付失败的时候回调
                XHHDLogger.getInstance().d("----支付状态----支付失败");
            }

            @Override
            public void getPayResultByErrCatch(Exception e) { //支付出错的时候回调
                XHHDLogger.getInstance().d("----支付状态----支付错误");
            }
        });
    }

    /**
     * Runs SDK init, debug logging and listener binding before super.onCreate, and
     * XhhdFuseSDK.onCreate only after it. Moving bindEvents after super.onCreate would leave any
     * callback raised during super.onCreate without this activity's listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //初始化sdk
        XhhdFuseSDK.getInstance().init(this);

        //根据调试模式打印log
        XHHDLogger.DEBUG_MODES = true;

        //绑定事件，添加监听，用于处理结果
        bindEvents();

        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        XhhdFuseSDK.getInstance().onCreate();

    }

    /**
     * Each hook from here down forwards to the SDK first and then to the superclass; keep that
     * order when adding hooks.
     */
    @Override
    protected void onStart() {
        XhhdFuseSDK.getInstance().onStart();
        super.onStart();
    }



    @Override
    protected void onResume() {
        XhhdFuseSDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        XhhdFuseSDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        XhhdFuseSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        XhhdFuseSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        XhhdFuseSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Runs the SDK's back handling and then the default one, which may finish the activity.
     */
    @Override
    public void onBackPressed() {
        XhhdFuseSDK.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        XhhdFuseSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the SDK first and then to the superclass, whatever the request
        // code.
        XhhdFuseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
