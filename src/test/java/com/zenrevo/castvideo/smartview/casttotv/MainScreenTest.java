/*
 * Drives the main screen and the screens it opens: the native ad and its placeholder, the drawer,
 * interstitials before cast and help, the cast settings screen, the tutorial pager, the drawer
 * header links, and the premium purchase through the billing test switch. Analytics events are
 * asserted as exact ordered lists, so any added or reordered log call breaks these tests.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.PangleNativeAdView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.material.navigation.NavigationView;
import com.zenrevo.castvideo.smartview.casttotv.activity.CastScreenActivity;
import com.zenrevo.castvideo.smartview.casttotv.activity.MainActivity;
import com.zenrevo.castvideo.smartview.casttotv.activity.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.AppConfig;
import unnamed.PremiumChecker;
import unnamed.StoreLinks;

public class MainScreenTest extends AppTestBase {

    /**
     * DrawerLayout slides with a scroller, so the looper idles and computeScroll is pumped twenty
     * times, 50 ms apart, for one second in all, until the drawer settles open or shut.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 20; i++) {
            idle(50);
            drawer.computeScroll();
        }
    }

    /**
     * Returns the latest dialog and fails the test unless it is showing; interstitials appear as
     * dialogs here.
     */
    private static Dialog shownAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != null && ad.isShowing());
        return ad;
    }

    @Test
    public void mainShowsItsNativeAdAndNoneForPremium() {
        FrameAdLayout ad = start(MainActivity.class).findViewById(R.id.parent_ad_view);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // A loaded ad sits in the monetize view while the template placeholder is hidden.
        assertTrue(ad.getMonetizeView().getChildAt(0) instanceof PangleNativeAdView);
        assertEquals(View.GONE, ad.getTemplateView().getVisibility());

        // Started again after premium is saved, the frame hides and receives no ad view.
        PremiumChecker.savePremium(app);
        ad = start(MainActivity.class).findViewById(R.id.parent_ad_view);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, ad.getMonetizeView().getChildCount());
    }

    @Test
    public void placeholderShowsWhileLoadingAndTheLayoutHidesWhenNoAdComes() {
        PAGSdk.init(app, "");
        // Built without start(), so no 500 ms idle passes and the placeholder can be seen before
        // anything settles.
        FrameAdLayout ad = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.parent_ad_view);
        assertEquals(View.VISIBLE, ad.getTemplateView().getVisibility());
        assertTrue(ad.getTemplateView().getChildAt(0) instanceof PangleNativeAdView);
        // If no ad has come by the shimmer timeout, the whole frame goes GONE instead of keeping
        // the placeholder.
        idle(FrameAdLayout.SHIMMER_TIMEOUT_MS);
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void drawerOpensFromTheMenuAndBackClosesItFirst() {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The menu icon opens the drawer at the start edge.
        main.findViewById(R.id.imgDrawerMenu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it, and no notice or exit dialog appears.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void castAndHelpOpenTheirScreensAfterTheInterstitialCloses() {
        MainActivity main = start(MainActivity.class);
        // Cast's click shows an interstitial first, and the cast screen waits for that ad to
        // close.
        main.findViewById(R.id.llCast).performClick();
        Dialog castAd = shownAd();
        // Its impression started the next load: Help waits for that one, then for its close.
        assertTrue(main.isInterstitialLoading());
        main.findViewById(R.id.llHelp).performClick();
        assertNull(next(main));
        castAd.dismiss();
        idle(100);
        // Closing the first ad opens the cast screen; Help's own ad then shows as a different
        // dialog, and the tutorial opens only after it closes.
        assertEquals(CastScreenActivity.class.getName(), next(main));
        Dialog helpAd = shownAd();
        assertTrue(helpAd != castAd);
        assertNull(next(main));
        helpAd.dismiss();
        idle(100);
        assertEquals(TutorialActivity.class.getName(), next(main));
        // Each click logs its event before the ad's shown event, in show order.
        assertEquals(Arrays.asList("main_cast_screen", "interstitial_shown_pangle", "main_cast_helper",
                "interstitial_shown_pangle"), ShadowAnalytics.events);
    }

    @Test
    public void castOpensAtOnceWithoutAnAd() {
        // Offline, no interstitial can load, so cast opens at once without any dialog.
        offline();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.llCast).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(CastScreenActivity.class.getName(), next(main));
    }

    @Test
    public void castScreenOpensTheCastSettingsOrSaysThereAreNone() {
        CastScreenActivity cast = Robolectric.buildActivity(CastScreenActivity.class).setup().get();
        // The cast screen only forwards: it starts the system cast settings and finishes.
        assertEquals(Settings.ACTION_CAST_SETTINGS + " null", next(cast));
        assertTrue(cast.isFinishing());

        // With activity checking on, Robolectric makes startActivity throw for intents no activity
        // resolves, so the screen takes its no-settings path of a toast followed by finish.
        shadowOf(app).checkActivities(true);
        cast = Robolectric.buildActivity(CastScreenActivity.class).setup().get();
        assertEquals(app.getString(R.string.no_cast_settings), ShadowToast.getTextOfLatestToast());
        assertTrue(cast.isFinishing());
    }

    @Test
    public void tutorialStepsWithItsCounterAndHidesNextAndPreviousAtTheEnds() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        TextView step = tutorial.findViewById(R.id.tvStep);
        View next = tutorial.findViewById(R.id.imgNext);
        View previous = tutorial.findViewById(R.id.imgPrevious);
        // The counter reads page number over page count, and previous is hidden on the first page.
        assertEquals("1/3", step.getText().toString());
        assertEquals(View.GONE, previous.getVisibility());
        next.performClick();
        idle(500);
        assertEquals("2/3", step.getText().toString());
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        idle(500);
        assertEquals("3/3", step.getText().toString());
        // Next is hidden on the last page.
        assertEquals(View.GONE, next.getVisibility());
        previous.performClick();
        idle(500);
        assertEquals("2/3", step.getText().toString());
        // Each arrow click logs one event, in order.
        assertEquals(Arrays.asList("tutorial_next_fragment", "tutorial_next_fragment", "tutorial_previous_fragment"),
                ShadowAnalytics.events);
    }

    @Test
    public void tutorialBackLeavesAfterTheInterstitialAndSystemBackAtOnceWithout() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        // The toolbar back button shows an interstitial and finishes only after it closes.
        tutorial.findViewById(R.id.imgBack).performClick();
        Dialog ad = shownAd();
        assertFalse(tutorial.isFinishing());
        ad.dismiss();
        idle(100);
        assertTrue(tutorial.isFinishing());

        // Offline, no ad is available, so system back finishes immediately.
        offline();
        tutorial = start(TutorialActivity.class);
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void drawerItemsStartTheirIntentsAndLogTheirEvents() {
        MainActivity main = start(MainActivity.class);
        View header = ((NavigationView) main.findViewById(R.id.ivMainView)).getHeaderView(0);
        String pkg = app.getPackageName();
        header.findViewById(R.id.tvRate).performClick();
        // Rate's intent has no action, hence the leading null; it carries the store URL as data
        // and sets handedOffToOtherApp.
        assertEquals("null " + StoreLinks.storeUrl(pkg), next(main));
        assertTrue(main.handedOffToOtherApp);
        header.findViewById(R.id.tvShareApp).performClick();
        // Share goes through a chooser with no data.
        assertEquals(Intent.ACTION_CHOOSER + " null", next(main));
        header.findViewById(R.id.tvFeedback).performClick();
        // Feedback's intent also has no action, and its data is exactly the feedback address.
        assertEquals("null " + AppConfig.feedbackEmail, next(main));
        header.findViewById(R.id.tvPrivacy).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + AppConfig.privacyUrl, next(main));
        header.findViewById(R.id.tvMoreApp).performClick();
        // More apps starts nothing but still logs its event.
        assertNull(next(main));
        // Rate logs no event, so the list begins with share.
        assertEquals(Arrays.asList("main_share_app", "main_feed_back", "main_open_policy", "main_more_apps"),
                ShadowAnalytics.events);
        assertEquals("Version 2.1.1", ((TextView) header.findViewById(R.id.tvAppVersion)).getText().toString());
    }

    @Test
    public void resetAnalyticsIsHiddenAndDoesNothingAfterItsDeadline() {
        View reset = ((NavigationView) start(MainActivity.class).findViewById(R.id.ivMainView)).getHeaderView(0)
                .findViewById(R.id.tvResetAnalytics);
        // Past the deadline, reset stays hidden, and a click on it neither logs nor toasts.
        assertTrue(System.currentTimeMillis() >= AppConfig.resetDeadline);
        assertEquals(View.GONE, reset.getVisibility());
        reset.performClick();
        assertTrue(ShadowAnalytics.events.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void premiumButtonBuysThroughBillingAndThenSaysPremiumIsActive() {
        MainActivity main = start(MainActivity.class);
        FrameAdLayout ad = main.findViewById(R.id.parent_ad_view);
        View premium = main.findViewById(R.id.btnPremium);
        premium.performClick();
        idle(100);
        // Billing is unpaid by default, so the purchase fails with a toast, premium stays off and
        // the ad stays visible.
        assertEquals(app.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumChecker.isPremium(app));
        assertEquals(View.VISIBLE, ad.getVisibility());

        // The paid switch makes the next purchase succeed, which saves premium and hides the ad at
        // once.
        BillingClient.setPaidForTest(true);
        premium.performClick();
        idle(100);
        assertTrue(PremiumChecker.isPremium(app));
        assertEquals(View.GONE, ad.getVisibility());
        premium.performClick();
        // Once premium is active, the button only reports that by a toast.
        assertEquals(app.getString(R.string.premium_active), ShadowToast.getTextOfLatestToast());
    }
}
