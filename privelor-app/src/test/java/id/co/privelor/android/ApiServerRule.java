package id.co.privelor.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import stub.apiserver.ApiServer;

/**
 * Runs the stand-in API server (stubs/) on the port the app's api_base_url setting names, fresh
 * from its seed for each test, and lets a test wait for work that ends on the main thread.
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() {
        server = ApiServer.start(ApiServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ApiServer server() {
        return server;
    }

    /** A state the test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }
}
