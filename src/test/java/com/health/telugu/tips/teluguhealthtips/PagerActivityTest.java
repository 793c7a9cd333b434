/*
 * Opens PagerActivity the way the home screen does, using the intent recorded from a row click. It
 * checks the section title, the first tip, the wrap-around previous and next buttons, the shared
 * text, the page after recreate, and the page at which an interstitial is shown. AsyncTask work
 * runs inline and open() idles the main looper, so each screen is fully filled when a test reads
 * it.
 */
package com.health.telugu.tips.teluguhealthtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {
    static final String FIRST_TIP = "రోజుకు కనీసం ఎనిమిది గ్లాసుల నీరు తాగండి.";

    @Before
    public void loadTipsInline() {
        // Runs AsyncTask work on the calling thread, so loading finishes during setup instead of
        // waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void loadAdsAgain() {
        MobileAds.failLoads = false;
    }

    static ActivityController<PagerActivity> open(int row) throws Exception {
        // The intent comes from a real click, so its "pos" extra is exactly the one the home
        // screen sends.
        Intent intent = HomeScreenTest.startedBy(RunApp.launch(), row);
        ActivityController<PagerActivity> controller = Robolectric.buildActivity(PagerActivity.class, intent).setup();
        ApplicationClassTest.idle();
        return controller;
    }

    static TipFragment page(PagerActivity pager) {
        // Asks the adapter for the item at the current position, which gives the fragment showing
        // there.
        return (TipFragment) pager.viewPager.getAdapter().instantiateItem(pager.viewPager, pager.viewPager.getCurrentItem());
    }

    static void click(PagerActivity pager, int id) {
        pager.findViewById(id).performClick();
        ApplicationClassTest.idle();
    }

    @Test
    public void opensSectionWithTitleAndFirstTip() throws Exception {
        PagerActivity pager = open(R.id.ac).get();
        // The loading dialog was created with its message and is no longer showing once loading is
        // done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Loading", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals("ఆరోగ్య చిట్కాలు", pager.titleView.getText().toString());
        assertEquals(3, pager.viewPager.getAdapter().getCount());
        assertEquals("నీరు", page(pager).questionView.getText().toString());
        assertEquals(FIRST_TIP, page(pager).answerView.getText().toString());
        // The loaded tips JSON is kept on the application after the first open.
        assertNotNull(((ApplicationClass) pager.getApplication()).tipsJson);

        pager = open(R.id.pc).get();
        assertEquals("పిల్లల చిట్కాలు", pager.titleView.getText().toString());
        // This section's first page has an empty question.
        assertEquals("", page(pager).questionView.getText().toString());
        assertEquals("పిల్లలకు ఆరు నెలల వరకు తల్లిపాలు మాత్రమే ఇవ్వండి.", page(pager).answerView.getText().toString());
    }

    @Test
    public void buttonsWrapAroundAndStepFromTheSwipedPage() throws Exception {
        PagerActivity pager = open(R.id.ac).get();
        // From page 0, previous wraps to the last page, index 2 of 3; next from 2 then wraps back
        // to 0.
        click(pager, R.id.previous);
        assertEquals(2, pager.viewPager.getCurrentItem());
        click(pager, R.id.next);
        assertEquals(0, pager.viewPager.getCurrentItem());

        // Moving the pager directly checks that next steps from the page in view: 1 + 1 = 2.
        pager.viewPager.setCurrentItem(1);
        click(pager, R.id.next);
        assertEquals(2, pager.viewPager.getCurrentItem());
    }

    @Test
    public void shareCarriesTheCurrentTitleAndTip() throws Exception {
        PagerActivity pager = open(R.id.ac).get();
        pager.viewPager.setCurrentItem(1);
        click(pager, R.id.share);
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the question, four spaces, a dash, three spaces, then the tip, here
        // taken from page 1.
        assertEquals("నడక    -   ప్రతిరోజూ అరగంట నడవడం గుండెకు మంచిది.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pageShowsItsTipAgainAfterRecreate() throws Exception {
        ActivityController<PagerActivity> controller = open(R.id.ac);
        // recreate destroys and rebuilds the activity and its fragments, so the page must fill its
        // views again.
        controller.recreate();
        ApplicationClassTest.idle();
        assertEquals(FIRST_TIP, page(controller.get()).answerView.getText().toString());
    }

    @Test
    public void interstitialShowsAtPage36AndNotAt35() throws Exception {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        // Builds one section of 37 tips, indices 0 to 36, as the section at position 0 that
        // R.id.ac opens. It is set on the application before opening so the pager reads it.
        StringBuilder json = new StringBuilder("[[{\"t\":\"t\",\"tip\":\"0\"}");
        for (int i = 1; i < 37; i++) {
            json.append(",{\"t\":\"t\",\"tip\":\"").append(i).append("\"}");
        }
        app.tipsJson = json.append("]]").toString();
        PagerActivity pager = open(R.id.ac).get();
        // Set only after open has filled both slots, so a shown ad's reload fails and its slot
        // stays empty.
        MobileAds.failLoads = true;

        pager.viewPager.setCurrentItem(35);
        ApplicationClassTest.idle();
        // Page 35 shows nothing, so the first slot still holds its ad.
        assertNotNull(ApplicationClassTest.slot(app, "interstitialAd"));
        pager.viewPager.setCurrentItem(36);
        ApplicationClassTest.idle();
        // Page 36 showed the first slot's ad; it was dismissed, and the failed reload left the
        // slot null.
        assertNull(ApplicationClassTest.slot(app, "interstitialAd"));
    }
}
