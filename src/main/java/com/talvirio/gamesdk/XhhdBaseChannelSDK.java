/*
 * Adapts one channel's SDK to a shared game-SDK facade. The public entry points check state,
 * network and arguments, then call the abstract do* hooks that a subclass fills in. Failures are
 * reported through XhhdFuseSDK.getInstance().onResult with numeric codes. The state field moves
 * through SDKState, and the checks compare ordinals, so login needs at least StateInited and pay
 * needs StateLogined. This class sets StateInited only on a failed login and never sets
 * StateLogined. initSDK(params) must come first, because it parses the params, requests
 * permissions and then runs doInitSDK.
 */
package com.talvirio.gamesdk;

import android.app.Activity;
import android.view.View;

import com.talvirio.gamesdk.bean.UserExtraData;
import com.talvirio.gamesdk.bean.XHHDPayParams;
import com.talvirio.gamesdk.utils.SDKTools;
import com.talvirio.gamesdk.utils.TimeUtils;
import com.talvirio.gamesdk.utils.XHHDLogger;

public abstract class XhhdBaseChannelSDK {
    /**
     * Minimum gap, in milliseconds, between two login attempts that are allowed to reach
     * doLoginSDK.
     */
    private static final int MIN_LOGIN_INTERVAL = 2000;
    /**
     * Static, so the throttle is shared by every instance; starting at 0 lets the first login
     * through, since any current time is far more than 2000 past it.
     */
    private static long lastLoginTime = 0;
    /**
     * Only moves through the SDKState constants; the guards in login and pay read its ordinal, so
     * the order of the enum matters.
     */
    protected SDKState state = SDKState.StateDefault;
    /**
     * Set by login when init has not finished; within this class it is only ever set, never read
     * or cleared.
     */
    protected boolean loginAfterInit = false;
    private boolean debugModes = false;

    /**
     * 初始化SDK
     */
    public void initSDK(XhhdParams params) {
        // Params must be parsed before initSDK(), because initSDK() reads debugModes to set the
        // logger flag.
        parseSDKParams(params);
        // Permissions are requested on the facade's current Activity before the channel's own init
        // hook runs.
        doRequestPermission(XhhdFuseSDK.getInstance().getContext());
        initSDK();
    }

    /**
     * Subclass hook that reads channel-specific values; an exception here also skips nothing else,
     * as the caller swallows it.
     */
    protected abstract void doParseChannelParams(XhhdParams params);

    /**
     * 解析参数
     */
    private void parseSDKParams(XhhdParams params) {
        try {
            // A parse exception is swallowed, so debugModes may stay false and the channel params
            // may be only partly set.
            debugModes = params.getBoolean("DEBUG_MODES");
            doParseChannelParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void doRequestPermission(Activity activity);

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // Writes a static logger flag, so the last channel to initialise decides debug logging for
        // all logger users.
        if (debugModes)
            XHHDLogger.DEBUG_MODES = true;
        else
            XHHDLogger.DEBUG_MODES = false;
        XHHDLogger.getInstance().d("----initSDK()-----");
        // The state is StateIniting while the hook runs; if the hook throws, it falls back to
        // StateDefault and code 2 is reported.
        this.state = SDKState.StateIniting;
        try {
            doInitSDK(XhhdFuseSDK.getInstance().getContext());
        } catch (Exception e) {
            XHHDLogger.getInstance().d("======初始化失败======" + e.toString());
            XhhdFuseSDK.getInstance().onResult(2, "初始化失败");
            this.state = SDKState.StateDefault;
        }
    }

    protected abstract void doInitSDK(Activity activity);

    /**
     * 登录SDK
     */
    public void login() {
        XHHDLogger.getInstance().d("======login====1==");
        // StateDefault and StateIniting rank below StateInited, so a login that comes during or
        // before init is only recorded and not run.
        if (this.state.ordinal() < SDKState.StateInited.ordinal()) {
            this.loginAfterInit = true;
        } else {
            XHHDLogger.getInstance().d("======login====2==");
            if (!SDKTools.isNetworkAvailable(XhhdFuseSDK.getInstance().getContext()))
            {
                XhhdFuseSDK.getInstance().onResult(0, "The network now is unavailable");
                XHHDLogger.getInstance().d("======login====3==");
            } else {
                long currTime = TimeUtils.getCurrentTimeInLong();
                // Example: with lastLoginTime 10000, a call at 11500 gives a gap of 1500 and is
                // dropped with no callback, while a call at 12000 gives 2000 and passes.
                if (currTime - lastLoginTime < MIN_LOGIN_INTERVAL) {
                    XHHDLogger.getInstance().d("禁止在2000毫秒时间内多次调用登录");
                    return;
                }

                // The timestamp is stored before the hook runs, so an attempt that throws still
                // starts a new 2000 ms window.
                lastLoginTime = currTime;

                try {
                    XHHDLogger.getInstance().d("======login====4==");
                    // The state is set before the hook, and the catch puts it back to StateInited
                    // so a later login can pass the ordinal guard.
                    this.state = SDKState.StateLogin;
                    doLoginSDK(XhhdFuseSDK.getInstance().getContext());
                } catch (Exception e) {
                    this.state = SDKState.StateInited;
                    XHHDLogger.getInstance().i("Login Exception：" + e.toString());
                    XhhdFuseSDK.getInstance().onResult(5, "Login Exception："
                            + e.toString());
                }
            }
        }
    }

    protected abstract void doLoginSDK(Activity activity);

    /**
     * 支付SDK
     */
    public void pay(XHHDPayParams param) {
        // Checks run in order: state, then network, then a null param; each reports its own code
        // (2, 0, 21), and an exception from the hook reports 11.
        if (this.state.ordinal() < SDKState.StateLogined.ordinal()) {
            XhhdFuseSDK.getInstance().onResult(2, "The sdk is not inited.");
        } else if (!SDKTools.isNetworkAvailable(XhhdFuseSDK.getInstance().getContext())) {
            XhhdFuseSDK.getInstance().onResult(0, "The network now is unavailable");
        } else if (param == null) {
            XHHDLogger.getInstance().e("支付参数为空.");
            XhhdFuseSDK.getInstance().onResult(21, "Payment param is null");
        } else {
            try {
                doPaySDK(XhhdFuseSDK.getInstance().getContext(), param);
            } catch (Exception e) {
                e.printStackTrace();
                XhhdFuseSDK.getInstance().onResult(11, e.toString() + "--pay error");
            }
        }
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        final Activity context = XhhdFuseSDK.getInstance().getContext();
        if (!SDKTools.isNetworkAvailable(context)) {
            XhhdFuseSDK.getInstance().onResult(0,
                    "WARNING:The network now is unavailable");
        } else {
            try {
                // A false result from the channel's switch falls back to a logout; onSwitchAccount
                // fires either way, but not if either call throws.
                if (!doSwitchLogin(context))
                    doLogoutSDK(context);
                XhhdFuseSDK.getInstance().onSwitchAccount();
            } catch (Exception e) {
                XHHDLogger.getInstance().e("切换账号失败" + e.toString());
            }
        }
    }

    /**
     * 提交扩展数据
     */
    public void submitExtraData(UserExtraData data) {
        Activity context = XhhdFuseSDK.getInstance().getContext();
        if (!SDKTools.isNetworkAvailable(context)) {
            XhhdFuseSDK.getInstance()
                    .onResult(0, "WARNING:The network now is unavailable");
        } else {
            try {
                // A null data is only logged; no result callback is sent for it.
                if (data != null) {
                    doSubmitExtraData(context, data);
                } else {
                    XHHDLogger.getInstance().e("提交扩展数据，角色信息为空");
                }
            } catch (Exception e) {
                XHHDLogger.getInstance().e("提交扩展数据，异常：" + e.toString());
            }
        }
    }

    /**
     * 退出SDK
     */
    public void exitSDK() {
        try {
            final Activity context = XhhdFuseSDK.getInstance().getContext();
            // False means the channel did not handle exit itself, so the facade's exitGame is
            // shown with a listener that ends in exit().
            if (!doExitSDK(context))
                XhhdFuseSDK.getInstance().exitGame(context,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                XhhdBaseChannelSDK.this.exit(context);
                            }
                        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the quit result, finishes the Activity, then ends the process with System.exit(0);
     * subclasses can override to change this.
     */
    protected void exit(Activity activity) {
        XhhdFuseSDK.getInstance().onSureQuitResult();
        activity.finish();
        System.exit(0);
    }

    protected abstract boolean doExitSDK(Activity activity);

    /**
     * 登出SDK
     *
     */
    public void logout() {
        Activity context = XhhdFuseSDK.getInstance().getContext();
        if (!SDKTools.isNetworkAvailable(context)) {
            XhhdFuseSDK.getInstance().onResult(0,
                    "WARNING:The network now is unavailable");
        } else {

            try {
                // The return value of doLogoutSDK is ignored; onLogout is sent only if it returns
                // without throwing.
                doLogoutSDK(context);
                XhhdFuseSDK.getInstance().onLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract boolean doLogoutSDK(Activity activity);

    protected abstract void doSubmitExtraData(Activity activity, UserExtraData data);

    protected abstract boolean doSwitchLogin(Activity activity);

    protected abstract void doPaySDK(Activity activity, XHHDPayParams param);

    /**
     * The login and pay guards compare these ordinals, so inserting or reordering constants
     * changes which calls are allowed.
     */
    public static enum SDKState {
        StateDefault,StateIniting,StateInited,StateLogin,StateLogined;
    }
}
