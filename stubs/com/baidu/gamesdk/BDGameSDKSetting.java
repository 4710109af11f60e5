/* Stand-in for Baidu's game SDK (channel sign-in and billing), written from this project's calls; not the real SDK. */
package com.baidu.gamesdk;

/**
 * Settings handed to BDGameSDK.init.
 */
public class BDGameSDKSetting {

    public enum Domain {
        DEBUG, RELEASE
    }

    public enum Orientation {
        LANDSCAPE, PORTRAIT
    }

    private int appID;
    private String appKey;
    private Domain domain = Domain.RELEASE;
    private Orientation orientation = Orientation.PORTRAIT;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
