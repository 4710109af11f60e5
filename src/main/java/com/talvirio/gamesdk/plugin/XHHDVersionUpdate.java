/*
 * Fetches the SDK's start-up configuration from a server and acts on it. updates() builds a form
 * of game and device identifiers and posts it. httpPost returns the reply directly, so the calling
 * thread blocks until it arrives. parseUpdateResult turns a JSON reply with code "1" into an
 * InitalizeBean, stores it on XhhdFuseSDK and passes it to the registered IInitalizeInter. An
 * empty reply, any other code, a JSON error or any exception ends in notifyFailed. When
 * updateForceApp is 1 and updateData is present, an UpdateDialog is posted to the main thread.
 */
package com.talvirio.gamesdk.plugin;

import android.text.TextUtils;

import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.InitalizeBean;
import com.talvirio.gamesdk.inter.IInitalizeInter;
import com.talvirio.gamesdk.utils.XHHDLogger;
import com.talvirio.gamesdk.utils.XianyuHttpUtils;
import com.talvirio.gamesdk.utils.phone.PhoneInfoUtil;
import com.talvirio.gamesdk.view.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XHHDVersionUpdate {

	private final String updateURL = "https://sdk.update.example/init/sdk/init";

	private static XHHDVersionUpdate instance;

	private XHHDVersionUpdate() {
	}

	/**
	 * The single instance is created lazily on the first call.
	 */
	public static XHHDVersionUpdate getInstance() {
		if (instance == null) {
			instance = new XHHDVersionUpdate();
		}
		return instance;
	}

	/**
	 * Needs the bean's update data to be set; the only caller checks updateObject before posting
	 * this.
	 */
	private void openDialog(InitalizeBean bean) {
		InitalizeBean.UpdateData updateDataBean = bean.getUpdateData();
		UpdateDialog updateDialog = new UpdateDialog(XhhdFuseSDK.getInstance().getContext(),
				updateDataBean.getUpdate_log(), updateDataBean.getDownload_url());
		updateDialog.show();
	}

	private void parseUpdateResult(String rv) {
		final InitalizeBean initalizeBean = new InitalizeBean();
		// A null or empty reply stores no bean; the listener is told of the failure.
		if (rv == null || TextUtils.isEmpty(rv)) {
			notifyFailed("empty reply");
			return;
		}
		try {
			JSONObject object = new JSONObject(rv);
			// optString gives an empty string when "code" is missing, which then takes the failure
			// branch.
			String code = object.optString("code");
			// Only code "1" counts as success. Any other code logs msg, stores nothing and tells the
			// listener.
			if (TextUtils.equals(code, "1")) {
				// getJSONObject throws when "data" is missing or not an object, and the catch
				// below turns that into a failure.
				JSONObject dataJson = object.getJSONObject("data");

				// optInt returns 0 for missing or non-numeric keys, so absent flags read as 0; for
				// example, a missing updateForceApp never triggers the dialog.
				int verifiedStatus = dataJson.optInt("verifiedStatus");
				int shareStatus = dataJson.optInt("shareStatus");
				int floatingWindowStatus = dataJson
						.optInt("floatingWindowStatus");
				int adStatus = dataJson.optInt("adStatus");
				int updateForce = dataJson.optInt("updateForceApp");
				int loginStencilId = dataJson.optInt("loginStencilId");
				String agreementUrl = dataJson.optString("agreementUrl");
                String customerUrl = dataJson.optString("customerUrl");

				// The updateData, adData and shareData sections are optional; a missing one leaves
				// that part of the bean unset.
				JSONObject updateObject = dataJson.optJSONObject("updateData");
				if (updateObject != null) {
					String gameVersion = updateObject
							.optString("gameVersion");
					String sdkVersion = updateObject.optString("sdkVersion");
					String downloadUrl = updateObject
							.optString("downloadUrl");
					String fileSize = updateObject.optString("fileSize");
					String updateLog = updateObject.optString("updateLog");

					InitalizeBean.UpdateData updateData = new InitalizeBean.UpdateData();
					updateData.setDownload_url(downloadUrl);
					updateData.setFile_size(fileSize);
					updateData.setGame_version(gameVersion);
					updateData.setSdk_version(sdkVersion);
					updateData.setUpdate_log(updateLog);
					initalizeBean.setUpdateData(updateData);
				}
				JSONObject adObject = dataJson.optJSONObject("adData");
				if (adObject != null) {
					String adJumpUrl = adObject.optString("adJumpUrl");
					String adType = adObject.optString("adType");
					String adUrl = adObject.optString("adUrl");
					String adTitle = adObject.optString("adTitle");
					InitalizeBean.AdDataBean adDataBean = new InitalizeBean.AdDataBean();
					adDataBean.setAd_jump_url(adJumpUrl);
					adDataBean.setAd_title(adTitle);
					adDataBean.setAd_type(adType);
					adDataBean.setAd_url(adUrl);
					initalizeBean.setAdDataBean(adDataBean);
				}

				JSONObject shareObject = dataJson.optJSONObject("shareData");
				if (shareObject != null) {
					String weixinTitle = shareObject.optString("weixinTitle");
					String weixinUrl = shareObject.optString("weixinUrl");
					String weixinImg = shareObject.optString("weixinImg");
					InitalizeBean.ShareDataBean bean = new InitalizeBean.ShareDataBean();
					bean.setWeixin_img(weixinImg);
					bean.setWeixin_title(weixinTitle);
					bean.setWeixin_url(weixinUrl);

					initalizeBean.setShareDataBean(bean);
				}

				initalizeBean.setVerified_status(verifiedStatus);
				initalizeBean.setUpdate_force(updateForce);
				initalizeBean.setFloating_window_status(floatingWindowStatus);
				initalizeBean.setLogin_stencil_id(loginStencilId);
				initalizeBean.setShare_status(shareStatus);
				initalizeBean.setAd_status(adStatus);
				initalizeBean.setAgreement_url(agreementUrl);
                initalizeBean.setCustomerUrl(customerUrl);
				XHHDLogger.getInstance().d("update_force=" + updateForce);

				// The dialog is posted to the main thread, so it may appear after the bean is
				// stored and the listener is notified. It needs the update data to show.
				if (updateForce == 1 && updateObject != null) {
					XhhdFuseSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							XHHDLogger.getInstance().setTesting(4086, 3,"-----------执行升级-----------");
							openDialog(initalizeBean);
						}
					});
				}
				// The bean is stored before the listener runs, so the listener can read it back
				// through XhhdFuseSDK.
				XhhdFuseSDK.getInstance().setInitalizeBean(initalizeBean);

				IInitalizeInter iInitalizeInter = XhhdFuseSDK.getInstance().getIInitalizeInter();
				if (iInitalizeInter!=null) {
					// A RuntimeException thrown by onSuccess is not a JSONException, so it reaches
					// the catch in updates() and also triggers onFailed.
					iInitalizeInter.onSuccess(initalizeBean);
				}

			} else {
				XHHDLogger.getInstance().d("错误==" + object.optString("msg"));
				notifyFailed(object.optString("msg"));
			}
		} catch (JSONException e) {
			XHHDLogger.getInstance().setTesting(4086, 2, "error:" + e.getMessage());
			notifyFailed(e.getMessage());
		}
	}

	/**
	 * With no listener registered, a failure is only logged by the callers.
	 */
	private void notifyFailed(String msg) {
		IInitalizeInter iInitalizeInter = XhhdFuseSDK.getInstance().getIInitalizeInter();
		if (iInitalizeInter != null) {
			iInitalizeInter.onFailed(msg);
		}
	}

	public void updates() {
		XHHDLogger.getInstance().i("---------The message updates------- ");
		XHHDLogger.getInstance().setTesting(4086, 3, "-----------游戏执行更新-----------");
		try {
			Map<String, String> paramValues = new HashMap<String, String>();
			// Appending "" turns the facade's value into a String for the form map.
			String cid = XhhdFuseSDK.getInstance().getCurrChannel() + "";
			paramValues.put("cid", cid);
			paramValues.put("gameId", XhhdFuseSDK.getInstance().getAppID() + "");
			paramValues.put("channel", XhhdFuseSDK.getInstance().getchannelSYID());
			paramValues.put("type", "0");
			paramValues.put("mac",
					PhoneInfoUtil.getMAC(XhhdFuseSDK.getInstance().getApplication()));
			paramValues.put("model", PhoneInfoUtil.getPhoneModel());
			// advertisingId is always sent as an empty string.
			paramValues.put("advertisingId", "");
			paramValues.put("udid",
					PhoneInfoUtil.getUDID(XhhdFuseSDK.getInstance().getApplication()));
			paramValues.put("version", PhoneInfoUtil.getPhoneGameVersion(XhhdFuseSDK
					.getInstance().getApplication()));
			paramValues.put("imei",
					PhoneInfoUtil.getIMEI(XhhdFuseSDK.getInstance().getApplication()));
			paramValues.put("ip", PhoneInfoUtil.getNetIp());
			XHHDLogger.getInstance().e("cid==" + cid);
			// The reply may be null, which parseUpdateResult treats as a failure.
			String rv = XianyuHttpUtils.httpPost(updateURL, paramValues);
			XHHDLogger.getInstance().i(" The dateResult result is :" + rv);
			parseUpdateResult(rv);
		}catch (Exception e){
			XHHDLogger.getInstance().setTesting(4086, 2, "error:" + e.getMessage());
			notifyFailed(e.getMessage());
		}

	}
}
