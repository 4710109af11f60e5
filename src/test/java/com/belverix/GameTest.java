/*
 * Base for the Robolectric tests. startGame builds UnityPlayerActivity and hands
 * ChannelManager.init a bridge that records each callUnity, then runs setup and drains the main
 * looper. Tests read the recorded events and the Android log lines by tag, and they send messages
 * through dispatch and login as the Unity scripts would.
 */
package com.belverix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belverix.core.ChannelManager;
import com.belverix.zjzr2.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Starts the game as the launcher does and plays the Unity scripts' part: an AndroidBridge that
 * records each callUnity as "action {params}".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected final List<String> events = new ArrayList<>();
    protected ActivityController<UnityPlayerActivity> controller;
    protected UnityPlayerActivity activity;

    protected UnityPlayerActivity startGame() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        // init gets the built activity before setup runs its lifecycle. The TreeMap orders params
        // by key, so an event string compares exactly, e.g. "login {channel=5, statusCode=2,
        // ...}".
        ChannelManager.init(controller.get(), (action, params) -> events.add(action + " " + new TreeMap<>(params)));
        activity = controller.setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs everything posted to the main looper, so callbacks have finished before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void dispatch(String message, String json) throws Exception {
        // The JSON is parsed here, so malformed test input throws before anything is dispatched.
        ChannelManager.DispathMessage(message, new JSONObject(json));
        idle();
    }

    /** The channel drops a login within 2 s of the last one, so each test's login waits that out. */
    protected static void login() throws Exception {
        Thread.sleep(2100);
        dispatch("login", "{}");
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only that tag's messages, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static boolean logged(String tag, String part) {
        for (String msg : logs(tag)) {
            if (msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
