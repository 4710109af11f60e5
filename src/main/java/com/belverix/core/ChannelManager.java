/*
 * Routes named requests from the Unity side to one registered channel SDK and sends results back
 * through the AndroidBridge or UnitySendMessage. All state is static: init must run first to set
 * the activity, context and bridge, and registerChannelSdk sets the SDK. Until the SDK is set, the
 * forwarding methods do nothing. DispathMessage handles one-way calls, and DispathMessagWithReturn
 * answers queries at once with a string. Once RecordInitSucc has set initSucc, later initSdk calls
 * reply straight to Unity with status "0" and do not initialise again.
 */
package com.belverix.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.xindong.tyrantdb.TyrantdbGameTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChannelManager {
    /**
     * Set by init along with context, which holds the same object; null until then, so getUDID,
     * showTip, getMemberInfo and getMetaData need init to have run.
     */
    private static Activity activity;
    private static Context context;
    private static AndroidBridge bridge;
    private static IBaseSDK sdk;
    private static String uuid;
    /**
     * Set only by RecordInitSucc and never cleared here; initSdk reads it to decide between
     * replying and initialising.
     */
    private static boolean initSucc;
    /**
     * Last value passed to SetComprehensive, returned as text for the "comprehensive" query; 0
     * until set.
     */
    private static int comprehensiveH = 0;
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Both names are set by an "init" action in XiaoYDLLMessage; CallUnityXiaoY drops every
     * message until both are non-null.
     */
    private static String gameObjectName = null;
    private static String functionName = null;
    /**
     * Registers no SDK; call registerChannelSdk separately before any forwarding call can reach
     * one.
     */
    public static void init(Activity activity, AndroidBridge bridge) {
        ChannelManager.activity = activity;
        ChannelManager.context = activity;
        ChannelManager.bridge = bridge;
    }

    /**
     * Callers always pass the literal as lhs, so a null message compares false instead of
     * throwing.
     */
    private static boolean isEqual(String lhs, String rhs)
    {
        return lhs.equalsIgnoreCase(rhs);
    }

    public static void setupSdk(JSONObject param)
    {
        Log.i("ChannelManager", "setupSdk");
        if(sdk != null)
        {
            
            sdk.setupSdk(param);
        }
    }

    /**
     * Posts the SDK call to the UI thread; sdk is checked before posting, and getActivity must
     * already be set or the post throws.
     */
    public static void levelup(final JSONObject param)
    {
        if(sdk != null)
        {
            ChannelManager.getActivity().runOnUiThread(new Runnable(){
                public void run()
                {
                    sdk.levelup(param);
                }
            });
        }
    }

    /**
     * param is ignored. After a recorded success the reply is the same "init"/statusCode "0"
     * payload as dispatchInitSuccessEventToLua; with no SDK and no prior success, nothing is sent
     * back.
     */
    public static void initSdk(JSONObject param)
    {
        Log.i("ChannelManager",  "initSdk"+"&&"+initSucc);
        if(initSucc)
        {
            Map<String, String> map = new HashMap<String, String>();
            map.put("statusCode", "0");
            CallUnity("init", map);
        }else {
            if(sdk != null)
            {
                sdk.initSdk(activity, context);
            }
        }
    }

    public static void login(JSONObject param)
    {
        Log.i("ChannelManager", "login");
        if(sdk != null)
        {
            sdk.login(param);
        }
    }

    public static void logout(JSONObject param)
    {
        if(sdk != null)
        {
            sdk.logout(param);
        }
    }

    public static void pay(JSONObject param)
    {
        if(sdk != null)
        {
            sdk.pay(param);
        }
    }

    public static void showUserCenter(JSONObject param)
    {
        if(sdk != null)
        {
            sdk.showUserCenter(param);
        }
    }

    public static void destory(){
        if (sdk != null){
            sdk.destory();
        }
    }

    /**
     * Lazily loads the id once per process; the outer null check skips the lock after the first
     * call. The context must be set by init.
     */
    public static String getUDID()
    {
        if(uuid == null)
        {
            synchronized (ChannelManager.class)
            {
                // One id for the install, made once and kept in device_id.xml.
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                // Reading prefs again inside the lock lets a thread that waited pick up the id the
                // first thread committed, instead of making a second one.
                uuid = prefs.getString(PREFS_DEVICE_ID, null);
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString();
                    // commit writes synchronously, so the id is on disk before any caller sees it.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
                }
            }
        }
        return uuid;
    }

    /**
     * With no SDK registered, a fixed placeholder flag is returned instead of null.
     */
    public static String getSdkFlag() {
        if (sdk != null) {
            return sdk.getSdkFlag();
        }
        return "sdk_andriod_test";
    }

    public static void dispatchLogoutEventToLua()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("statusCode", "6");
        CallUnity("logout", map);
    }

    public static void dispatchInitSuccessEventToLua()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("statusCode", "0");
        CallUnity("init", map);
    }

    /**
     * Drops the event silently when no bridge was given to init.
     */
    public static void CallUnity(String action, Map<String, String> params) {
        if (bridge != null) {
            bridge.callUnity(action, params);
        }
    }

    /**
     * Replaces any earlier SDK; passing null turns forwarding off again.
     */
    public static void registerChannelSdk(IBaseSDK sdk)
    {
        Log.i("ChannelManager", "registerChannelSdk");
        ChannelManager.sdk = sdk;
    }

    public static Activity getActivity()
    {
        return activity;
    }

    public static void showTip(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Names match without regard to case, e.g. "LOGIN" runs login(param). clickQQ, clickWX and any
     * unknown name go to sdk.handlerMessage with only the name, and param is dropped; with no SDK
     * they are ignored.
     */
    public static void DispathMessage(String message, JSONObject param) {
        Log.i("callNative", message);
        if (isEqual("setupSdk", message)) {
            setupSdk(param);
        }else if(isEqual("initSdk", message)) {
            initSdk(param);
        }
        else if(isEqual("onGameStart", message))
        {
            onGameStart(param);
        }
        else if(isEqual("login", message))
        {
            login(param);
        }
        else if(isEqual("logout", message))
        {
            logout(param);
        }
        else if(isEqual("pay", message)) {
            pay(param);
        }
        else if(isEqual("showUserCenter", message)) {
            showUserCenter(param);
        }
        else if(isEqual("clickQQ", message)) {
            Log.i("callNative", "回调qq");
            if(sdk != null) sdk.handlerMessage(message);
        }
        else if(isEqual("clickWX", message)) {
            Log.i("callNative", "回调微信");
            if(sdk != null) sdk.handlerMessage(message);
        }
        else if(isEqual("levelup", message))
        {
            levelup(param);
        }
        else if(isEqual("reportChannelInfo", message))
        {
            reportChannelInfo(param);
        }
        else if(isEqual("CopyTextToClipboard", message))
        {
            CopyTextToClipboard(param);
        }
        else if(sdk != null)
        {
            sdk.handlerMessage(message);
        }
    }

    /**
     * Unknown names and "CheckCommentFun" give "", and "CheckShareFun" always gives "1"; param is
     * unused. For example, after SetComprehensive(88) the "comprehensive" query returns "88".
     */
    public static String DispathMessagWithReturn(String message, JSONObject param) {
        String result = "";
        if (isEqual("getSdkFlag", message)) {
            result = getSdkFlag();
        }
        else if (isEqual("getUUID", message)) {
            result = getUDID();
        }else if (isEqual("getMemberInfo",message) ) {
             result = getMemberInfo();
        }else if (isEqual("CheckShareFun",message) ) {
            result = "1";
        }else if (isEqual("CheckCommentFun",message) ) {
            result = "";
        }else if (isEqual("comprehensive", message)) {
            result = GetComprehensive();
        }
        Log.i("callNativeWithReturn", message);
        return result;
    }


    public static void onGameStart(final JSONObject param)
    {
        Log.i("ChannelManager", "onGameStart");
        if(sdk != null)
        {
            // Every field below must be present with the right type; the first missing one throws
            // before the tracker calls and sdk.onGameStart, so the SDK gets nothing and the error
            // is only printed.
            ChannelManager.getActivity().runOnUiThread(new Runnable(){
                public void run()
                {
                    try {
                        String uid = param.getString("userId");
                        String nickName = param.getString("playerName");
                        int level = param.getInt("playerLv");
                        String vip = param.getString("vipLv");
                        int gem = param.getInt("diam");
                        String serverId = param.getString("serverId");
                        String serverName = param.getString("serverName");
                        String playerId = param.getString("playerId");
                        TyrantdbGameTracker.setUser(uid, TyrantdbGameTracker.TGTUserType.TGTTypeAnonymous, TyrantdbGameTracker.TGTUserSex.TGTSexUnknown, 0, nickName);
                        TyrantdbGameTracker.setLevel(level);
                        TyrantdbGameTracker.setServer(serverId);
                        sdk.onGameStart(param);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Takes raw JSON text. If it does not parse or is not an object, the cast or parse throws, and
     * the error is logged rather than reaching the SDK.
     */
    public static void onGameExit(String param)
    {
        Log.i("ChannelManager", "onGameExit");
        if(sdk != null)
        {
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                sdk.onGameExit((JSONObject) jsonParser.nextValue());
            } catch (Exception e) {
                Log.e("ChannelManager", e.toString());
            }
        }
    }

    /**
     * Copies the "param" string as a plain-text clip; a missing key or clipboard failure is
     * printed and nothing is copied.
     */
    public static void CopyTextToClipboard(final JSONObject param) {
        try {
            String result = param.getString("param");
            Log.i("CopyTextToClipboard",result + "&" + param);
            ClipboardManager myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("playerId", result);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the tracker's channel label from the SDK flag, prefixed by yx when non-empty, e.g. yx
     * "abc" with flag "f1" gives "abc(f1)". A missing yx key throws, and the tracker is not
     * initialised.
     */
    public static void reportChannelInfo(JSONObject param)
    {
        if(sdk != null)
        {
            try {
                String yx = param.getString("yx");
                String channelInfo = sdk.getSdkFlag();
                if (!yx.isEmpty()) {
                    channelInfo = String.format("%s(%s)", yx, channelInfo);
                }
                Log.i("reportChannelInfo:", channelInfo);
                TyrantdbGameTracker.init(getActivity(), "YOUR_TYRANTDB_APP_ID", channelInfo, "", false);
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Integer division floors both sizes to whole MiB, e.g. availMem 1610612736 becomes 1536,
     * giving "mem: 1536M / 3840M" on a device reporting 4026531840 total.
     */
    public static String getMemberInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        long m = 1024 * 1024;
        return "mem: " + info.availMem / m + "M / " + info.totalMem / m + "M";
    }

    public static void RecordInitSucc()
    {
        Log.i("ChannelManager", "RecordInitSucc111"+initSucc);
        initSucc = true;
        Log.i("ChannelManager", "RecordInitSucc222"+initSucc);
    }
    public static void InitOtherSdk()
    {
        Log.i("ChannelManager", "InitOtherSdk");
        if(sdk != null) sdk.InitOtherSdk();
    }
    public static void requestLocation(String result)
    {
        ChannelManager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    
    public static void SetComprehensive(int heights) {
        Log.d("[android]", "set full bar " + heights);
        comprehensiveH = heights;
    }

    private static String GetComprehensive() {
        return comprehensiveH + "";
    }
    //get metaData by key
    public static String getMetaData(String key)
    {
        String packageName = getActivity().getPackageName();
        PackageManager pm = getActivity().getPackageManager();
        String meta = "";
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            meta = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return meta;
    }

    /**
     * "init" stores the target names for CallUnityXiaoY, "sceneChange" forwards the "message"
     * field to the SDK, and other actions are only logged. If gameObjectName is present but
     * functionName is missing, the first is already stored when the exception is thrown. The
     * method always returns null.
     */
    public static String XiaoYDLLMessage(String jsonStr)
    {
        try
        {
            JSONObject data = new JSONObject(jsonStr);
            String action = data.getString("action");
            if ("init".equalsIgnoreCase(action))
            {
                gameObjectName = data.getString("gameObjectName");
                functionName = data.getString("functionName");
            }
            else if("sceneChange".equalsIgnoreCase(action)) {
                if(sdk != null)
                {
                    sdk.handlerMessage(data.getString("message"));
                }
            }
            Log.d("ChannelManager", String.format("xiaoy初始化 data :%s", jsonStr));
        }
        catch (JSONException e) {
            Log.w("Unity", String.format("xiaoy初始化 json解析失败, jsonStr:%s, error:%s", jsonStr, e.getMessage()));
        }
        return null;
    }

    /**
     * Needs a prior "init" action in XiaoYDLLMessage; messages sent before that, and null
     * messages, are logged and dropped.
     */
    public static void CallUnityXiaoY(String message)
    {
        Log.d("ChannelManager","xiaoy message :" + message);
        if (gameObjectName == null || functionName == null)
        {
            Log.w("ChannelManager","xiaoy gameObjectName == nil or functionName == nil");
            return;
        }

        if (message == null)
        {
            Log.w("ChannelManager","xiaoy args == nil");
            return;
        }
        UnityPlayer.UnitySendMessage(gameObjectName, functionName, message);
    }
};
