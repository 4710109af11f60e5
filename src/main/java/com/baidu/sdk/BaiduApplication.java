/*
 * Hooks app creation for the Baidu channel: after the adapter's own onAPPCreate runs, BDGameSDK is
 * initialized with the application object held by XhhdFuseSDK.
 */
package com.baidu.sdk;

import com.baidu.gamesdk.BDGameSDK;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.application.XhhdAppAdapter;
import com.talvirio.gamesdk.application.hookapp.AppConfig;

public class BaiduApplication extends XhhdAppAdapter {

    @Override
    public void addApplications(AppConfig appConfig) {

    }

    @Override
    public void onAPPCreate() {
        super.onAPPCreate();
        // 注意：需要在自定义application中添加如下代码以初始化BDGameSDK
        BDGameSDK.initApplication(XhhdFuseSDK.getInstance().getApplication());
    }

}
