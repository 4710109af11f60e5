/*
 * Gives a channel's application steps empty bodies. XhhdApplication calls addApplications and then
 * onAPPCreate on the subclass named in the settings.
 */
package com.talvirio.gamesdk.application;

import com.talvirio.gamesdk.application.hookapp.AppConfig;

/**
 * A channel's application steps, run by the fused SDK's application on create.
 */
public class XhhdAppAdapter {
    public void addApplications(AppConfig appConfig) {
    }

    public void onAPPCreate() {
    }
}
