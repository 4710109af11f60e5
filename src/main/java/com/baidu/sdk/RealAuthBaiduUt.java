/*
 * Asks BDGameSDK for the logged-in user's real-name authentication state; the answer is only
 * written to the test log and is never passed back to the caller or the game.
 */
package com.baidu.sdk;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.talvirio.gamesdk.utils.XHHDLogger;

public class RealAuthBaiduUt {

    /**
     * 查询当前登录用户的实名认证状态，并记录查询结果
     */
    public static void startRealAuth(Activity activity) {
        BDGameSDK.queryLoginUserAuthenticateState(activity, new IResponse<Integer>() {
            @Override
            public void onResponse(int code, String message, Integer extraData) {
                XHHDLogger.getInstance().setTesting(0, 1, "startRealAuth 实名查询" +
                        "resultCode = " + code + "；resultDesc = " + message + "；extraData = " + extraData);
            }
        });

    }

}
