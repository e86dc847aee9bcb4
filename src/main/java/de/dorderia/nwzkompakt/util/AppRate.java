/*
 * Counts app launches in its own preferences file and shows a rating dialog on every 14th launch
 * while the rated flag is unset. appLaunched must run first, since it assigns the preferences
 * field that rateNow later writes. Choosing to rate opens the store listing and sets the flag for
 * good; choosing later only closes the dialog.
 */
package de.dorderia.nwzkompakt.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import de.dorderia.nwzkompakt.R;

public class AppRate {
    private static final String RATING_SHARED_PREFERENCES = "appRatingPreferences";
    private static final String APP_RATED = "appRated";
    private static final String APP_LAUNCH_COUNTER = "appLaunchCounter";
    /**
     * Example: the dialog appears on launches 14, 28, 42 and so on, for as long as the rated flag
     * stays false.
     */
    private static final int DIALOG_IMPRESSION_INTERVALL = 14;

    private Dialog appRatingDialog;
    private SharedPreferences sharedPreferences;


    public void appLaunched(Context context) {
        sharedPreferences = Utils.getSharedPreferences(RATING_SHARED_PREFERENCES);
        boolean isAppRated = sharedPreferences.getBoolean(APP_RATED, false);

        // The count is raised before the check, so the first launch stores 1 and never prompts.
        int appLaunchCounter = sharedPreferences.getInt(APP_LAUNCH_COUNTER, 0) + 1;
        sharedPreferences.edit().putInt(APP_LAUNCH_COUNTER, appLaunchCounter).apply();

        if (!isAppRated && appLaunchCounter % DIALOG_IMPRESSION_INTERVALL == 0) {
            showRatingDialog(context);
        }
    }


    private void showRatingDialog(final Context context) {
        appRatingDialog = new Dialog(context);
        // Not cancelable, so the back key or a touch outside cannot close it; only the two buttons
        // do.
        appRatingDialog.setCancelable(false);
        appRatingDialog.setContentView(R.layout.rating_dialog);

        final Button rateNowBtn = appRatingDialog.findViewById(R.id.rate_now);
        rateNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateNow(context);
            }
        });

        final Button rateLaterBtn = appRatingDialog.findViewById(R.id.rate_latter);
        rateLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateLater();
            }
        });

        appRatingDialog.show();
    }


    private void rateNow(Context context) {
        try {
            appRatingDialog.dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            // The flag is written only after startActivity returns; without a store app the catch
            // opens the web listing and writes it there, and if that also throws, the flag stays
            // unset.
            sharedPreferences.edit().putBoolean(APP_RATED, true).apply();
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            sharedPreferences.edit().putBoolean(APP_RATED, true).apply();
        }
    }


    /**
     * The launch counter is not reset, so the next prompt comes 14 launches later.
     */
    private void rateLater() {
        if (appRatingDialog != null) {
            appRatingDialog.dismiss();
        }
    }
}
