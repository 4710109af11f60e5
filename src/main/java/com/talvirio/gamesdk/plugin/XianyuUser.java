/*
 * Keeps the one user plugin built from USER_PLUGIN during XhhdFuseSDK.init. Each call is forwarded
 * only when the plugin reports support for that call's name. Otherwise the call does nothing and
 * reports nothing.
 */
package com.talvirio.gamesdk.plugin;

import android.app.Activity;

import com.talvirio.gamesdk.XHHDUserAdapter;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.UserExtraData;
import com.talvirio.gamesdk.utils.XHHDLogger;

/**
 * Holds the channel's user plugin that the settings name and hands it each call it supports.
 */
public class XianyuUser {
    private static final XianyuUser instance = new XianyuUser();
    private XHHDUserAdapter userPlugin;

    private XianyuUser() {
    }

    public static XianyuUser getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        // A class that doesn't extend XHHDUserAdapter throws ClassCastException here, and a failed
        // build leaves null.
        userPlugin = (XHHDUserAdapter) XhhdFuseSDK.getInstance().createPlugin("USER_PLUGIN", activity);
    }

    private boolean isSupport(String method) {
        // A null plugin counts as unsupported, so calls made before init or after a failed build
        // do nothing.
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (isSupport("login")) {
            userPlugin.login();
        }
    }

    public void switchLogin() {
        if (isSupport("switchLogin")) {
            userPlugin.switchLogin();
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (isSupport("submitExtraData")) {
            // Logged only while debug mode is on. extraData must not be null, because getDataType
            // runs before the plugin sees it.
            XHHDLogger.getInstance().d("submitExtraData dataType=" + extraData.getDataType());
            userPlugin.submitExtraData(extraData);
        }
    }

    public void exit() {
        if (isSupport("exit")) {
            userPlugin.exit();
        }
    }
}
