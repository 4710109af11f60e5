package com.belverix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.belverix.core.ChannelManager;
import com.belverix.zjzr2.UnityPlayerActivity;
import com.talvirio.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The start (not part of the default test run): Robolectric is the Android host, the engine is a
 * stand-in, and this plays the Unity scripts' part. It brings up the SDK server stand-in, launches
 * UnityPlayerActivity, hands ChannelManager.init a bridge that prints each callUnity, then runs
 * the calls file: one call a line, "class staticMethod arg ...", the last argument taking the rest
 * of the line and a missing last one read as "" (JSON text where the method takes a JSONObject or
 * an int[]). Context and Activity parameters get the launched activity and take no text; of several
 * methods of one name, the one whose count of text parameters is the line's count of arguments.
 *
 * mvn test -Dtest=Start -Dcalls=src/test/resources/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is started with the installed app's version name.
        SdkServer server = SdkServer.start(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        try {
            UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
            ChannelManager.init(activity, (action, params) -> System.out.println("callUnity " + action + " " + params));
            // Prints the start-up messages and sets the count the first call starts from.
            int sent = idle(0);
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/resources/calls.txt")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // At most three parts, so the rest keeps its inner spaces; e.g. "a.B m u9 {\"x\":
                // 1}" gives the rest "u9 {\"x\": 1}", which counts as 3 words.
                String[] head = line.split("\\s+", 3);
                String rest = head.length > 2 ? head[2] : "";
                int words = rest.isEmpty() ? 0 : rest.split("\\s+").length;
                Method method = null;
                for (Method m : Class.forName(head[0]).getMethods()) {
                    // The first method of the name is kept, and a later one replaces it only if
                    // its text count equals the words. With overloads taking 1 and 2 text
                    // parameters and a 2-word rest, the 2-parameter one wins. A name the class
                    // lacks leaves method null, and the next line throws, ending the run.
                    if (m.getName().equals(head[1]) && (method == null || textCount(m) == words)) {
                        method = m;
                    }
                }
                Class<?>[] types = method.getParameterTypes();
                int count = textCount(method);
                // At most count pieces, so the last argument takes the rest of the line. With
                // count 2, "u9 {\"x\": 1}" gives "u9" and "{\"x\": 1}". Fewer words leave the
                // later texts "" through the j check.
                String[] texts = count == 0 ? new String[0] : rest.split("\\s+", count);
                Object[] args = new Object[types.length];
                for (int i = 0, j = 0; i < types.length; i++) {
                    // Context and Activity parameters take the launched activity and use no text.
                    if (Context.class.isAssignableFrom(types[i])) {
                        args[i] = activity;
                        continue;
                    }
                    String text = j < texts.length ? texts[j++] : "";
                    // Other types get the raw text. A missing int becomes "", which
                    // Integer.valueOf rejects with an exception.
                    args[i] = types[i] == JSONObject.class ? new JSONObject(text)
                            : types[i] == int[].class ? ints(new JSONArray(text))
                            : types[i] == int.class ? Integer.valueOf(text)
                            : types[i] == float.class ? Float.valueOf(text)
                            : types[i] == boolean.class ? Boolean.valueOf(text) : text;
                }
                // The receiver is null because only static methods are called.
                Object result = method.invoke(null, args);
                if (method.getReturnType() != void.class) {
                    // int[] results are printed element by element rather than as an array
                    // reference.
                    System.out.println("return " + (result instanceof int[] ? Arrays.toString((int[]) result) : result));
                }
                sent = idle(sent);
            }
        } finally {
            server.stop();
        }
    }

    /** The parameters read from the line's text: all but the Context (or Activity) ones. */
    private static int textCount(Method method) {
        int count = 0;
        for (Class<?> type : method.getParameterTypes()) {
            count += Context.class.isAssignableFrom(type) ? 0 : 1;
        }
        return count;
    }

    private static int[] ints(JSONArray array) throws JSONException {
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            // getInt throws for items that aren't numbers.
            values[i] = array.getInt(i);
        }
        return values;
    }

    /** Runs the posted work, then prints the UnitySendMessage calls after the first sent. */
    private static int idle(int sent) {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("UnityPlayer");
        for (ShadowLog.LogItem item : messages.subList(sent, messages.size())) {
            System.out.println("UnitySendMessage " + item.msg);
        }
        // The new total becomes the next call's starting point.
        return messages.size();
    }
}
