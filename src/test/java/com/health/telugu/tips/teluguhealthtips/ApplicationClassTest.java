/*
 * Checks how the application manages two interstitial slots. Both slots load at start, a show
 * takes the first filled slot, a dismissed ad reloads its own slot, and a failed show empties its
 * slot. Ad answers arrive as tasks posted to the main looper, so each test calls idle() to deliver
 * them. MobileAds.failLoads turns every later load into a failure. The private slot fields are
 * read by reflection through slot().
 */
package com.health.telugu.tips.teluguhealthtips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {
    /**
     * Each test gets a new application whose start-up loads are posted but not yet answered, which
     * is why both loading flags are still true on entry.
     */
    final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
    /**
     * Built without running its lifecycle; it only serves as the activity argument to
     * showInterstitial.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @After
    public void loadAdsAgain() {
        // The flag is static, so leaving it set would make every load fail in the tests that
        // follow.
        MobileAds.failLoads = false;
    }

    static Object slot(ApplicationClass app, String name) throws Exception {
        Field field = ApplicationClass.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(app);
    }

    /**
     * Runs every task queued on the paused main looper, including tasks those tasks post, such as
     * the reload started when an ad is dismissed.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLoadsBothSlots() throws Exception {
        assertTrue(app.interstitialLoading && app.secondInterstitialLoading);
        idle();
        assertFalse(app.interstitialLoading || app.secondInterstitialLoading);
        assertNotNull(slot(app, "interstitialAd"));
        assertNotNull(slot(app, "secondInterstitialAd"));
    }

    @Test
    public void failedLoadsLeaveSlotsEmptyAndClearFlags() throws Exception {
        MobileAds.failLoads = true;
        idle();
        assertFalse(app.interstitialLoading || app.secondInterstitialLoading);
        assertNull(slot(app, "interstitialAd"));
        assertNull(slot(app, "secondInterstitialAd"));
    }

    @Test
    public void dismissedAdReloadsItsSlot() throws Exception {
        idle();
        Object shown = slot(app, "interstitialAd");
        app.showInterstitial(activity);
        idle();
        assertNotNull(slot(app, "interstitialAd"));
        // Only a fresh load yields a new object, so assertNotSame shows the slot was reloaded and
        // not left as it was.
        assertNotSame(shown, slot(app, "interstitialAd"));
    }

    @Test
    public void showUsesFirstSlotThenSecondThenStartsOneLoadPerCall() throws Exception {
        idle();
        MobileAds.failLoads = true;
        Object second = slot(app, "secondInterstitialAd");
        // With loads failing, the first slot's ad is shown and dismissed, and its reload fails,
        // leaving that slot empty. The second slot still holds the same ad.
        app.showInterstitial(activity);
        idle();
        assertNull(slot(app, "interstitialAd"));
        assertSame(second, slot(app, "secondInterstitialAd"));
        app.showInterstitial(activity);
        idle();
        assertNull(slot(app, "secondInterstitialAd"));

        // Both slots are now empty. This call starts a load for the first slot only; the next call
        // finds that load pending and starts the second slot's load.
        app.showInterstitial(activity);
        assertTrue(app.interstitialLoading);
        assertFalse(app.secondInterstitialLoading);
        app.showInterstitial(activity);
        assertTrue(app.secondInterstitialLoading);
    }

    @Test
    public void failedShowEmptiesSlotWithoutReloading() throws Exception {
        idle();
        // Invoked directly to reach the failed-show path without showing any ad.
        app.interstitialFullScreenCallback.onAdFailedToShowFullScreenContent(new AdError());
        idle();
        assertFalse(app.interstitialLoading);
        assertNull(slot(app, "interstitialAd"));
    }
}
