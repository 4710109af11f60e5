/*
 * Registers the device with Tencent XG push using the current channel activity's application
 * context. On success the returned token is registered once more and forwarded to Unity as message
 * "xgToken" with a single "token" entry. Failures are only logged.
 */
package com.belverix;

import android.content.Context;
import android.util.Log;

import com.belverix.core.BaseSDK;
import com.belverix.core.ChannelManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Map;

public class CommonSdk extends BaseSDK {
    @Override
    public void InitOtherSdk(){
        final Context  context = ChannelManager.getActivity().getApplicationContext();
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                // Called with the token string itself, as a second registration inside the success
                // callback.
                XGPushManager.registerPush(context, data.toString());
                Map<String,String> values = new HashMap<String,String>();
                values.put("token",data.toString());
                ChannelManager.CallUnity("xgToken", values);
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

}
