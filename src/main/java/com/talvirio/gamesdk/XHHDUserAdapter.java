/*
 * Declares the user steps a channel plugin implements. XianyuUser calls each step only after
 * isSupportMethod returns true for that step's name.
 */
package com.talvirio.gamesdk;

import com.talvirio.gamesdk.bean.UserExtraData;

/**
 * Base of a channel's user plugin.
 */
public abstract class XHHDUserAdapter {
    protected String[] channelSupportedMethods = {"login", "switchLogin", "submitExtraData", "exit", "logout"};

    public abstract boolean isSupportMethod(String method);

    public abstract void login();

    public abstract void switchLogin();

    public abstract void submitExtraData(UserExtraData extraData);

    public abstract void exit();

    public abstract void logout();
}
