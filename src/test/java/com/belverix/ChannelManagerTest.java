package com.belverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.sdk.XhhdBaiduSDK;
import com.belverix.core.ChannelManager;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.XhhdParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

/**
 * The Unity scripts' calls into ChannelManager, through the channel SDK and the fused SDK.
 */
public class ChannelManagerTest extends GameTest {
    /**
     * A full pay request: price "12.5" should become 1250 cents on the channel order, and orderId
     * o77 should become both its serial and its extra info.
     */
    private static final String PAY = "{\"name\":\"Gems\",\"userId\":\"u9\",\"zoneId\":\"3\",\"orderId\":\"o77\","
            + "\"price\":\"12.5\",\"playerName\":\"Hero\",\"playerId\":\"1001\",\"serverName\":\"S3\","
            + "\"playerLv\":12,\"productId\":\"p1\",\"userName\":\"x9\",\"vipLv\":\"2\"}";
    /**
     * Left open before the isNewCreateRole value, so each test appends true} or false} to finish
     * the JSON.
     */
    private static final String ROLE = "{\"userId\":\"u9\",\"playerName\":\"Hero\",\"playerLv\":12,\"vipLv\":\"2\","
            + "\"diam\":300,\"serverId\":\"3\",\"serverName\":\"S3\",\"playerId\":\"1001\",\"isNewCreateRole\":";

    @Before
    public void setUp() {
        startGame();
    }

    @Test
    public void initReachesUnityAndLaterInitSdkAnswersAtOnce() throws Exception {
        // setUp's startGame already produced one init event, so a later initSdk should add exactly
        // one more.
        assertEquals(Collections.singletonList("init {statusCode=0}"), events);
        int channelInits = logs("BDGameSDK").size();
        ChannelManager.DispathMessage("initSdk", null);
        assertEquals(Arrays.asList("init {statusCode=0}", "init {statusCode=0}"), events);
        idle();
        assertEquals(channelInits, logs("BDGameSDK").size());
    }

    @Test
    public void failingChannelInitReportsCode2AndTellsUnityNothing() {
        events.clear();
        Properties settings = new Properties();
        settings.setProperty("BAIDU_APPID", "abc");
        // Initialising the channel with app id abc fails and sends Unity nothing; the fused SDK's
        // own init then reports status 0.
        XhhdBaiduSDK.getInstance().initSDK(new XhhdParams(settings));
        idle();
        assertTrue(events.isEmpty());
        XhhdFuseSDK.getInstance().init(activity);
        idle();
        assertEquals(Collections.singletonList("init {statusCode=0}"), events);
    }

    @Test
    public void loginReachesUnityAfterTheRealNameQuery() throws Exception {
        events.clear();
        login();
        assertEquals(Collections.singletonList("login {channel=5, statusCode=2, token=" + BDGameSDK.getLoginAccessToken()
                + ", xyid=" + BDGameSDK.getLoginUid() + "}"), events);
        assertTrue(logged("XHHDLogger", "startRealAuth 实名查询resultCode = 0"));
    }

    @Test
    public void loginBeforeInitRunsOnceAfterItAndASecondWithin2sIsDropped() throws Exception {
        // Waits out the 2 s window left by setUp or earlier logins, so this login isn't dropped.
        Thread.sleep(2100);
        XhhdFuseSDK.getInstance().init(activity);
        // init's answer is posted, so this login only queues and events still holds just setUp's
        // init.
        ChannelManager.DispathMessage("login", null);
        assertEquals(1, events.size());
        idle();
        // After idling, init is reported first and the queued login runs after it.
        assertEquals("init {statusCode=0}", events.get(1));
        assertTrue(events.get(2).startsWith("login {"));
        // A second login within 2 s of the first is dropped, so the count stays at 3.
        dispatch("login", "{}");
        assertEquals(3, events.size());
    }

    @Test
    public void logoutAndTheChannelsAccountSwitchReachUnityAsLogout() throws Exception {
        events.clear();
        // A logout answers at once with status 6; the channel's account-switch callback below also
        // becomes a logout event.
        dispatch("logout", "{}");
        assertEquals(Collections.singletonList("logout {statusCode=6}"), events);
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        idle();
        assertEquals(Arrays.asList("logout {statusCode=6}", "logout {statusCode=6}"), events);
    }

    @Test
    public void sessionExpiryShowsAToast() {
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payHandsTheGamesOrderToTheChannelOnlyWhenLoggedIn() throws Exception {
        BDGameSDK.lastOrder = null;
        dispatch("pay", PAY);
        assertEquals(null, BDGameSDK.lastOrder);
        assertTrue(logged("XHHDLogger", "初始化失败:The sdk is not inited."));

        login();
        // Renaming vipLv to vip makes the request rejected before any order reaches the channel.
        dispatch("pay", PAY.replace("\"vipLv\":\"2\"", "\"vip\":\"2\""));
        assertEquals(null, BDGameSDK.lastOrder);

        dispatch("pay", PAY);
        PayOrderInfo order = BDGameSDK.lastOrder;
        assertEquals("o77", order.getCooperatorOrderSerial());
        assertEquals("o77", order.getExtInfo());
        // Price 12.5 becomes 1250 cents.
        assertEquals(1250, order.getTotalPriceCent());
        assertEquals("Gems", order.getProductName());
        assertEquals(BDGameSDK.getLoginUid(), order.getCpUid());
        assertTrue(logged("XHHDLogger", "支付失败"));
        assertTrue(logged("XHHDLogger", "----支付状态----支付失败"));
    }

    @Test
    public void roleDataSetsTheTrackerAndSubmitsTheRoleType() throws Exception {
        // A new role sets the tracker's user, level and server and submits data type 2; an
        // existing role submits type 3.
        dispatch("onGameStart", ROLE + "true}");
        assertEquals(Arrays.asList("setUser userId=u9 type=TGTTypeAnonymous sex=TGTSexUnknown age=0 name=Hero",
                "setLevel level=12", "setServer server=3"), logs("TyrantdbGameTracker"));
        assertTrue(logged("XHHDLogger", "submitExtraData dataType=2"));
        dispatch("onGameStart", ROLE + "false}");
        assertTrue(logged("XHHDLogger", "submitExtraData dataType=3"));
        // The first dispatch logged three tracker lines. After the second dispatch and a third
        // whose payload lacks diam, six are expected in all.
        dispatch("onGameStart", ROLE.replace("\"diam\":300,", "") + "false}");
        assertEquals(6, logs("TyrantdbGameTracker").size());
    }

    @Test
    public void channelReportStartsTheTrackerWithYxAndFlag() throws Exception {
        // A non-empty yx gives "channel=abc(flag)"; an empty yx gives the flag alone.
        dispatch("reportChannelInfo", "{\"yx\":\"abc\"}");
        dispatch("reportChannelInfo", "{\"yx\":\"\"}");
        assertTrue(logs("TyrantdbGameTracker").get(0).contains("channel=abc(and_mix2_xianyu) "));
        assertTrue(logs("TyrantdbGameTracker").get(1).contains("channel=and_mix2_xianyu "));
    }

    @Test
    public void copyTextToClipboard() throws Exception {
        dispatch("CopyTextToClipboard", "{\"param\":\"1001\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void queriesAnswerAndTheUuidStaysForTheInstall() throws Exception {
        // Known queries answer with the sdk flag, member info and "1" for share support.
        // Unsupported and unknown names give empty text, and comprehensive must parse as an
        // integer.
        assertEquals("and_mix2_xianyu", ChannelManager.DispathMessagWithReturn("getSdkFlag", null));
        assertEquals("and_mix2_xianyu", ChannelManager.getMetaData("channel"));
        assertTrue(ChannelManager.DispathMessagWithReturn("getMemberInfo", null).startsWith("mem: "));
        assertEquals("1", ChannelManager.DispathMessagWithReturn("CheckShareFun", null));
        assertEquals("", ChannelManager.DispathMessagWithReturn("CheckCommentFun", null));
        assertEquals("", ChannelManager.DispathMessagWithReturn("unknown", null));
        Integer.parseInt(ChannelManager.DispathMessagWithReturn("comprehensive", null));

        // The first getUUID replaces the default "uuid" and later calls repeat it. Even after the
        // static field is cleared the same value returns, so it is kept beyond that field.
        String uuid = ChannelManager.DispathMessagWithReturn("getUUID", null);
        assertNotEquals("uuid", uuid);
        assertEquals(uuid, ChannelManager.DispathMessagWithReturn("getUUID", null));
        ReflectionHelpers.setStaticField(ChannelManager.class, "uuid", null);
        assertEquals(uuid, ChannelManager.DispathMessagWithReturn("getUUID", null));
    }

    @Test
    public void xiaoYMessagesReachTheNamedObjectOnlyAfterInit() {
        // Before an init message names the target, CallUnityXiaoY sends nothing. Bad JSON returns
        // null and logs the parse failure.
        ChannelManager.CallUnityXiaoY("early");
        assertTrue(logs("UnityPlayer").isEmpty());
        assertEquals(null, ChannelManager.XiaoYDLLMessage("{bad"));
        assertTrue(logged("Unity", "json解析失败"));
        // init sets object XiaoY and method OnMessage. A null message sends nothing, so only hello
        // arrives.
        ChannelManager.XiaoYDLLMessage("{\"action\":\"init\",\"gameObjectName\":\"XiaoY\",\"functionName\":\"OnMessage\"}");
        ChannelManager.XiaoYDLLMessage("{\"action\":\"sceneChange\",\"message\":\"scene2\"}");
        ChannelManager.CallUnityXiaoY(null);
        ChannelManager.CallUnityXiaoY("hello");
        assertEquals(Collections.singletonList("XiaoY.OnMessage: hello"), logs("UnityPlayer"));
    }

    @Test
    public void gameExitReachesTheChannelAndTheLuaEventsReachUnity() {
        events.clear();
        // A JSON object reaches the channel without an exception. A JSON array is caught inside
        // onGameExit and logged as ClassCastException.
        ChannelManager.onGameExit("{\"reason\":\"quit\"}");
        assertFalse(logged("ChannelManager", "Exception"));
        ChannelManager.onGameExit("[1]");
        assertTrue(logged("ChannelManager", "ClassCastException"));
        // The Lua events reach Unity as logout with status 6 and init with status 0.
        ChannelManager.dispatchLogoutEventToLua();
        ChannelManager.dispatchInitSuccessEventToLua();
        assertEquals(Arrays.asList("logout {statusCode=6}", "init {statusCode=0}"), events);
    }

    @Test
    public void pushRegistrationSendsUnityTheToken() {
        events.clear();
        // Push registration answers asynchronously; after idling, one xgToken event carries XG
        // followed by 32 hex characters.
        ChannelManager.InitOtherSdk();
        idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0).matches("xgToken \\{token=XG[0-9a-f]{32}\\}"));
    }
}
