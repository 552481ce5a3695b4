package de.solreren.sopranosquiz;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Sends every https request of the JVM, the app's unchanged URLs among them, to the leaderboard
 * stand-in on loopback, keeping the path. With no stand-in set, https is refused.
 */
final class LoopbackHttps extends URLStreamHandler {

    /** System property with the stand-in's port; the factory can be set only once per JVM. */
    static final String PORT = "loopback.https.port";
    private static final String INSTALLED = "loopback.https.installed";

    static void install() {
        if (System.getProperty(INSTALLED) == null) {
            System.setProperty(INSTALLED, "true");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new LoopbackHttps() : null);
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        String port = System.getProperty(PORT);
        if (port == null) {
            throw new IOException("https refused: no leaderboard stand-in is set");
        }
        return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection(Proxy.NO_PROXY);
    }

    @Override
    protected InetAddress getHostAddress(URL url) {
        return null;
    }
}
