/*
 * A rating prompt gated by a timestamp stored in the PREFS file. show() either skips and runs
 * config.callback at once, or stores the current time, inflates the rating layout and runs the
 * callback on dismiss. Picking stars calls rate, which records the rating, opens the store page or
 * a mail draft, and then dismisses. config must be set before show().
 */
package com.android.smartratingdialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.pm.PackageInfoCompat;

import com.zenrevo.castvideo.smartview.casttotv.R;

import java.util.concurrent.TimeUnit;

import unnamed.RatingDialogConfig;
import unnamed.StoreLinks;

/**
 * Five-star rating prompt: 4 or 5 stars open the store page, fewer a feedback mail. It shows at
 * most once per interval; its config's callback runs when it closes or when it is not shown.
 */
public class SmartAppRatingDialog1 extends AppCompatDialog {
    public static final String PREFS = "smart_app_rating";
    private static final String KEY_LAST_SHOWN = "last_shown";
    public RatingDialogConfig config;

    public SmartAppRatingDialog1(Context context, int unused) {
        super(context);
    }

    @Override
    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long lastShown = prefs.getLong(KEY_LAST_SHOWN, 0L);
        // Skips when the prompt is disabled or fewer than config.interval days have passed. For
        // example, with interval 3 and the prompt last shown 2 days ago, 2 < 3 so it skips. A
        // stored 0 means never shown.
        if (!config.enabled || (lastShown > 0 && now - lastShown < TimeUnit.DAYS.toMillis(config.interval))) {
            config.callback.run();
            return;
        }
        // The time is saved before showing, so the interval counts from the showing, whatever the
        // user then does.
        prefs.edit().putLong(KEY_LAST_SHOWN, now).apply();
        setContentView(R.layout.dialog_rating);
        ((RatingBar) findViewById(R.id.ratingBar)).setOnRatingBarChangeListener((bar, rating, fromUser) -> rate((int) rating));
        setOnDismissListener(dialog -> config.callback.run());
        super.show();
    }

    private void rate(int stars) {
        Context context = getContext();
        long versionCode = 0L;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception ignored) {
        }
        // The rating is saved under a per-version key and a plain key. For example, version code
        // 12 writes app_rating_v12 and app_rating.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("app_rating_v" + versionCode, stars)
                .putInt("app_rating", stars)
                .apply();
        try {
            if (stars >= 4) {
                StoreLinks.openUrl(context, StoreLinks.storeUrl(context.getPackageName()));
            } else {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + config.feedbackEmail))
                        .putExtra(Intent.EXTRA_SUBJECT, config.subject)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mail);
            }
        } catch (Throwable ignored) {
        }
        dismiss();
    }
}
