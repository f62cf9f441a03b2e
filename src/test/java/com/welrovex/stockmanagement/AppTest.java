package com.welrovex.stockmanagement;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stockapi.StockApiServer;

/** Starts the stock API's replacement from its data file on a free port for each test. */
public abstract class AppTest {
    protected static final String DATABASE = "shopdb";
    protected static final String PASSWORD = "secret";

    private HttpServer server;
    /** What a clerk types as the host: 127.0.0.1:<port>. */
    protected String host;

    @Before
    public void startStockApi() throws Exception {
        server = StockApiServer.start(0, DATABASE, PASSWORD, Paths.get("stubs/stockapi/stock-data.txt"));
        host = "127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopStockApi() {
        server.stop(0);
    }

    /** Runs the main looper, where Retrofit delivers its answers, until done holds. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for the answer to the request just sent: the app closes its progress dialog then. */
    protected static void waitForAnswer() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
    }
}
