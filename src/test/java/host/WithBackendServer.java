package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.esri.core.internal.tasks.TaskExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;

import standin.server.BackendServer;

/** A test class whose tests each run against a fresh back-end stand-in, which the app's serverURL points at. */
public abstract class WithBackendServer {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
    }

    /**
     * Lets the app's running requests end and their results reach the main looper (for up to 10 s) before the
     * server stops, so that no request of a test outlives it and shows its result in the next test.
     */
    @After
    public void stopServer() throws Exception {
        Screens.waitFor(() -> {
            if (requestsRunning()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return !requestsRunning();
        }, 10000);
        server.stop();
    }

    /**
     * Whether a request of the app runs: a ServiceRequest's thread, an AsyncTask (HttpPostTask and others) or a
     * map task on the map SDK's shared pools (an identify).
     */
    protected static boolean requestsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("ServiceRequest-")) {
                return true;
            }
        }
        for (Executor pool : new Executor[]{AsyncTask.THREAD_POOL_EXECUTOR, TaskExecutors.requestPool, TaskExecutors.auxPool}) {
            if (((ThreadPoolExecutor) pool).getActiveCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
