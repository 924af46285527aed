package host;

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

    @After
    public void stopServer() {
        server.stop();
    }
}
