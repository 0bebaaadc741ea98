/*
 * Checks two request rules under Robolectric. After saveAdShowInfo records a show, isAdShowNext
 * turns true, meaning skip, for a source with a daily cap or an interval. RetryAdManager accepts
 * only codes listed in the retry config, and the test expects a third accepted request to be
 * refused until reset.
 */
package com.torrivio.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.manager.retry.RetryAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules a source request rests on: the show caps kept in preferences, and the retry of listed error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRulesTest {

    @Before
    public void setUp() {
        TorriVioSDK.init(RuntimeEnvironment.getApplication());
    }

    /**
     * expUpDay caps shows per day and expInterval spaces them; zero for both means no limit, as
     * the free case asserts.
     */
    private static SourceBean source(String posId, int expUpDay, int expInterval) {
        SourceBean bean = new SourceBean();
        bean.setPlacementId("P");
        bean.setPosId(posId);
        bean.setExpUpDay(expUpDay);
        bean.setExpInterval(expInterval);
        return bean;
    }

    @Test
    public void aShownSourceIsSkippedWithinItsDailyCapOrInterval() {
        // Cap of one: before any show it may run, and one saved show blocks it.
        SourceBean daily = source("daily", 1, 0);
        assertFalse(ConfigOperation.isAdShowNext(daily));
        ConfigOperation.saveAdShowInfo(daily);
        assertTrue(ConfigOperation.isAdShowNext(daily));

        // No daily cap, interval 30: a show just saved falls inside the interval.
        SourceBean spaced = source("spaced", 0, 30);
        ConfigOperation.saveAdShowInfo(spaced);
        assertTrue(ConfigOperation.isAdShowNext(spaced));

        SourceBean free = source("free", 0, 0);
        ConfigOperation.saveAdShowInfo(free);
        assertFalse(ConfigOperation.isAdShowNext(free));
    }

    @Test
    public void onlyListedCodesAreRetriedAndOnlyTwice() {
        // Listed codes go in as one comma-separated string under csj_retry_codes.
        ConfigOperation.getAdRetryConfigMap().put("csj_retry_codes", "20001,40000");
        RetryAdManager retry = new RetryAdManager();
        // An unlisted code is refused, and a listed code under gdt is too, while csjm and csj both
        // use the csj list.
        assertFalse(retry.isNeedRetry("csjm", 123));
        assertFalse(retry.isNeedRetry("gdt", 20001));
        assertTrue(retry.isNeedRetry("csjm", 20001));
        assertTrue(retry.isNeedRetry("csj", 40000));
        // Third request refused: two retries are already used.
        assertFalse(retry.isNeedRetry("csj", 40000));
        // reset clears the used retries, so a listed code is accepted again.
        retry.reset();
        assertTrue(retry.isNeedRetry("csj", 20001));
    }
}
