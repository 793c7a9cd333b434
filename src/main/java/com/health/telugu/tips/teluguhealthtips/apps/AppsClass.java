package com.health.telugu.tips.teluguhealthtips.apps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.health.telugu.tips.teluguhealthtips.R;

/**
 * The app's way out, opened by Back on the home screen: the publisher's apps and an exit. Back here
 * finishes this screen and so returns to the home screen.
 */
public class AppsClass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no app for the link, the exception is dropped and the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.publisher_link))));
                } catch (Exception e) {
                }
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends every screen of this task down to the home screen, so the app closes.
                finishAffinity();
            }
        });
    }
}
