/*
 * Gives every IBaseSDK step an empty body, so a channel subclass overrides only the steps it uses.
 * Each step takes its arguments as one JSONObject and returns nothing.
 */
package com.belverix.core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Base of a channel SDK. Each step does nothing here, for a channel without that step.
 */
public abstract class BaseSDK implements IBaseSDK {
    @Override
    public void onGameStart(JSONObject param) {
    }

    @Override
    public void login(JSONObject param) {
    }

    @Override
    public void logout(JSONObject param) {
    }

    @Override
    public void pay(JSONObject param) {
    }

    @Override
    public void levelup(JSONObject param) {
    }

    @Override
    public void share(JSONObject param) {
    }

    @Override
    public void showUserCenter(JSONObject param) {
    }

    @Override
    public void setupSdk(JSONObject param) {
    }

    @Override
    public void onGameExit(JSONObject param) {
    }

    @Override
    public void reportChannelInfo(JSONObject param) {
    }

    /**
     * Returns an empty flag for a channel that sets none.
     */
    @Override
    public String getSdkFlag() {
        return "";
    }

    @Override
    public void InitOtherSdk() {
    }

    @Override
    public void destory() {
    }

    @Override
    public void handlerMessage(String msg) {
    }

    /**
     * Gets both the activity and a context; this base ignores both.
     */
    @Override
    public void initSdk(Activity activity, Context context) {
    }
}
