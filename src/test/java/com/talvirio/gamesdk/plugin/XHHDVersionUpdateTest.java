package com.talvirio.gamesdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.belverix.GameTest;
import com.sun.net.httpserver.HttpServer;
import com.talvirio.gamesdk.XhhdFuseSDK;
import com.talvirio.gamesdk.bean.InitalizeBean;
import com.talvirio.gamesdk.inter.IInitalizeInter;
import com.talvirio.gamesdk.view.UpdateDialog;
import com.talvirio.server.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The update check that the fused SDK posts at start, against the SDK server stand-in.
 */
public class XHHDVersionUpdateTest extends GameTest {
    @Test
    public void aForcedUpdateIsStoredAndShowsTheDialog() throws Exception {
        // Cleared first so the poll below waits for this run's reply, not a stored one.
        XhhdFuseSDK.getInstance().setInitalizeBean(null);
        SdkServer server = SdkServer.start("2.0.0");
        try {
            startGame();
            // The reply arrives asynchronously, so this polls up to 100 times at 100 ms, about 10
            // s, until a bean is stored.
            for (int i = 0; i < 100 && XhhdFuseSDK.getInstance().getInitalizeBean() == null; i++) {
                Thread.sleep(100);
            }
        } finally {
            server.stop();
        }
        InitalizeBean bean = XhhdFuseSDK.getInstance().getInitalizeBean();
        assertEquals(1, bean.getUpdate_force());
        assertTrue(bean.getUpdateData().getUpdate_log().contains("2.0.0 is available (installed: 1.0.0)"));
        // The dialog is posted to the main thread, so the looper is drained before it is looked
        // up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
    }

    @Test
    public void aReplyWhoseCodeIsNot1StoresNothingAndTellsTheListener() throws Exception {
        List<String> failures = new CopyOnWriteArrayList<>();
        XhhdFuseSDK.getInstance().setIInitalizeInter(new IInitalizeInter() {
            @Override
            public void onSuccess(InitalizeBean bean) {
            }

            @Override
            public void onFailed(String msg) {
                failures.add(msg);
            }
        });
        try {
            // Code "0" stores no bean and passes the reply's msg to onFailed; at least one request
            // must have reached the server.
            assertTrue(reply("{\"code\":\"0\",\"msg\":\"no game\"}") > 0);
        } finally {
            // Reset in finally so the singleton's listener doesn't carry over into later tests.
            XhhdFuseSDK.getInstance().setIInitalizeInter(null);
        }
        assertNull(XhhdFuseSDK.getInstance().getInitalizeBean());
        assertTrue(failures.contains("no game"));
    }

    @Test
    public void aForcedUpdateWithoutUpdateDataIsStoredAndShowsNoDialog() throws Exception {
        // Code 1 with updateForceApp 1 but no update data stores the force flag and shows no
        // dialog.
        reply("{\"code\":\"1\",\"data\":{\"updateForceApp\":1}}");
        assertEquals(1, XhhdFuseSDK.getInstance().getInitalizeBean().getUpdate_force());
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts the game against a local server that gives this reply, runs the check once more and counts the requests. */
    private int reply(String json) throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free port, which is read back for the property.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] reply = json.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        http.start();
        System.setProperty(SdkServer.PORT_PROPERTY, String.valueOf(http.getAddress().getPort()));
        try {
            startGame();
            // The bean from start-up is cleared, and updates() runs the check once more, so the
            // result reflects this explicit call.
            XhhdFuseSDK.getInstance().setInitalizeBean(null);
            XHHDVersionUpdate.getInstance().updates();
        } finally {
            // Cleared even on failure, so later tests don't point at this stopped server.
            System.clearProperty(SdkServer.PORT_PROPERTY);
            http.stop(0);
        }
        return requests.get();
    }
}
