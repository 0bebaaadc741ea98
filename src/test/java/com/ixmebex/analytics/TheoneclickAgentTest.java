/*
 * Checks analytics events and A/B values after SdkTestSupport has started the SDK. Events are read
 * back from the log lines written under the TheoneclickAgent tag. Experiment values are read from
 * what getExpValue passes to its callback.
 */
package com.ixmebex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ixmebex.SdkTestSupport;
import com.telrelia.mirrorhelper.util.EventUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TheoneclickAgentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SdkTestSupport.startSdk(app);
    }

    /**
     * Collects the message of every log line under the TheoneclickAgent tag, in log order. Each
     * event appears as its name, a space and its JSON parameters.
     */
    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TheoneclickAgent")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void appEventsAndPageStatsOfTheActivityLifecycle() {
        EventUtil.onEventByType(app, "vip_click", "month");
        assertTrue(events().contains("vip_click {\"d_type\":\"month\"}"));

        // Pausing an activity after setup must log a dc_page_stats event. The loop keeps the last
        // such line, whose JSON must name the activity class and carry i_type 0.
        Robolectric.buildActivity(Activity.class).setup().pause();
        String page = null;
        for (String e : events()) {
            if (e.startsWith("dc_page_stats ")) page = e;
        }
        assertTrue(page, page.contains("\"i_page_name\":\"android.app.Activity\"") && page.contains("\"i_type\":0"));
    }

    @Test
    public void experimentValueComesFromTheRemoteConfigElseTheDefault() {
        int[] got = new int[2];
        // got is read right after these calls, so getExpValue must answer synchronously.
        // ab_test_group must give 0, and an unknown name must fall back to the default 7.
        TheoneAB.getExpValue("ab_test_group", 7, (value, params) -> got[0] = value);
        TheoneAB.getExpValue("no_such_experiment", 7, (value, params) -> got[1] = value);
        assertEquals(0, got[0]);
        assertEquals(7, got[1]);
    }
}
