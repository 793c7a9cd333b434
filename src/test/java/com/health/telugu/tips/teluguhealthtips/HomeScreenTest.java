/*
 * Drives the home screen from the manifest's launcher intent. It covers the five category rows,
 * the share, rate and more buttons, Back into AppsClass and its exit, and the native ad area with
 * its fallback. Taps go through startedBy, which reads the intent the shadow activity recorded, so
 * no other screen actually starts. RunApp.launch idles the main looper, so the native ad answer
 * has already arrived before any assertion.
 */
package com.health.telugu.tips.teluguhealthtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.gms.ads.MobileAds;
import com.health.telugu.tips.teluguhealthtips.apps.AppsClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Expected store links; an assertion fails if the app builds a different URI.
     */
    static final String PUBLISHER = "https://play.google.com/store/apps/developer?id=Sample+Publisher";
    static final String DETAILS = "https://play.google.com/store/apps/details?id=com.health.telugu.tips.teluguhealthtips";

    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @After
    public void loadAdsAgain() {
        MobileAds.failLoads = false;
    }

    /**
     * Returns null when the click started no activity.
     */
    static Intent startedBy(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFromLauncherIntent() throws Exception {
        Activity home = RunApp.launch();
        assertTrue(home.getApplication() instanceof ApplicationClass);
        assertTrue(home instanceof HomeScreen);
        assertTrue(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).contains(home));
    }

    @Test
    public void categoriesOpenTheirSections() throws Exception {
        Activity home = RunApp.launch();
        // Row order fixes the extra: the row at index pos must send "pos" equal to that index, so
        // R.id.ac sends 0 and R.id.pc sends 4.
        int[] rows = {R.id.ac, R.id.sc, R.id.vc, R.id.ot, R.id.pc};
        for (int pos = 0; pos < rows.length; pos++) {
            Intent intent = startedBy(home, rows[pos]);
            assertEquals(PagerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pos, intent.getIntExtra("pos", -1));
        }
    }

    @Test
    public void shareRateAndMoreOpenTheStore() throws Exception {
        Activity home = RunApp.launch();
        // Share starts a chooser; the intent actually shared is read from its EXTRA_INTENT.
        Intent share = startedBy(home, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(DETAILS, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = startedBy(home, R.id.rate);
        // Rate is pinned to the store app's package, with the details link as data.
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals(Uri.parse(DETAILS), rate.getData());

        assertEquals(Uri.parse(PUBLISHER), startedBy(home, R.id.more).getData());
    }

    @Test
    public void rateFallsBackToTheWebLinkAndMoreDoesNothingWithoutAStore() throws Exception {
        Activity home = RunApp.launch();
        // With checkActivities on, Robolectric makes startActivity throw when nothing resolves the
        // intent. Only the plain web intent for the details link is made resolvable here.
        app.checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(DETAILS));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

        Intent rate = startedBy(home, R.id.rate);
        // The store-pinned intent could not start, so rate retried the same link with no package
        // set.
        assertNull(rate.getPackage());
        assertEquals(Uri.parse(DETAILS), rate.getData());
        // Nothing resolves the publisher link, so more starts nothing and the test sees null
        // rather than an exception.
        assertNull(startedBy(home, R.id.more));
    }

    @Test
    public void backOpensAppsClassWhoseExitFinishesTheApp() throws Exception {
        Activity home = RunApp.launch();
        home.onBackPressed();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsClass.class.getName(), intent.getComponent().getClassName());

        // setup runs the lifecycle through resume, so the click listeners set in onCreate are in
        // place.
        Activity apps = Robolectric.buildActivity(AppsClass.class, intent).setup().get();
        assertEquals(Uri.parse(PUBLISHER), startedBy(apps, R.id.more).getData());
        apps.findViewById(R.id.exit).performClick();
        // finishAffinity marks this activity as finishing.
        assertTrue(apps.isFinishing());
    }

    @Test
    public void nativeAdShowsInTemplateOrFallbackFillsContainer() throws Exception {
        Activity home = RunApp.launch();
        TextView template = home.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        // The loaded ad carries the ad unit id as its body, and TemplateView shows headline,
        // newline, body, so the text contains native_id.
        assertTrue(template.getText().toString().contains(home.getString(R.string.native_id)));

        MobileAds.failLoads = true;
        // A second launch, so its native ad load runs with failLoads set and takes the failure
        // path.
        home = RunApp.launch();
        ViewGroup container = home.findViewById(R.id.adContainer);
        assertEquals(View.GONE, home.findViewById(R.id.my_template).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        // Child 0 is the line FallbackAd added; tapping it opens the publisher link.
        container.getChildAt(0).performClick();
        assertEquals(Uri.parse(PUBLISHER), shadowOf(home).getNextStartedActivity().getData());
    }
}
