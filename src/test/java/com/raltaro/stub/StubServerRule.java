package com.raltaro.stub;

import com.talrinex.common.Config;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a StubServer on a free port around each test and points Config's server URLs at it. Every screen
 * test uses it.
 */
public class StubServerRule extends ExternalResource {

    private StubServer mServer;

    @Override
    protected void before() throws Throwable {
        // ButterKnife blocks taps until a posted runnable re-enables them; a test that ends before the
        // main looper runs it would leave the next test's first tap ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        mServer = new StubServer(0);
        Config.sApiUrl = mServer.url();
        Config.FUWU = mServer.url() + "policy/service.html";
        Config.YINSI = mServer.url() + "policy/privacy.html";
    }

    @Override
    protected void after() {
        mServer.stop();
    }

    public StubServer server() {
        return mServer;
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds: server replies come from
     * worker threads and are posted to it. Fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
