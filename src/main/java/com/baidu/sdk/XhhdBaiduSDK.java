/*
 * Adapts Baidu's BDGameSDK to the fuse SDK's channel lifecycle through one shared instance.
 * doInitSDK reads the values set by doParseChannelParams, so parsing must come first; it then
 * configures and starts BDGameSDK and registers account, session and activity listeners. Its
 * success callback marks the state inited and replays a pending login. Login stores the Baidu uid,
 * which doPaySDK later sends as the CP user id, so payment expects a prior successful login.
 * Results flow back to the game through XhhdFuseSDK callbacks and the pay-state callback.
 */
package com.baidu.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.talvirio.gamesdk.ActivityCallbackAdapter;
import com.talvirio.gamesdk.XhhdBaseChannelSDK;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.XhhdParams;
import com.talvirio.gamesdk.bean.UserExtraData;
import com.talvirio.gamesdk.bean.XHHDPayParams;
import com.talvirio.gamesdk.utils.XHHDLogger;
import com.talvirio.gamesdk.verify.interfaces.IPayStateByGone;

import org.json.JSONObject;

public class XhhdBaiduSDK extends XhhdBaseChannelSDK {

	/**
	 * 获取实例
	 */
	public static XhhdBaiduSDK getInstance() {
		// The holder class is initialized on first access, so the instance is created lazily and
		// once, with class initialization making it thread-safe.
		return XhhdBaiduSDKInstance.INSTANCE;
	}
	
	/*
	 * 静态内部类单例模式实现
	 */
	public static class XhhdBaiduSDKInstance {
		private static final XhhdBaiduSDK INSTANCE = new XhhdBaiduSDK();
	}

	/*
	 * 构造方法设置为私有
	 */
	private XhhdBaiduSDK() {
		
	}
	
	private String appid;
	private String appkey;
	private boolean isScreenLandscape;
	/**
	 * Baidu login uid, replaced on each successful login and sent as cpUid with every payment;
	 * null until the first login succeeds.
	 */
	private String uid;
	
	@Override
	protected void doParseChannelParams(XhhdParams channelSdkParams) {
		appid = channelSdkParams.getString("BAIDU_APPID");
		appkey = channelSdkParams.getString("BAIDU_APPKEY");
		// Consumed by doInitSDK, where true selects LANDSCAPE and false selects PORTRAIT.
		isScreenLandscape = channelSdkParams.getBoolean("isScreenLandscape");
	}

	@Override
	protected void doRequestPermission(Activity activity) {}

	@Override
	protected void doInitSDK(final Activity activity) {
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// appid is kept as a string; a non-numeric value throws NumberFormatException here, before
		// BDGameSDK.init is reached.
		mBDGameSDKSetting.setAppID(Integer.parseInt(appid));
		mBDGameSDKSetting.setAppKey(appkey);
		// The domain is fixed to RELEASE; no channel parameter selects another one.
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		if(isScreenLandscape){
			XHHDLogger.getInstance().d("======横屏======");
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		}
		else{
			XHHDLogger.getInstance().d("======竖屏======");
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}
		// Initialization is asynchronous: the listeners below are registered right after this
		// call, without waiting for its result.
		BDGameSDK.init(activity, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch(resultCode){
					case 0: // 初始化成功的时候
						XHHDLogger.getInstance().d("======初始化成功======");
						XhhdFuseSDK.getInstance().onResult(1, "初始化成功");
						state = SDKState.StateInited;
						BDGameSDK.getAnnouncementInfo(activity); 
						if (loginAfterInit) {
							// The flag is cleared before login() is called, so the pending login
							// is replayed only once.
							loginAfterInit = false;
							login();
						}
						break;
					// A non-zero code only logs; no onResult is sent and state is not changed
					// here.
					default:
						XHHDLogger.getInstance().d("======初始化失败=====resultCode: "+resultCode);
						break;
				}
			}
		});
		
		// 用于监听用户中心登出账号通知
		BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0: // 登出成功的时候(点退出后回调登录界面)
					// An account switch from Baidu's floating user center is forwarded to the fuse
					// SDK; other result codes are ignored.
					XhhdFuseSDK.getInstance().onSwitchAccount();
					break;
				}
			}
		});
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only code 0 reports an expired session: the user sees a long toast and the fuse
				// SDK is told to log out.
				if (resultCode == 0) {
						Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_LONG).show();
					XhhdFuseSDK.getInstance().onLogout();
				}
			}
		});
		
		// Ties BDGameSDK to the activity given to init: resume and pause are forwarded, and
		// destroy closes the floating view shown after login.
		XhhdFuseSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter()
		{

			@Override
			public void onResume() {
				super.onResume();
				BDGameSDK.onResume(activity);
			}

			@Override
			public void onPause() {
				super.onPause();
				BDGameSDK.onPause(activity);
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				BDGameSDK.closeFloatView(activity);
			}
		});
	}

	@Override
	protected void doLoginSDK(final Activity activity) {
		XHHDLogger.getInstance().e("调用登录 : doLoginSDK");
		BDGameSDK.login(activity, new IResponse<Void>(){  
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch(resultCode){
					case 0: // 登陆成功的时候
						// Real-name status is queried and only logged; login continues without
						// waiting for its answer.
						RealAuthBaiduUt.startRealAuth(activity);
						uid = BDGameSDK.getLoginUid();
						String accessToken = BDGameSDK.getLoginAccessToken();
						state = SDKState.StateLogined;
						XhhdFuseSDK.getInstance().onResult(4, "登录成功");
						
						//组合登陆所需信息
						try {
                            // Login payload for the game, shaped like
                            // {"uid":"123","AccessToken":"abc"}; a JSON error is only printed, so
                            // onLoginResult is then skipped even though state already reads
                            // logged-in.
                            JSONObject json = new JSONObject();
							json.put("uid", uid);
							json.put("AccessToken", accessToken);
							XHHDLogger.getInstance().setTesting(0, 1, "Login success." + "uid : " + uid);
							XhhdFuseSDK.getInstance().onLoginResult(json.toString());
							
						} catch (Exception e) {
						   e.printStackTrace();
						}
						
						BDGameSDK.showFloatView(activity);
						break;
						
					// Closing the login window is silent: no result is sent and state is
					// unchanged.
					case -20: // 登陆关闭按钮退出的时候
						break;
						
					default:
						XHHDLogger.getInstance().e("登录失败"+ "resultCode:" + resultCode);
					    break;
				}
			}
		});
	}
	
	@Override
	protected void doPaySDK(Activity activity, final XHHDPayParams params) {
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(params.getOrderID()); // 订单的唯一标识
		payOrderInfo.setProductName(params.getProductName()); // 商品名称
		// Yuan string to cents, rounded: "12.5" gives 1250 and "0.01" gives 1; a non-numeric money
		// string throws NumberFormatException before Baidu is called.
		payOrderInfo.setTotalPriceCent(Math.round(Float.parseFloat(params.getMoney()) * 100)); // 商品价格,单位为："分"
		payOrderInfo.setRatio(1); // 游戏币与1元人民币的兑换比例
		// The order id is sent both as the order serial and as pass-through extra info.
		payOrderInfo.setExtInfo(params.getOrderID()); // 透传给游戏服务器的扩展信息
		// Uses the uid saved by the last successful login; before any login it is null.
		payOrderInfo.setCpUid(uid); // cp方平台的用户id。
		
		// The pay call uses the fuse SDK's context, not the activity argument.
		BDGameSDK.pay(XhhdFuseSDK.getInstance().getContext(), payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				IPayStateByGone payState = XhhdFuseSDK.getInstance().getPayStateCallback();
				
                // Codes other than 0, -30, -31 and -32 leave this empty, so the failure callback
                // then receives an empty string.
                String resultStr = "";
				switch(resultCode){
				case 0: // 支付成功的时候
					resultStr = "支付成功:" + resultDesc;
					break;
				case -30: // 关闭支付按钮退出的时候
					resultStr = "取消支付 " ;
					break;
				case -31: 
					resultStr = " 支付失败：" + resultDesc;
					break;
				case -32: 
					resultStr = "订单已经提交，支付结果未知";
					break;
				default:
					break;
				}
				XHHDLogger.getInstance().d(resultStr);
				// The game hears the outcome: success with the order, anything else as a failure.
				if (resultCode == 0) {
					payState.getPayResultBySuc(params);
				} else {
					payState.getPayResultByFailed(resultStr);
				}
			}
		});
	}

	@Override
	protected void doSubmitExtraData(Activity activity, UserExtraData extraData) {}
	
	@Override
	protected boolean doSwitchLogin(Activity activity) {
		// Returns false without calling BDGameSDK; account changes from the floating window arrive
		// through the listener set in doInitSDK.
		return false;
	}

	@Override
	protected boolean doExitSDK(final Activity activity) {
		// Returns true at once; the actual exit runs only when BDGameSDK invokes onGameExit.
		BDGameSDK.gameExit(activity, new OnGameExitListener() {			
			@Override
			public void onGameExit() {
				XhhdBaiduSDK.this.exit(activity);
			}
		});
		return true;
	}

	@Override
	protected boolean doLogoutSDK(Activity activity) {
		// Logs out of Baidu and returns true; the session-invalid listener is a separate path to
		// onLogout.
		BDGameSDK.logout();
		return true;
	}

}
