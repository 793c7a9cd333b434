/*
 * Shows the tips of one section as swipeable pages. onCreate asks the application to show an
 * interstitial, requests a native ad, sets the heading from the int extra "pos" and starts
 * TipsLoader. TipsLoader's background step parses the cached tips text and fills the parallel
 * lists titles and tips from the outer JSON array entry at index pos. Only after that does
 * onPostExecute install TipsPagerAdapter, which builds a TipFragment for each index from the two
 * lists. currentPage follows the pager through onPageSelected, and the previous and next buttons
 * step it with wrap-around.
 */
package com.health.telugu.tips.teluguhealthtips;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.health.telugu.tips.teluguhealthtips.ads.TemplateView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagerActivity extends AppCompatActivity {
    /**
     * Title and tip texts with matching indexes; every entry added to one list gets a partner in
     * the other, which the adapter and the share button rely on.
     */
    ArrayList titles;
    ArrayList tips;
    ViewPager viewPager;
    boolean tipsLoaded = false;
    TextView titleView;
    Typeface typeface;
    Button nextButton;
    Button previousButton;
    ProgressDialog progressDialog;
    boolean tipsShown = false;
    TextView shareButton;
    /**
     * Set when the native ad loads and released in onDestroy.
     */
    NativeAd nativeAd;
    /**
     * Index of the page on screen, set by the previous/next buttons and by every page selection.
     */
    int currentPage = 0;

    // Reads the tips asset once and caches it in the application
    String readTipsJson() {

        // The cache lives on the Application, so it outlasts this activity and later openings of
        // this screen skip the asset read.
        if (((ApplicationClass) getApplication()).tipsJson != null) {
            return ((ApplicationClass) getApplication()).tipsJson;
        } else {
            String json = null;
            try {
                InputStream is = getAssets().open("ht.json");

                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                // Decoded as UTF-8 and stored before returning, so later calls take the cached
                // branch.
                json = new String(buffer, "UTF-8");
                ((ApplicationClass) getApplication()).tipsJson = json;


            } catch (Exception ex) {
                // On failure nothing is cached and null is returned, so the next call reads the
                // asset again; a null result makes TipsLoader's parse throw, and its catch leaves
                // the lists empty.
                ex.printStackTrace();
                return null;
            }
            return ((ApplicationClass) getApplication()).tipsJson;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        currentPage = 0;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ((ApplicationClass) getApplication()).showInterstitial(this);

        AdLoader.Builder builder = new AdLoader.Builder(
                this, getString(R.string.native_id));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Show the ad, and keep it to destroy with this screen.
                nativeAd = unifiedNativeAd;
                TemplateView template = findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);
                template.setVisibility(View.VISIBLE);
            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Fill the ad container another way when the native ad fails
                new fallback.FallbackAd(PagerActivity.this, PagerActivity.this).show(findViewById(R.id.adContainer));
            }
        })

                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Created here because TipsLoader.onPreExecute, started further down, shows it and
        // onPostExecute cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");


        titleView = findViewById(R.id.title);
        // Empty until TipsLoader replaces them, so the buttons and the share check see a size of 0
        // while loading.
        titles = new ArrayList();
        tips = new ArrayList();
        viewPager = findViewById(R.id.viewpager);
        shareButton = findViewById(R.id.share);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Example with 80 tips: selecting pages 36 and 72 calls showInterstitial, and page 0
            // never does; whether an ad appears depends on the application having one ready.
            @Override
            public void onPageSelected(int i) {
                // Keeps the buttons stepping from the page on screen, also after a swipe.
                currentPage = i;
                // Show an interstitial every 36 pages
                if (i % 36 == 0 && i != 0) {

                    ((ApplicationClass) getApplication()).showInterstitial(PagerActivity.this);



                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share while the tips are loading or when none loaded.
                if (viewPager.getCurrentItem() >= tips.size()) {
                    return;
                }
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                // Reads both lists at the pager's current item, which the check above keeps in range.
                String shareBody =
                        titles.get(viewPager.getCurrentItem()).toString()
                                + "    -   "
                                + tips.get(viewPager.getCurrentItem()).toString();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));

            }
        });


        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        titleView.setTypeface(typeface);
        // A missing extra defaults to 0. A pos outside 0 to 4 matches no case here and no branch
        // in TipsLoader, so the heading keeps its layout text and the pager gets no pages.
        int pos = getIntent().getIntExtra("pos", 0);
        String title = "";

        switch (pos) {

            case 0:
                title = "ఆరోగ్య చిట్కాలు";
                titleView.setText(title);
                break;
            case 1:
                title = "ఇతర చిట్కాలు";
                titleView.setText(title);
                break;
            case 2:
                title = "వంటింటి చిట్కాలు";
                titleView.setText(title);
                break;
            case 3:
                title = "సౌందర్య చిట్కాలు";
                titleView.setText(title);
                break;
            case 4:
                title = "పిల్లల చిట్కాలు";
                titleView.setText(title);
                break;
        }


        // Started after the dialog and views exist; AsyncTask runs onPreExecute and onPostExecute
        // on the main thread and doInBackground on a worker thread.
        new TipsLoader().execute();


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps below zero to the last page. Example with 10 tips: on page 0, currentPage
                // becomes -1 and is then set to 9.
                currentPage = currentPage - 1;
                if (currentPage < 0) {
                    currentPage = tips.size() - 1;
                    viewPager.setCurrentItem(currentPage);

                } else {
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps past the end to page 0. Example with 10 tips: on page 9, currentPage
                // becomes 10, which exceeds 9, so it goes to 0.
                currentPage = currentPage + 1;
                if (currentPage > tips.size() - 1) {
                    currentPage = 0;
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });


    }

    /**
     * Loads one section's entries off the main thread and installs the pager adapter when done;
     * doInBackground reads the "pos" extra again rather than using the value from onCreate.
     */
    class TipsLoader extends AsyncTask<String, Void, String> {


        // Fills titles and tips from the section of the JSON array chosen by "pos"
        @Override
        protected String doInBackground(String... strings) {
            // Fresh lists replace the empty ones from onCreate; the branches below do the same
            // again before filling them.
            titles = new ArrayList();
            tips = new ArrayList();
            JSONArray jsonArray;
            // Each branch parses the full text, takes the outer array entry with the same index as
            // pos, and adds one title and one tip per object; branches 0 to 3 read the keys "t"
            // and "tip".
            if (getIntent().getIntExtra("pos", 0) == 0) {

                // Any exception from reading or parsing ends the filling of this section and is
                // swallowed; entries added before it stay in the lists.
                try {

                    JSONArray allTips = new JSONArray(readTipsJson());
                    jsonArray = allTips.getJSONArray(0);
                    for (int i = 0; i <= jsonArray.length(); i++) {

                        JSONObject tipObject = jsonArray.getJSONObject(i);
                        String title = tipObject.getString("t");
                        String tip = tipObject.getString("tip");

                        titles.add(title);
                        tips.add(tip);


                    }
                } catch (Exception e) {

                }
            } else if (getIntent().getIntExtra("pos", 0) == 1) {

                titles = new ArrayList<String>();
                tips = new ArrayList<String>();

                try {
                    JSONArray allTips = new JSONArray(readTipsJson());
                    jsonArray = allTips.getJSONArray(1);
                    for (int i = 0; i <= jsonArray.length(); i++) {

                        JSONObject tipObject = jsonArray.getJSONObject(i);
                        String title = tipObject.getString("t");
                        String tip = tipObject.getString("tip");

                        titles.add(title);
                        tips.add(tip);


                    }
                } catch (Exception e) {

                }
            } else if (getIntent().getIntExtra("pos", 0) == 2) {

                titles = new ArrayList<String>();
                tips = new ArrayList<String>();

                try {
                    JSONArray allTips = new JSONArray(readTipsJson());
                    jsonArray = allTips.getJSONArray(2);
                    for (int i = 0; i <= jsonArray.length(); i++) {

                        JSONObject tipObject = jsonArray.getJSONObject(i);
                        String title = tipObject.getString("t");
                        String tip = tipObject.getString("tip");

                        titles.add(title);
                        tips.add(tip);


                    }
                } catch (Exception e) {

                }
            } else if (getIntent().getIntExtra("pos", 0) == 3) {

                titles = new ArrayList<String>();
                tips = new ArrayList<String>();

                try {
                    JSONArray allTips = new JSONArray(readTipsJson());
                    jsonArray = allTips.getJSONArray(3);
                    for (int i = 0; i <= jsonArray.length(); i++) {

                        JSONObject tipObject = jsonArray.getJSONObject(i);
                        String title = tipObject.getString("t");
                        String tip = tipObject.getString("tip");

                        titles.add(title);
                        tips.add(tip);


                    }
                } catch (Exception e) {

                }
            } else if (getIntent().getIntExtra("pos", 0) == 4) {

                titles = new ArrayList<String>();
                tips = new ArrayList<String>();

                try {
                    JSONArray allTips = new JSONArray(readTipsJson());
                    // Section 4 objects have a "btip" text and no title key, so an empty title is
                    // added to keep both lists the same length.
                    jsonArray = allTips.getJSONArray(4);
                    for (int i = 0; i <= jsonArray.length(); i++) {

                        JSONObject tipObject = jsonArray.getJSONObject(i);
                        String tip = tipObject.getString("btip");
                        String title = "";

                        titles.add(title);
                        tips.add(tip);


                    }
                } catch (Exception e) {

                }
            }


            // The result is unused; onPostExecute reads the lists from the fields.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The adapter is set only here, after filling, so getCount reports the final list
            // size; the pager is shown again and the dialog is dismissed.
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new TipsPagerAdapter(getSupportFragmentManager()));
            progressDialog.cancel();
            super.onPostExecute(result);
        }


        @Override
        protected void onPreExecute() {
            // Hides the pager while the lists are being refilled.
            progressDialog.show();
            viewPager.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }


    /**
     * Creates a TipFragment on demand for each position from the two lists;
     * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state,
     * which TipFragment holds in its arguments.
     */
    class TipsPagerAdapter extends FragmentStatePagerAdapter {

        private final List fragmentList = new ArrayList();


        public TipsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {
            // i stays below getCount, and titles has the same length as tips, so both reads are in
            // range; the casts hold because only strings are added.
            return new TipFragment((String) titles.get(i), (String) tips.get(i));
        }

        @Override
        public int getCount() {
            return tips.size();
        }


    }

    /**
     * Releases the native ad, if one loaded, before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
