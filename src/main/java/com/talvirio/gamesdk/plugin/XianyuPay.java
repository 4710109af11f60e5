/*
 * Keeps the one pay plugin built from PAY_PLUGIN when XhhdFuseSDK.init runs, and forwards orders
 * to it.
 */
package com.talvirio.gamesdk.plugin;

import android.app.Activity;

import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.XHHDPayParams;
import com.talvirio.gamesdk.inter.IPay;

/**
 * Holds the channel's pay plugin that the settings name and hands it each order.
 */
public class XianyuPay {
    private static final XianyuPay instance = new XianyuPay();
    private IPay payPlugin;

    private XianyuPay() {
    }

    public static XianyuPay getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        // null when the setting is missing or the build fails. A class that doesn't implement IPay
        // throws ClassCastException here.
        payPlugin = (IPay) XhhdFuseSDK.getInstance().createPlugin("PAY_PLUGIN", activity);
    }

    public void pay(XHHDPayParams params) {
        // An order is dropped silently when no plugin is loaded or the plugin doesn't support
        // "pay", and the game gets no result.
        if (payPlugin != null && payPlugin.isSupportMethod("pay")) {
            payPlugin.pay(params);
        }
    }
}
