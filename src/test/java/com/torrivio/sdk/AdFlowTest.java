/*
 * Runs each ad type through TorriVioService and GatherUtils against StubServer, recording listener
 * callbacks as short tags in events. Each test can then check both which callbacks came and their
 * order. The server is started once per class. Before every test, setUp builds a bare activity
 * whose content is an empty FrameLayout and initialises the SDKs on it. Loading happens off the
 * main thread, so waitFor polls for up to 10 seconds: it idles the main looper, sleeps 10 ms and
 * checks events. Interstitial, full-screen and reward ads appear as a dialog that
 * closeFullScreenAd dismisses.
 */
package com.torrivio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.common.theone.base.TheoneSDKApplication;
import com.telrelia.mirrorhelper.util.GatherUtils;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import stubserver.StubServer;

/**
 * The ad jobs as the app asks for them (GatherUtils / TorriVioService with the app's listeners): placements from the server
 * stand-in's ad config, sources through the group loaders and the vendor stand-ins, results back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFlowTest {

    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void startServer() {
        // Started once for the class. Each test's SDK init reads its placements from it.
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // as App.onCreate and SplashActivity.initSdks do
        TheoneSDKApplication.preInitSdk(activity.getApplication(), null);
        TorriVioSDK.init(activity);
    }

    @Test
    public void splashShowsThenEndsOnceSoTheAppMovesOn() {
        // The lambda is the app's signal to move on, recorded here as skip.
        GatherUtils.INSTANCE.showOpenScreenAd(activity, container, false, () -> {
            events.add("skip");
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 10_000;
        // Polls until the ad view is in the container or the callback has already fired, for at
        // most 10 s.
        while (container.getChildCount() == 0 && events.isEmpty() && System.currentTimeMillis() < end) {
            idleAndSleep();
        }
        assertTrue("the splash ad is in the container", container.getChildCount() > 0);
        // Advancing the looper clock by 6 s runs any delayed splash work. The list must then hold
        // one skip, so the app moves on once, not twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("skip"), events);
    }

    @Test
    public void bannerFillsTheContainer() {
        TorriVioService.bannerAd("YOUR_BANNER_AD_ID").setRefreshTime(180).setAdSize(600f, 76)
                .showAd(activity, container, new OnAdEventListener() {
                    public void onAdClick() { }
                    public void onAdClose() { }
                    public void onAdShow() { events.add("show"); }
                    public void onRenderFail(int code, String message) { }
                    public void onRenderSuccess(View view) { }
                    public void onAdShowLoadFail(int code, String message) { events.add("fail"); }
                    public void onAdShowLoaded() { events.add("loaded"); }
                });
        // loaded must come before show, with no fail, and the banner view must be added to the
        // container.
        waitFor("show");
        assertEquals(List.of("loaded", "show"), events);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void interstitialShowsAndClosesWithTheListenerSetBefore() {
        // The video listener is attached with setOnVideoAdListener before showAd, and no listener
        // is passed to showAd itself.
        TorriVioService.interstitialAd("YOUR_INTERSTITIAL_AD_ID").setOnVideoAdListener(videoListener())
                .showAd(activity, null);
        closeFullScreenAd();
        // Load comes first and close last, with show somewhere between.
        assertEquals("loaded", events.get(0));
        assertTrue(events.contains("show"));
        assertEquals("close", events.get(events.size() - 1));
    }

    @Test
    public void fullScreenVideoShowsAndCloses() {
        TorriVioService.fullScreenVideoAd("YOUR_FULL_SCREEN_VIDEO_AD_ID").showAd(activity, videoListener());
        closeFullScreenAd();
        assertEquals("loaded", events.get(0));
        assertTrue(events.contains("show"));
        assertEquals("close", events.get(events.size() - 1));
    }

    @Test
    public void rewardVideoVerifiesTheRewardBeforeItCloses() {
        TorriVioService.rewardVideoAd("YOUR_REWARD_VIDEO_AD_ID").showAd(activity, videoListener());
        closeFullScreenAd();
        assertTrue(events.contains("reward:true"));
        // indexOf gives -1 for a missing close, so this check also fails if close never arrived.
        assertTrue(events.indexOf("reward:true") < events.indexOf("close"));
    }

    @Test
    public void nativeAdLoadsFromItsPlacement() {
        // DNativeAd offers only the request (as ConfigOperation's preload makes it), no show
        TorriVioService.nativeAd("YOUR_NATIVE_AD_ID").requestAd(activity, new OnAdRequestListener() {
            public void onAdLoadFail(int code, String msg) { events.add("fail"); }
            public void onAdLoaded() { events.add("loaded"); }
        });
        waitFor("loaded");
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void aPlacementWithoutSourcesEndsInLoadFail() {
        TorriVioService.splashAd("NOT_IN_THE_AD_CONFIG").showAd(activity, container, new OnSplashAdEventListener() {
            public void onAdClick() { }
            public void onAdClose() { events.add("end"); }
            public void onAdShow() { events.add("show"); }
            public void onAdTick(long millisUntilFinished) { }
            public void onAdTimeOver() { events.add("end"); }
            public void onAdShowLoadFail(int code, String message) { events.add("fail"); }
            public void onAdShowLoaded() { events.add("loaded"); }
        });
        waitFor("fail");
        // An id missing from the server's ad config has no sources, so fail must be the sole
        // callback, with no loaded, show or end.
        assertEquals(List.of("fail"), events);
    }

    /**
     * Shared by the three full-screen types. The reward result is recorded with its flag, as in
     * reward:true.
     */
    private OnVideoAdListener videoListener() {
        return new OnVideoAdListener() {
            public void onAdClick() { }
            public void onAdClose() { events.add("close"); }
            public void onAdShow() { events.add("show"); }
            public void onAdShowLoadFail(int code, String message) { events.add("fail"); }
            public void onAdShowLoaded() { events.add("loaded"); }
            public void onRewardVerify(boolean verify, String extra) { events.add("reward:" + verify); }
            public void onSkippedVideo() { }
            public void onVideoComplete() { }
            public void onVideoError() { }
        };
    }

    /** The full-screen ad covers the screen until the user goes back. */
    private void closeFullScreenAd() {
        // waitFor stops early on fail, then asserts that show was seen.
        waitFor("show");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Dismissing the latest dialog plays the role of going back, and idling the looper
        // delivers the close callback to events.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the event arrives (the config comes over loopback on an I/O thread). */
    private void waitFor(String event) {
        long end = System.currentTimeMillis() + 10_000;
        // Stops as soon as fail appears, so a failed load does not wait the full 10 s. The
        // assertion then reports every event seen.
        while (!events.contains(event) && !events.contains("fail") && System.currentTimeMillis() < end) {
            idleAndSleep();
        }
        assertTrue("waiting for " + event + ", got " + events, events.contains(event));
    }

    private static void idleAndSleep() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The sleep gives the loading thread time to post its results to the main looper
            // before the next idle.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
