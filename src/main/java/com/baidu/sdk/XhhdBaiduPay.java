/*
 * Payment entry for the Baidu channel: it reports support for every method name and hands each
 * payment to the shared XhhdBaiduSDK singleton.
 */
package com.baidu.sdk;

import android.app.Activity;

import com.talvirio.gamesdk.bean.XHHDPayParams;
import com.talvirio.gamesdk.inter.IPay;

public class XhhdBaiduPay implements IPay {


    public XhhdBaiduPay(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(XHHDPayParams params) {
        XhhdBaiduSDK.getInstance().pay(params);
    }
}
