/*
 * User-facing entry for the Baidu channel: constructing it initializes the shared XhhdBaiduSDK
 * with the fuse SDK's params, and each user action is passed straight to that singleton.
 */
package com.baidu.sdk;

import android.app.Activity;

import com.talvirio.gamesdk.XHHDUserAdapter;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.UserExtraData;
import com.talvirio.gamesdk.utils.Arrays;

public class XhhdBaiduUser extends XHHDUserAdapter {

	public XhhdBaiduUser(Activity activity) {
		XhhdBaiduSDK.getInstance().initSDK(XhhdFuseSDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Support comes from the inherited channelSupportedMethods list, unlike the pay class,
		// which accepts every name.
		return Arrays.contain(channelSupportedMethods, method);
	}

	@Override
	public void login() {
		XhhdBaiduSDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		XhhdBaiduSDK.getInstance().switchLogin();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		XhhdBaiduSDK.getInstance().submitExtraData(extraData);
	}

	@Override
	public void exit() {
		XhhdBaiduSDK.getInstance().exitSDK();
	}

	@Override
	public void logout() {
		XhhdBaiduSDK.getInstance().logout();
	}

}
