/*
 * Declares the one callback by which native code hands the Unity scripts a named action and its
 * string parameters.
 */
package com.belverix.core;

import java.util.Map;

/**
 * The Unity side's receiver of events. The Unity scripts implement it and hand it to
 * ChannelManager.init.
 */
public interface AndroidBridge {
    void callUnity(String action, Map<String, String> params);
}
