/*
 * On process start, stores the application in XhhdFuseSDK. It then builds, by reflection, the
 * adapter class named by APPLICATION_ADAPTER in the settings and runs addApplications and
 * onAPPCreate in that order.
 */
package com.talvirio.gamesdk;

import android.app.Application;

import com.talvirio.gamesdk.application.XhhdAppAdapter;
import com.talvirio.gamesdk.application.hookapp.AppConfig;

/**
 * The fused SDK's application: hands itself to XhhdFuseSDK, then runs the channel's application
 * adapter named in the settings, before any activity starts.
 */
public class XhhdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the adapter runs, so the adapter can already read it through getApplication.
        XhhdFuseSDK.getInstance().setApplication(this);
        try {
            String adapterName = XhhdParams.load(this).getString("APPLICATION_ADAPTER");
            XhhdAppAdapter adapter = (XhhdAppAdapter) Class.forName(adapterName).getDeclaredConstructor().newInstance();
            adapter.addApplications(new AppConfig());
            adapter.onAPPCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
