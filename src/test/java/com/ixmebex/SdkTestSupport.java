package com.ixmebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.common.theone.base.TheoneSDKApplication;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * For the login and pay SDK tests: the SDK started as the app starts it, against the server
 * stand-in, and a wait for answers that reach the main looper from the network threads.
 */
public final class SdkTestSupport {

    public static void startSdk(Application app) {
        StubServer.startForTests();

        AtomicBoolean done = new AtomicBoolean();
        TheoneSDKApplication.preInitSdk(app, null);
        TheoneSDKApplication.initSdk(app, ok -> done.set(true));
        await(done::get);
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
