// Stand-in for the app's back-end, started for a test run: surefire names this RunListener; the
// first construction starts ONE stand-in server on a free loopback port and sets the system
// property "zhfj.server" (read by the app's Const.baseServiceUrl) to its address.
package stubserver;

import org.junit.runner.notification.RunListener;

public class ServerRunListener extends RunListener {
    public ServerRunListener() {
        ensureStarted();
    }

    /** Idempotent, also across class loaders: an already set "zhfj.server" is left as it is. */
    public static synchronized String ensureStarted() {
        String url = System.getProperty("zhfj.server");
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:" + StubServer.start(0);
            System.setProperty("zhfj.server", url);
        }
        return url;
    }
}
