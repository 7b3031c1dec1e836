/*
 * Covers what a back press on the main screen shows and what each resulting button does: a remote
 * notice when its preference keys are set, the exit dialog with its native ad, a plain
 * confirmation when that ad fails, and the rating dialog. Each scenario starts with backOnMain,
 * which seeds the SHOW_POPUP_RATING switch, starts MainActivity and presses back once.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.PangleNativeAdView;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.zenrevo.castvideo.smartview.casttotv.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import unnamed.AppConfig;
import unnamed.StoreLinks;

public class BackDialogsTest extends AppTestBase {

    /**
     * The switch is written before start so the new activity finds it; the 100 ms idle runs the
     * dialog's posted work.
     */
    private MainActivity backOnMain(boolean ratingOdds) {
        setting("SHOW_POPUP_RATING", ratingOdds);
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        idle(100);
        return main;
    }

    /**
     * Seeds every notice key, with the message as HTML holding one anchor, so the back press shows
     * the notice while the rating switch stays off.
     */
    private MainActivity notice(boolean forced) {
        setting(AppConfig.KEY_NOTICE_FORCED, forced);
        setting(AppConfig.KEY_NOTICE_TITLE, "New version");
        setting(AppConfig.KEY_NOTICE_MESSAGE, "Get it at <a href='https://example.com/app'>example.com</a>");
        setting(AppConfig.KEY_NOTICE_LINK, "https://example.com/app?id=1");
        return backOnMain(false);
    }

    @Test
    public void noticeShowsItsTextsAndOkOpensItsLink() {
        MainActivity main = notice(false);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The anchor's tags are gone from the displayed text, leaving only the link text.
        assertEquals("Get it at example.com", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // An unforced notice can also be cancelled with back.
        assertTrue(shadowOf(notice).isCancelable());
        // The negative button is Cancel; when the notice is not forced, it must not finish the
        // activity.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(main.isFinishing());
        // A second activity gets a fresh notice for testing the positive button.
        main = notice(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // OK opens the link key's value as a view intent, not the anchor inside the message.
        assertEquals(Intent.ACTION_VIEW + " https://example.com/app?id=1", next(main));
    }

    @Test
    public void forcedNoticeCanOnlyBeLeftThroughItsButtonsAndCancelLeavesTheApp() {
        MainActivity main = notice(true);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced notice ignores back, so only its buttons close it.
        assertFalse(shadowOf(notice).isCancelable());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        // Cancel on a forced notice finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogShowsItsAdReusesItAndExitLeaves() {
        MainActivity main = backOnMain(false);
        FrameAdLayout ad = main.exitDialog.findViewById(R.id.parent_ad_view);
        assertTrue(main.exitDialog.isShowing());
        // A Pangle native view inside the monetize child shows the ad was filled in rather than
        // left as a placeholder.
        assertTrue(ad.getMonetizeView().getChildAt(0) instanceof PangleNativeAdView);
        // adShowCount rises by one for each back press that shows the exit dialog.
        assertEquals(1, main.adShowCount);
        // Kept for an identity check that the second show reuses the same loaded ad data instead
        // of requesting another.
        Object cached = main.cachedAdData;
        main.exitDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(main.exitDialog.isShowing());
        // Close dismisses the dialog without finishing.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ad = main.exitDialog.findViewById(R.id.parent_ad_view);
        assertTrue(ad.getMonetizeView().getChildAt(0) instanceof PangleNativeAdView);
        // On the second back press the count reaches two, while cachedAdData is still the very
        // same object.
        assertEquals(2, main.adShowCount);
        assertTrue(cached == main.cachedAdData);
        main.exitDialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(main.exitDialog.isShowing());
        // Exit both dismisses the dialog and finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAdFailureTurnsIntoAPlainConfirmation() {
        PAGSdk.init(app, "");
        MainActivity main = backOnMain(false);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // When no ad arrives, the exit dialog never shows, and a titled AlertDialog takes its
        // place.
        assertFalse(main.exitDialog.isShowing());
        assertEquals("Exit?", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // Confirming finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingReplacesTheExitDialogAfterMaxAdResultsOrByTheOdds() {
        // With AD_DIALOG_MAX_SHOW at 1, the first exit dialog uses up the allowance, so the next
        // back press opens the rating dialog instead.
        setting("AD_DIALOG_MAX_SHOW", 1);
        MainActivity main = backOnMain(false);
        main.exitDialog.findViewById(R.id.btn_close).performClick();
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SmartAppRatingDialog1);

        // Raising the cap to 5 removes that path, leaving only the odds.
        setting("AD_DIALOG_MAX_SHOW", 5);
        setting("SHOW_POPUP_RATING", true);
        main = start(MainActivity.class);
        // A Random whose nextInt always returns 0 makes the first back press take the rating
        // branch, so exitDialog is never built and stays null.
        main.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        main.onBackPressed();
        assertNull(main.exitDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SmartAppRatingDialog1);
    }

    @Test
    public void ratingOfFiveIsSavedAndOpensTheStorePage() {
        MainActivity main = start(MainActivity.class);
        // Called directly, without going through the back-press choice.
        main.showRatingDialog();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        // Setting five stars triggers the dialog's handling, and the idle runs its posted steps.
        idle(100);
        SharedPreferences saved = app.getSharedPreferences("smart_app_rating", Context.MODE_PRIVATE);
        // Both keys in the rating library's preference file hold the star count given.
        assertEquals(5, saved.getInt("app_rating_v21", 0));
        assertEquals(5, saved.getInt("app_rating", 0));
        // Five stars opens the app's store page, then closes the dialog and finishes the activity.
        assertEquals(Intent.ACTION_VIEW + " " + StoreLinks.storeUrl(app.getPackageName()),
                next(main));
        assertFalse(rating.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingOfTwoOpensAFeedbackMailAndTheIntervalHoldsTheNextPromptBack() {
        MainActivity main = start(MainActivity.class);
        main.showRatingDialog();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(2);
        idle(100);
        // Two stars sends a mail to the feedback address instead of opening the store.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + AppConfig.feedbackEmail, mail.getDataString());
        // The subject begins with the app name, the version in parentheses and an opening bracket.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.app_name) + "(2.1.1): ["));
        assertEquals(2, app.getSharedPreferences("smart_app_rating", Context.MODE_PRIVATE).getInt("app_rating", 0));
        assertTrue(main.isFinishing());

        // A later activity finds the rating already saved, so showRatingDialog opens nothing new:
        // the latest dialog is still the old one, and the callback finishes the activity at once.
        main = start(MainActivity.class);
        main.showRatingDialog();
        assertTrue(ShadowDialog.getLatestDialog() == rating);
        assertTrue(main.isFinishing());
    }
}
