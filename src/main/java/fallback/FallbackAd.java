package fallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.telugu.tips.teluguhealthtips.R;

/**
 * Fills an ad container when the native ad fails: a house ad, one line that opens the publisher's
 * store page.
 */
public class FallbackAd {
    private final Context context;
    private final Activity activity;

    public FallbackAd(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The container must be a ViewGroup, or the cast throws. Each call adds one more line.
     */
    public void show(View container) {
        TextView line = new TextView(context);
        line.setText(R.string.more);
        line.setTextSize(18);
        // Size is in sp, padding in raw pixels.
        line.setPadding(24, 24, 24, 24);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the home screen, the tap does nothing when no app can open the link.
                try {
                    // Started through the activity: from a plain context this intent would need
                    // FLAG_ACTIVITY_NEW_TASK.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.publisher_link))));
                } catch (Exception e) {
                }
            }
        });
        ((ViewGroup) container).addView(line);
        container.setVisibility(View.VISIBLE);
    }
}
