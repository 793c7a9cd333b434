/*
 * Drives the home menu: it requests one native ad for the template view, gives five section labels
 * a shared font, and wires up those labels and three links. Each section label opens PagerActivity
 * with an int extra "pos" from 0 to 4 that picks the section there. The links open the developer's
 * store page, share this app's store link, or open its rating page, and the share and more-apps
 * clicks swallow any exception. The loaded native ad is kept in a field so that onDestroy can
 * release it.
 */
package com.health.telugu.tips.teluguhealthtips;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.health.telugu.tips.teluguhealthtips.ads.TemplateView;
import com.health.telugu.tips.teluguhealthtips.apps.AppsClass;

public class HomeScreen extends Activity {
    TextView healthTipsView;
    TextView kitchenTipsView;
    TextView otherTipsView;
    TextView beautyTipsView;
    TextView childrenTipsView;
    LinearLayout shareLayout;
    LinearLayout rateLayout;
    LinearLayout moreLayout;
    /**
     * Set only when the native ad loads; it stays null otherwise, which onDestroy checks.
     */
    NativeAd nativeAd;

    /**
     * Replaces the default back action: super is not called, so this screen is not finished and
     * AppsClass opens on top of it.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(),AppsClass.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The ad callbacks look up the template and the fallback container by id, so both must
        // exist in activity_home.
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
                new fallback.FallbackAd(HomeScreen.this, HomeScreen.this).show(findViewById(R.id.adContainer));
            }
        })

                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        healthTipsView = findViewById(R.id.ac);
        kitchenTipsView = findViewById(R.id.vc);
        otherTipsView = findViewById(R.id.sc);
        beautyTipsView = findViewById(R.id.ot);
        childrenTipsView = findViewById(R.id.pc);
        shareLayout = findViewById(R.id.share);
        rateLayout = findViewById(R.id.rate);
        moreLayout = findViewById(R.id.more);

        // One Typeface from the font asset is shared by the five labels; createFromAsset throws if
        // the asset is missing.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        healthTipsView.setTypeface(typeface);
        kitchenTipsView.setTypeface(typeface);
        otherTipsView.setTypeface(typeface);
        beautyTipsView.setTypeface(typeface);
        childrenTipsView.setTypeface(typeface);

        // The pos values follow PagerActivity's sections, not the order of these fields:
        // healthTipsView sends 0, otherTipsView 1, kitchenTipsView 2, beautyTipsView 3 and
        // childrenTipsView 4.
        healthTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);

            }
        });
        kitchenTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
            }
        });
        otherTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
            }
        });
        beautyTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
                intent.putExtra("pos", 3);
                startActivity(intent);
            }
        });
        childrenTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
                intent.putExtra("pos", 4);
                startActivity(intent);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can handle the view intent, startActivity throws and the click
                // silently does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject is the app name and the text is the store address built from this
                // package name; the chooser lets the user pick the target app.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = getString(R.string.app_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception e) {
                }

            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First targets the Play Store app through setPackage; if that throws, for example
                // when the store app is absent, the catch retries the same address without a
                // package so that another app, such as a browser, can open it.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + getPackageName()))));
                }
            }
        });

    }

    /**
     * Releases the native ad before the activity is torn down; there is nothing to release if none
     * loaded.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
