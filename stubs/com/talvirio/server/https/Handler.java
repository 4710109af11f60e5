/* Test/start setting, not part of the game: with -Djava.protocol.handler.pkgs=com.talvirio.server the JDK uses this
 * handler for every https URL, and it points the SDK server's address (sdk.update.example) at the local stand-in
 * SdkServer on 127.0.0.1. Every other https host is refused, so no host outside this machine is reached. */
package com.talvirio.server.https;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;

/**
 * Sends https://sdk.update.example/... as plain http to 127.0.0.1 on the port in the System
 * property "sdk.server.port".
 */
public class Handler extends URLStreamHandler {

    private static final String SDK_HOST = "sdk.update.example";

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        String port = System.getProperty("sdk.server.port");
        if (!SDK_HOST.equalsIgnoreCase(u.getHost()) || port == null || port.isEmpty()) {
            throw new UnknownHostException(u.getHost());
        }
        return new URL("http", "127.0.0.1", Integer.parseInt(port), u.getFile()).openConnection();
    }
}
