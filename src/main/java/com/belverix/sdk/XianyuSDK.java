/*
 * Adapts the Xianyu channel SDK to the game's CommonSdk interface. The game passes in JSON
 * objects, and each call becomes a call on XhhdFuseSDK, XianyuUser or XianyuPay. Init, login,
 * logout and payment are posted to the UI thread of the activity that ChannelManager returns,
 * while onGameStart runs on the caller's thread. onGameStart and pay copy JSON fields into the
 * SDK's own data beans before handing them over.
 */
package com.belverix.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belverix.CommonSdk;
import com.belverix.core.ChannelManager;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.UserExtraData;
import com.talvirio.gamesdk.bean.XHHDPayParams;
import com.talvirio.gamesdk.plugin.XianyuPay;
import com.talvirio.gamesdk.plugin.XianyuUser;

import org.json.JSONException;
import org.json.JSONObject;

public class XianyuSDK extends CommonSdk {
    private static final String TAG = "channel-ast";
    private Activity activity;
    private Context context;
    /**
     * Returned by getSdkFlag, and also appended as the last hyphen-separated segment of every
     * payment extension string.
     */
    private String ChannelId = "and_mix2_xianyu";
    /**
     * Used as the log tag only in the constructor and getSdkFlag; the other methods log under TAG.
     */
    private String yxsource = "xianyu";

    public XianyuSDK(Activity activity) {
        this.activity = activity;
        // Until initSdk runs, the context is the activity itself; initSdk replaces both fields
        // with the values it is given.
        this.context = activity;
        Log.i(yxsource, "创建sdk");
    }

    @Override
    public String getSdkFlag() {
        Log.i(yxsource, "getSdkFlag");
        return ChannelId;
    }

    @Override
    public void reportChannelInfo(JSONObject reportInfo) {

    }

    @Override
    public void initSdk(Activity activity, Context context) {
        // The fields are set before the Runnable is posted, so the deferred init reads the
        // activity passed here, not the one from the constructor.
        this.context = context;
        this.activity = activity;
        Log.i(TAG, "@@@init sdk start.");
        ChannelManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XhhdFuseSDK.getInstance().init(XianyuSDK.this.activity);
            }
        });
    }

    @Override
    public void showUserCenter(JSONObject extra) {
        ChannelManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void login(JSONObject extra) {
        ChannelManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XianyuUser.getInstance().login();
            }
        });
    }

    @Override
    public void logout(JSONObject extra) {
        ChannelManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logout goes through the SDK's account-switch call; no separate logout call is
                // made here.
                XianyuUser.getInstance().switchLogin();
            }
        });
    }

    @Override
    public void onGameStart(JSONObject extra) {
        // All eight keys must be present and of the right type. A missing or mistyped key throws
        // before submitExtraData, so nothing is reported and only a stack trace is printed.
        try {
            String roleName = extra.getString("playerName");
            String roleLevel = extra.getString("playerLv");
            String vip = extra.getString("vipLv");
            // diam is the only value read with getInt here; it becomes the role's money count.
            int diams = extra.getInt("diam");
            String serverId = extra.getString("serverId");
            String serverName = extra.getString("serverName");
            String roleId = extra.getString("playerId");
            boolean isNewRole = extra.getBoolean("isNewCreateRole");
            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setServerID(serverId);
            userExtraData.setServerName(serverName);
            userExtraData.setRoleID(roleId);
            userExtraData.setRoleName(roleName);
            userExtraData.setRoleLevel(roleLevel);
            userExtraData.setMoneyNum(diams);
            userExtraData.setRoleGameName(roleName);
            userExtraData.setRoleVIP(vip);
            // Data type 2 is sent for a freshly created role and 3 otherwise; for example,
            // isNewCreateRole false gives setDataType(3).
            if (isNewRole) {
                userExtraData.setDataType(2);
            } else {
                userExtraData.setDataType(3);
            }
            XianyuUser.getInstance().submitExtraData(userExtraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(JSONObject param) {
        Log.e(TAG,"@@ 充值接口");
        // All parsing runs inside the UI-thread Runnable, so a JSONException is caught there and
        // never reaches pay's caller.
        ChannelManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing key here aborts the payment; the game's pay state hears the error.
                try {
                    String productName = param.getString("name");
                    String userId = param.getString("userId");
                    String zoneId = param.getString("zoneId");
                    String cpOrderId = param.getString("orderId");
                    String money = param.getString("price");
                    String productDesc = param.getString("name");
                    String roleName = param.getString("playerName");
                    String roleId = param.getString("playerId");
                    String serverName = param.getString("serverName");
                    // The server id sent to the SDK is the zoneId value; no serverId key is read.
                    String serverId = zoneId;
                    int roleLevel = param.getInt("playerLv");
                    String itemId = param.getString("productId");
                    String xianyuId = param.getString("userName");
                    String vip = param.getString("vipLv");
                    // Joins seven fields with hyphens in a fixed order. For example, server s1,
                    // role r9, user u3, order o7, product p2 and channel 5 give
                    // s1-r9-u3-o7-p2-5-and_mix2_xianyu; anything that splits it back depends on
                    // that order.
                    String ext = String.format("%s-%s-%s-%s-%s-%s-%s",
                            serverId, roleId, userId,
                            cpOrderId, itemId, String.valueOf(XhhdFuseSDK.getInstance().getCurrChannel()),
                            ChannelId);

                    XHHDPayParams xhhdPayParams = new XHHDPayParams();
                    xhhdPayParams.setCpExtension(ext);
                    xhhdPayParams.setCpOrderId(cpOrderId);
                    xhhdPayParams.setCurrency("CNY");
                    // The price is passed through as the string read from JSON, and the currency
                    // is fixed to CNY.
                    xhhdPayParams.setMoney(money);
                    xhhdPayParams.setProductId(itemId);
                    xhhdPayParams.setProductName(productName);
                    xhhdPayParams.setRoleId(roleId);
                    xhhdPayParams.setRoleName(roleName);
                    xhhdPayParams.setServerId(serverId);
                    xhhdPayParams.setServerName(serverName);
                    xhhdPayParams.setProductDesc("");
                    xhhdPayParams.setRoleLevel(roleLevel);
                    xhhdPayParams.setVip(vip);
                    Log.i("充值参数",  String.format("ext:%s,cporderid:%s,total_fee:%s," +
                            "itemId:%s,productName:%s,playerId:%s,playername:%s,zoneId:%s,servername:%s,playerLv:%s,vip:%s,", ext, cpOrderId, money,itemId, productName, roleId,
                            roleName, serverId,serverName, roleLevel, vip));
                    XianyuPay.getInstance().pay(xhhdPayParams);


                } catch (JSONException e) {
                    e.printStackTrace();
                    XhhdFuseSDK.getInstance().getPayStateCallback().getPayResultByErrCatch(e);
                }
            }
        });
    }

    @Override
    public void destory() {

    }
}
