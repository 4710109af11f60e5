/*
 * Contract a channel SDK implements so ChannelManager can forward game calls to it; most methods
 * receive Unity's JSON param unchanged.
 */
package com.belverix.core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public interface IBaseSDK {
    public void onGameStart(JSONObject param);
    public void login(JSONObject param);
    public void logout(JSONObject param);

    public void pay(JSONObject param);
    public void levelup(JSONObject param);

    public void share(JSONObject param);
    public void showUserCenter(JSONObject param);
    public void setupSdk(JSONObject param);
    public void onGameExit(JSONObject param);
    public void reportChannelInfo(JSONObject param);
    public String getSdkFlag();
    public void InitOtherSdk();
    public void destory();
    public void handlerMessage(String msg);

    /**
     * ChannelManager passes its stored activity and context, which are the same object.
     */
    void initSdk(Activity activity, Context context);
}
