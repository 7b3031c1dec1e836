/*
 * Builds the home screen, handles its clicks and runs the back-press flow that can end in a
 * notice, exit or rating dialog. onCreate inflates a drawer layout and checks every required view,
 * throwing if one is absent. It wires clicks to onClick and, for non-premium users, binds an ad
 * template and posts one ad load into the appbar's ad frame. onBackPressed closes the drawer,
 * shows the notice dialog, or picks between showExitDialog and showRatingDialog using a stored
 * rating, a random draw and adShowCount. showExitDialog and exitAdListener share exitDialog,
 * cachedAdData, isAdLoading and adShowCount: the dialog reuses a cached ad or starts a single
 * load, and the listener counts each result and binds it into whichever exit dialog is showing.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.mad.recycler.AdRecyclerView;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrevo.castvideo.smartview.casttotv.R;

import java.util.Date;
import java.util.Random;

import unnamed.ActivityStateChecker;
import unnamed.AdDisplay;
import unnamed.AdEventListener;
import unnamed.AdLayoutConfig;
import unnamed.AdLoader;
import unnamed.AdPosition;
import unnamed.AdRequest;
import unnamed.AdRunnable;
import unnamed.AdValidator;
import unnamed.AppConfig;
import unnamed.CancelListener;
import unnamed.DialogClickListener;
import unnamed.DialogFactory;
import unnamed.DialogShowListener;
import unnamed.ExitAdCallback;
import unnamed.ExitConfirmListener;
import unnamed.FeedbackStrings;
import unnamed.MainBinding;
import unnamed.MainViews;
import unnamed.MonetizeAdLoader;
import unnamed.NativeAdBinder;
import unnamed.NativeAdLoader;
import unnamed.PremiumChecker;
import unnamed.RatingCallback;
import unnamed.RatingDialogConfig;
import unnamed.RatingPromptListener;
import unnamed.StoreLinks;
import unnamed.TextUtil;

/**
 * Fields used here without a declaration, such as noticeTitle, noticeForced, handedOffToOtherApp
 * and adDisplay, come from InAppBillingActivity or its ancestors, since this top-level class
 * declares them nowhere and has no static imports.
 */
public class MainActivity extends InAppBillingActivity implements View.OnClickListener {
    public static final int initialCode = 0;

    /**
     * Stays null until onCreate has passed the appbar and navigation view checks, which is why
     * onBackPressed tests it for null before touching the drawer.
     */
    public MainBinding binding;
    /**
     * Holds the last ad passed to exitAdListener.onAdLoaded. While it is non-null, showExitDialog
     * hands it straight to the listener instead of starting a new load, and only a newer loaded ad
     * replaces it.
     */
    public Object cachedAdData;
    /**
     * Each showExitDialog call overwrites this with a new dialog. The listener dismisses it when a
     * load fails and binds into it when a load succeeds, so a result always goes to the latest
     * dialog, not to the one that asked for it.
     */
    public WeakAlertDialog exitDialog;
    /**
     * Rises by one for every exit-ad result while the activity is alive, whether a load succeeded,
     * failed or came from cachedAdData. With AD_DIALOG_MAX_SHOW at 5, the sixth counted back press
     * gets the rating dialog instead: after five results adShowCount is 5, and 5 < 5 fails.
     */
    public int adShowCount;
    /**
     * Set just before loadLargeNativeAd and cleared by either listener callback. While it is true,
     * further exit dialogs start no second load and wait for the running one.
     */
    public boolean isAdLoading = false;
    /**
     * Created lazily on the first back press that reaches the rating draw, then reused.
     */
    public Random random;

    /**
     * Each nested lookup first stores the id it is about to check in missingId, missingAppbarId or
     * missingHeaderId. When a lookup returns null, control falls out of the nest to the throw for
     * that level, which names the stored id. For example, if llHelp is absent, missingAppbarId
     * holds R.id.llHelp and the throw after the appbar block reports it. Only the fully successful
     * path reaches the early return.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Used only in the two failure reports of the ad load below.
        AdPosition adPosition = AdPosition.NONE;

        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached. The cast means the layout root must be a
        // DrawerLayout, or a ClassCastException is thrown here.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        // Starts as the appbar id and is moved to the navigation view id only after the whole
        // appbar has passed, so the outer throw names whichever of the two was missing.
        int missingId = R.id.includeAppbar;
        View appbar = AppConfig.findChild(R.id.includeAppbar, rootView);
        if (appbar != null) {
            int missingAppbarId = R.id.btnPremium;
            LottieAnimationView btnPremium = (LottieAnimationView) AppConfig.findChild(R.id.btnPremium, appbar);
            if (btnPremium != null) {
                missingAppbarId = R.id.cvCast;
                // cvCast, cvHelp, ivHeader and rcvAd are checked for presence but not kept; their
                // absence still aborts onCreate.
                if ((CardView) AppConfig.findChild(R.id.cvCast, appbar) != null) {
                    missingAppbarId = R.id.cvHelp;
                    if ((CardView) AppConfig.findChild(R.id.cvHelp, appbar) != null) {
                        missingAppbarId = R.id.imgDrawerMenu;
                        ImageView imgDrawerMenu = (ImageView) AppConfig.findChild(R.id.imgDrawerMenu, appbar);
                        if (imgDrawerMenu != null) {
                            missingAppbarId = R.id.ivHeader;
                            if ((ImageView) AppConfig.findChild(R.id.ivHeader, appbar) != null) {
                                missingAppbarId = R.id.llCast;
                                LinearLayout llCast = (LinearLayout) AppConfig.findChild(R.id.llCast, appbar);
                                if (llCast != null) {
                                    missingAppbarId = R.id.llHelp;
                                    LinearLayout llHelp = (LinearLayout) AppConfig.findChild(R.id.llHelp, appbar);
                                    if (llHelp != null) {
                                        missingAppbarId = R.id.parent_ad_view;
                                        FrameAdLayout parentAdView = (FrameAdLayout) AppConfig.findChild(R.id.parent_ad_view, appbar);
                                        if (parentAdView != null) {
                                            missingAppbarId = R.id.rcvAd;
                                            if ((AdRecyclerView) AppConfig.findChild(R.id.rcvAd, appbar) != null) {
                                                // Only these five appbar views are carried into the
                                                // binding; the others were only checked for
                                                // presence.
                                                MainViews mainViews = new MainViews(btnPremium, imgDrawerMenu, llCast, llHelp, parentAdView);
                                                missingId = R.id.ivMainView;
                                                NavigationView navigationView = (NavigationView) AppConfig.findChild(R.id.ivMainView, rootView);
                                                if (navigationView != null) {
                                                    // The DrawerLayout fills both the root slot and the
                                                    // drawer slot, so binding.drawer is the inflated
                                                    // root itself.
                                                    binding = new MainBinding(drawerLayout, drawerLayout, mainViews, navigationView, 6);
                                                    // Content is set only after the appbar and
                                                    // navigation checks pass. The header checks run
                                                    // afterwards, so a missing header view throws after
                                                    // the screen's content is already set.
                                                    setContentView(drawerLayout);

                                                    // All four appbar views share this activity as
                                                    // listener; onClick tells them apart by view id.
                                                    binding.content.llCast.setOnClickListener(this);
                                                    binding.content.llHelp.setOnClickListener(this);
                                                    binding.content.imgDrawerMenu.setOnClickListener(this);
                                                    binding.content.btnPremium.setOnClickListener(this);

                                                    // The header views are looked up in header 0 of the
                                                    // navigation view. A missing header view is reported
                                                    // through missingHeaderId.
                                                    View header = binding.navigation.getHeaderView(0);
                                                    int missingHeaderId = R.id.tvAppVersion;
                                                    TextView tvAppVersion = (TextView) AppConfig.findChild(R.id.tvAppVersion, header);
                                                    if (tvAppVersion != null) {
                                                        missingHeaderId = R.id.tvFeedback;
                                                        TextView tvFeedback = (TextView) AppConfig.findChild(R.id.tvFeedback, header);
                                                        if (tvFeedback != null) {
                                                            missingHeaderId = R.id.tvMoreApp;
                                                            TextView tvMoreApp = (TextView) AppConfig.findChild(R.id.tvMoreApp, header);
                                                            if (tvMoreApp != null) {
                                                                missingHeaderId = R.id.tvPrivacy;
                                                                TextView tvPrivacy = (TextView) AppConfig.findChild(R.id.tvPrivacy, header);
                                                                if (tvPrivacy != null) {
                                                                    missingHeaderId = R.id.tvRate;
                                                                    TextView tvRate = (TextView) AppConfig.findChild(R.id.tvRate, header);
                                                                    if (tvRate != null) {
                                                                        missingHeaderId = R.id.tvResetAnalytics;
                                                                        TextView tvReset = (TextView) AppConfig.findChild(R.id.tvResetAnalytics, header);
                                                                        if (tvReset != null) {
                                                                            missingHeaderId = R.id.tvShareApp;
                                                                            TextView tvShare = (TextView) AppConfig.findChild(R.id.tvShareApp, header);
                                                                            if (tvShare != null) {
                                                                                // Every drawer entry is routed to the same onClick
                                                                                // dispatch as the appbar views.
                                                                                tvRate.setOnClickListener(this);
                                                                                tvShare.setOnClickListener(this);
                                                                                tvAppVersion.setOnClickListener(this);
                                                                                tvFeedback.setOnClickListener(this);
                                                                                tvPrivacy.setOnClickListener(this);
                                                                                tvMoreApp.setOnClickListener(this);
                                                                                tvReset.setOnClickListener(this);

                                                                                // resetDeadline is compared with the current
                                                                                // wall-clock time in milliseconds. Before it, the
                                                                                // reset entry is shown, afterwards hidden. onClick
                                                                                // repeats the comparison, so an entry still on
                                                                                // screen when the deadline passes does nothing.
                                                                                if (System.currentTimeMillis() < AppConfig.resetDeadline) {
                                                                                    // Visibility is written only when it differs, and
                                                                                    // any throwable from the change is swallowed so the
                                                                                    // rest of onCreate still runs.
                                                                                    if (tvReset.getVisibility() != View.VISIBLE) {
                                                                                        try {
                                                                                            tvReset.setVisibility(View.VISIBLE);
                                                                                        } catch (Throwable ignore) {
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    if (tvReset.getVisibility() != View.GONE) {
                                                                                        try {
                                                                                            tvReset.setVisibility(View.GONE);
                                                                                        } catch (Throwable ignore) {
                                                                                        }
                                                                                    }
                                                                                }

                                                                                // The one request built here has neither validator
                                                                                // nor listener. It is shared by the template binding
                                                                                // and the monetize loader, so failure reports below
                                                                                // go to a null listener.
                                                                                FrameAdLayout adLayout = binding.content.parentAdView;
                                                                                AdRequest.Builder builder = new AdRequest.Builder();
                                                                                builder.validator = null;
                                                                                builder.listener = null;
                                                                                AdRequest adRequest = new AdRequest(builder);
                                                                                // Premium users get only adLayout.hide(). No ad
                                                                                // request is built into a load and no template is
                                                                                // bound.
                                                                                if (PremiumChecker.isPremium(this)) {
                                                                                    adLayout.hide();
                                                                                } else {
                                                                                    // Hiding the frame does not skip the template
                                                                                    // binding or the load decision below; the load is
                                                                                    // governed by the separate
                                                                                    // AppConfig.isRequestBlocked check.
                                                                                    if (isAdRequestBlocked()) {
                                                                                        adLayout.hide();
                                                                                    } else {
                                                                                        adLayout.setDefaultShimmerTimeout();
                                                                                    }

                                                                                    // The template view is filled for both the hidden
                                                                                    // and the visible case before any ad load is
                                                                                    // decided.
                                                                                    bindAdTemplate(1, adLayout.getTemplateView(), adRequest);

                                                                                    // Load an ad into the monetize view of the main screen
                                                                                    ViewGroup monetizeView = adLayout.getMonetizeView();
                                                                                    // When requests are blocked, the monetize view only
                                                                                    // gets a failure report and no loader is created.
                                                                                    if (AppConfig.isRequestBlocked(this)) {
                                                                                        AppConfig.notifyAdFailed(adPosition, false, monetizeView,
                                                                                                "AdActivity => Invalid ad request.", builder.listener);
                                                                                    } else {
                                                                                        // Here the validator is always null, since
                                                                                        // builder.validator was set to null above; the
                                                                                        // container is cleared whenever isValid rejects it.
                                                                                        if (!AdValidator.isValid(builder.validator)) {
                                                                                            clearAdContainer(monetizeView);
                                                                                        }
                                                                                        // adDisplay is created on first use and then reused by
                                                                                        // later calls.
                                                                                        if (adDisplay == null) {
                                                                                            adDisplay = new AdDisplay(this);
                                                                                        }
                                                                                        AdDisplay display = adDisplay;
                                                                                        if (display != null) {
                                                                                            // The stored context reference can come back empty,
                                                                                            // in which case the monetize view's own context is
                                                                                            // used instead.
                                                                                            Context context = display.contextRef.get();
                                                                                            if (context == null && monetizeView != null) {
                                                                                                context = monetizeView.getContext();
                                                                                            }
                                                                                            // Falls back to a new main-looper handler when the
                                                                                            // display has none, so the loader always has a
                                                                                            // handler to post to.
                                                                                            Handler handler = display.handler;
                                                                                            if (handler == null) {
                                                                                                handler = new Handler(Looper.getMainLooper());
                                                                                            }
                                                                                            // The loader takes the shared request and is started
                                                                                            // by posting an AdRunnable rather than running
                                                                                            // inline, so the load runs as a later message on
                                                                                            // that handler's looper.
                                                                                            AdLoader loader = new MonetizeAdLoader(context, handler, monetizeView);
                                                                                            loader.request = adRequest;
                                                                                            loader.getHandler().post(new AdRunnable(loader));
                                                                                        } else {
                                                                                            AppConfig.notifyAdFailed(adPosition, false, monetizeView,
                                                                                                    "AdActivity => AdDisplay is null.", builder.listener);
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // The only way out of onCreate without an exception.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached after setContentView when one of the seven
                                                    // header views is missing; missingHeaderId names it.
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(header.getResources().getResourceName(missingHeaderId)));
                                                }
                                                // Reached when the appbar passed but the navigation
                                                // view is missing, since missingId was moved to
                                                // R.id.ivMainView.
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(missingId)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when an appbar child is missing; appbar is non-null here, so its resources
            // name the id.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appbar.getResources().getResourceName(missingAppbarId)));
        }
        // Reached only when the appbar itself is absent, with missingId still R.id.includeAppbar.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPurchaseFlowEnded() {
        super.onPurchaseFlowEnded();
    }

    /**
     * Works through a fixed order and stops at the first step that applies: close the open drawer,
     * show the notice dialog, then either the exit dialog or the rating dialog.
     * super.onBackPressed is never called, so leaving the screen is left to the dialogs'
     * listeners.
     */
    @Override
    public final void onBackPressed() {
        // While binding exists and the drawer is open, back only closes the drawer and goes no
        // further.
        if (null != binding && binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawers();
            return;
        }

        // The notice dialog replaces leaving the app while all of its texts are set
        boolean showNotice = !(TextUtil.isBlank(noticeTitle) || TextUtil.isBlank(noticeMessage)
                || TextUtil.isBlank(noticeLink));
        // The notice needs a non-blank title, message and link; a blank value in any of the three
        // skips to the ad and rating branch.
        if (showNotice) {
            try {
                if (!TextUtil.isBlank(Uri.parse(noticeLink).getQueryParameter("id"))) {
                    showNotice = true;
                }
            } catch (Throwable ignore) {
            }
        }
        if (showNotice) {
            // Cancel goes to CancelListener and OK to RatingPromptListener, both bound to this
            // activity.
            WeakAlertDialog noticeDialog = new WeakAlertDialog.Builder(this)
                    .setTitle(TextUtil.toDisplayText(noticeTitle))
                    .setMessage(TextUtil.toDisplayText(noticeMessage))
                    .setNegativeButton(android.R.string.cancel, new CancelListener(this))
                    .setPositiveButton(android.R.string.ok, new RatingPromptListener(this))
                    .create();

            noticeDialog.setOnShowListener(new DialogShowListener());

            // While noticeForced is set, the notice can be closed neither by back nor by an outside
            // touch, only through its buttons.
            noticeDialog.setCanceledOnTouchOutside(!noticeForced);
            noticeDialog.setCancelable(!noticeForced);

            noticeDialog.show();
            return;
        }

        // When ads can't be requested the exit dialog is never offered and the rating dialog opens
        // directly.
        if (!isAdRequestBlocked()) {
            // Stays false when SHOW_POPUP_RATING is off, so the choice then rests only on
            // adShowCount.
            boolean showRating = false;

            // SHOW_POPUP_RATING is read with a fallback of true, so the rating draw runs unless
            // the flag is explicitly false.
            if (AppConfig.getBoolean(this, "SHOW_POPUP_RATING", true)) {
                if (null == random) {
                    random = new Random();
                }

                int rating = 0;
                try {
                    // The stored rating comes from the smart_app_rating preferences. A per-version
                    // key is tried first, such as app_rating_v21 for version code 21, then the
                    // plain app_rating key when that value is 0 or less. Any exception leaves the
                    // rating at 0.
                    SharedPreferences sh = getSharedPreferences("smart_app_rating", Context.MODE_PRIVATE);
                    long versionCode = 0L;
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                        if (null != packageInfo) {
                            // From API 28 the long version code is used; before that the int field
                            // is used. If the lookup throws, the key falls back to app_rating_v0.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                versionCode = packageInfo.getLongVersionCode();
                            } else {
                                versionCode = packageInfo.versionCode;
                            }
                        }
                    } catch (Throwable ignore) {
                    }
                    rating = sh.getInt("app_rating_v" + versionCode, 0);
                    if (rating <= 0) {
                        rating = sh.getInt("app_rating", 0);
                    }
                } catch (Throwable ignore) {
                }
                // nextInt(100) gives 0 to 99. % 10 == 0 holds for 10 of them (0, 10, ... 90), % 4
                // == 0 for 25, and % 2 == 0 for 50. So a stored rating of 4 or more shows the
                // rating dialog 10% of the time, 1 to 3 gives 25%, and no rating gives 50%.
                if (rating >= 4) {
                    showRating = (random.nextInt(100) % 10) == 0;
                } else if (rating > 0) {
                    showRating = (random.nextInt(100) % 4) == 0;
                } else {
                    showRating = (random.nextInt(100) % 2) == 0;
                }
            }

            if (!showRating) {
                // AD_DIALOG_MAX_SHOW is read through AppConfig with 5 passed alongside the key.
                // Since adShowCount only rises when an ad result arrives, back presses made while
                // a load is still running all get the exit dialog.
                int maxShow = AppConfig.getInt(this, 5, "AD_DIALOG_MAX_SHOW");

                if (adShowCount < maxShow) {
                    showExitDialog();
                } else {
                    showRatingDialog();
                }

                return;
            }
        }

        // Reached when isAdRequestBlocked is true or the random draw chose the rating dialog.
        showRatingDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.llCast) {
            // The event is logged before the screen opens, whichever path follows.
            logEvent("main_cast_screen");
            // When an interstitial is loaded or loading, the cast screen opens only from onAdClosed.
            // If the ad is never dismissed, the screen never opens.
            if (isInterstitialLoaded() || isInterstitialLoading()) {
                // onAdShown forwards to onInterstitialShown, while the cast screen waits for
                // onAdClosed.
                showInterstitial(new ExitAdCallback() {
                    @Override
                    public final void onAdClosed(AdPosition adPosition) {
                        startActivity(new Intent(MainActivity.this, CastScreenActivity.class));
                    }

                    @Override
                    public final void onAdShown(AdPosition adPosition) {
                        onInterstitialShown(adPosition);
                    }
                });
            } else {
                // With no interstitial loaded or loading, the cast screen opens at once.
                startActivity(new Intent(this, CastScreenActivity.class));
            }
        } else if (id == R.id.llHelp) {
            logEvent("main_cast_helper");
            // The tutorial follows the same rule and opens only after the ad is closed.
            if (isInterstitialLoaded() || isInterstitialLoading()) {
                showInterstitial(new ExitAdCallback() {
                    @Override
                    public final void onAdClosed(AdPosition adPosition) {
                        startActivity(new Intent(MainActivity.this, TutorialActivity.class));
                    }

                    @Override
                    public final void onAdShown(AdPosition adPosition) {
                        onInterstitialShown(adPosition);
                    }
                });
            } else {
                startActivity(new Intent(MainActivity.this, TutorialActivity.class));
            }
        } else if (id == R.id.imgDrawerMenu) {
            // Opens the same start-edge drawer that onBackPressed checks and closes.
            binding.drawer.openDrawer(GravityCompat.START);
        } else if (id == R.id.btnPremium) {
            // A throwable from the premium check or the purchase start is swallowed, so the click
            // then does nothing.
            try {
                if (PremiumChecker.isPremium(this)) {
                    showPremiumActive();
                } else {
                    startPurchase();
                }
            } catch (Throwable ignore) {
            }
        } else if (id == R.id.tvRate) {
            // handedOffToOtherApp is set before each action that hands off to another app.
            handedOffToOtherApp = true;
            // The action comes from StoreLinks. NEW_TASK with CLEAR_TASK starts the target in a
            // fresh task, and CLEAR_TASK takes effect only together with NEW_TASK.
            Intent goToMarket = new Intent(StoreLinks.VALUES[5]);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            try {
                // The first attempt appends the package name to StoreLinks.VALUES[12]. If starting
                // it throws, the same intent is retried with storeUrl for the package, and a
                // second failure is swallowed.
                goToMarket.setData(Uri.parse(new StringBuilder(StoreLinks.VALUES[12])
                        .append("com.zenrevo.castvideo.smartview.casttotv").toString()));
                startActivity(goToMarket);
            } catch (Throwable ex) {
                try {
                    goToMarket.setData(Uri.parse(StoreLinks.storeUrl("com.zenrevo.castvideo.smartview.casttotv")));
                    startActivity(goToMarket);
                } catch (Throwable ignore) {
                }
            }
        } else if (id == R.id.tvMoreApp) {
            handedOffToOtherApp = true;
            // An empty id opens nothing, but main_more_apps is still logged below.
            String moreApps = AppConfig.moreAppsId;

            if (!TextUtils.isEmpty(moreApps)) {
                // A value matching none of the three StoreLinks patterns is appended to
                // VALUES[11], then to VALUES[10] if the first start throws. A value matching any
                // pattern is handed to openUrl unchanged.
                if (!TextUtil.matches(moreApps, StoreLinks.VALUES[3]) && !TextUtil.matches(moreApps, StoreLinks.VALUES[9])
                        && !TextUtil.matches(moreApps, StoreLinks.VALUES[4])) {
                    Intent goToMarket = new Intent(StoreLinks.VALUES[5]);
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        goToMarket.setData(Uri.parse(new StringBuilder(StoreLinks.VALUES[11]).append(moreApps).toString()));
                        startActivity(goToMarket);
                    } catch (Throwable ignore) {
                        try {
                            goToMarket.setData(Uri.parse(new StringBuilder(StoreLinks.VALUES[10]).append(moreApps).toString()));
                            startActivity(goToMarket);
                        } catch (Throwable ignore1) {
                        }
                    }
                } else {
                    StoreLinks.openUrl(this, moreApps);
                }
            }

            logEvent("main_more_apps");
        } else if (id == R.id.tvPrivacy) {
            handedOffToOtherApp = true;
            // privacyUrl is passed to openUrl as it is, with no check here for an empty value.
            StoreLinks.openUrl(this, AppConfig.privacyUrl);

            logEvent("main_open_policy");
        } else if (id == R.id.tvFeedback) {
            handedOffToOtherApp = true;
            String feedbackLink;

            // A non-empty feedbackEmail wins over the AP_FEEDBACK string resource.
            if (TextUtils.isEmpty(AppConfig.feedbackEmail)) {
                feedbackLink = getString(R.string.AP_FEEDBACK);
            } else {
                feedbackLink = AppConfig.feedbackEmail;
            }

            String appName = getString(R.string.app_name);
            String comment;

            // The body joins the app name, versionName, versionCode, device model and Android
            // release with FeedbackStrings pieces. versionName keeps FeedbackStrings.VALUES[33] if
            // the lookup fails, versionCode becomes 1 if the lookup fails or returns null, and a
            // throw while building leaves the body empty.
            try {
                String packageName = getPackageName();
                String appVersion = FeedbackStrings.VALUES[33];
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    if (null != packageInfo) {
                        appVersion = packageInfo.versionName;
                    }
                } catch (Throwable ignore) {
                }
                int versionCode;
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    if (null != packageInfo) {
                        versionCode = packageInfo.versionCode;
                    } else {
                        versionCode = 1;
                    }
                } catch (Throwable ignore) {
                    versionCode = 1;
                }
                String model = Build.MODEL;
                comment = FeedbackStrings.VALUES[24] + appName + FeedbackStrings.VALUES[2] + FeedbackStrings.VALUES[3]
                        + appVersion + FeedbackStrings.VALUES[1] + versionCode + FeedbackStrings.VALUES[4]
                        + model + FeedbackStrings.VALUES[29] + Build.VERSION.RELEASE + ")";
            } catch (Throwable ignore) {
                comment = "";
            }

            // Three intents are tried in order, each only after the previous startActivity throws:
            // an explicit component with data and one extra, then an action intent with a
            // recipient array, type and body, then a third action whose data joins a prefix, the
            // link, a separator and the body. If all three fail, a short toast is shown.
            try {
                Intent sendIntent = new Intent();
                sendIntent.setClassName(FeedbackStrings.VALUES[5], FeedbackStrings.VALUES[18]);
                sendIntent.setData(Uri.parse(feedbackLink));
                sendIntent.putExtra(FeedbackStrings.VALUES[11], comment);
                startActivity(sendIntent);
            } catch (Throwable ignore) {
                try {
                    Intent i = new Intent(FeedbackStrings.VALUES[7]);
                    i.putExtra(FeedbackStrings.VALUES[17], new String[]{feedbackLink});
                    i.setDataAndType(Uri.parse(feedbackLink), FeedbackStrings.VALUES[30]);
                    i.putExtra(FeedbackStrings.VALUES[21], comment);
                    startActivity(i);
                } catch (Throwable ignore1) {
                    Intent intent = new Intent(FeedbackStrings.VALUES[20]);
                    intent.setData(Uri.parse(new StringBuilder(FeedbackStrings.VALUES[16]).append(feedbackLink)
                            .append(FeedbackStrings.VALUES[0]).append(comment).toString()));

                    try {
                        startActivity(intent);
                    } catch (Throwable ignore11) {
                        Toast.makeText(this, FeedbackStrings.VALUES[27], Toast.LENGTH_SHORT).show();
                    }
                }
            }

            logEvent("main_feed_back");
        } else if (id == R.id.tvShareApp) {
            handedOffToOtherApp = true;
            // Shares the store URL built from the package name as text through a system chooser
            // titled with label_share_app; a failure is swallowed and the event is still logged.
            String link = StoreLinks.storeUrl("com.zenrevo.castvideo.smartview.casttotv");
            String subject = getString(R.string.label_share_app);
            try {
                Intent i = new Intent(FeedbackStrings.VALUES[7]);
                i.setType(FeedbackStrings.VALUES[23]);
                i.putExtra(FeedbackStrings.VALUES[31], link);
                startActivity(Intent.createChooser(i, subject));
            } catch (Throwable ignore) {
            }

            logEvent("main_share_app");
        } else if (id == R.id.tvResetAnalytics) {
            // The deadline is checked again at click time. After it, the click resets nothing,
            // shows nothing, logs no event and leaves handedOffToOtherApp unchanged.
            boolean isValid = System.currentTimeMillis() < AppConfig.resetDeadline;

            if (isValid) {
                try {
                    FirebaseAnalytics.getInstance(this).resetAnalyticsData();
                } catch (Throwable ignore) {
                }
            }

            if (isValid) {
                try {
                    // On API 25 only, DialogFactory.makeText replaces Toast for the confirmation.
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                        Toast.makeText(this, "ok", Toast.LENGTH_SHORT).show();
                    } else {
                        DialogFactory.makeText(this, "ok").show();
                    }
                } catch (Error ignore) {
                    // An Error while showing the confirmation triggers a garbage-collection
                    // request; other throwables are ignored.
                    System.gc();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Uses the same missing-id pattern as onCreate for three dialog views. It shows the dialog
     * before binding the template so exitAdListener's isShowing check can pass. It then either
     * replays cachedAdData through the listener, which also counts toward adShowCount, or starts
     * one load if none is running. If a load is already running, this dialog shows only the
     * template, and the running load's result binds into it.
     */
    public final void showExitDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_exit_app, null, false);
        int id = R.id.btn_close;

        TextView btn_close = (TextView) AppConfig.findChild(R.id.btn_close, dialogView);
        if (btn_close != null) {
            id = R.id.btn_exit;
            TextView btn_exit = (TextView) AppConfig.findChild(R.id.btn_exit, dialogView);

            if (btn_exit != null) {
                id = R.id.parent_ad_view;
                FrameAdLayout parent_ad_view = (FrameAdLayout) AppConfig.findChild(R.id.parent_ad_view, dialogView);

                if (parent_ad_view != null) {
                    // The cast requires the dialog layout root to be a ShapeBarLayout.
                    exitDialog = new WeakAlertDialog.Builder(this).setView((ShapeBarLayout) dialogView).create();
                    // One listener instance serves both buttons.
                    DialogClickListener listener = new DialogClickListener(this, 4);
                    btn_exit.setOnClickListener(listener);
                    btn_close.setOnClickListener(listener);

                    Window window = exitDialog.getWindow();
                    if (null != window) {
                        // Replaces the window's default background with a transparent one.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    // Must come before the cached-ad replay below, because onAdLoaded binds only
                    // into an exitDialog that is already showing.
                    exitDialog.show();

                    parent_ad_view.setDefaultShimmerTimeout();
                    AdLayoutConfig config = new AdLayoutConfig();
                    config.nativeLayoutId = R.layout.app_exit_ad_mad_native_large;
                    config.unifiedLayoutId = R.layout.app_exit_ad_unified_large;
                    config.large = true;
                    // The large native template is bound into the frame before any ad arrives,
                    // using the same two layouts that onAdLoaded binds with.
                    NativeAdBinder.bindTemplate(MainActivity.this, parent_ad_view.getTemplateView(), config, null, 3, true);

                    if (cachedAdData != null) {
                        // The cached ad is replayed with AdPosition.DEFAULT; the container passed
                        // here is ignored, since onAdLoaded looks it up again in exitDialog.
                        exitAdListener.onAdLoaded(AdPosition.DEFAULT, parent_ad_view.getMonetizeView(), cachedAdData);
                    } else if (!isAdLoading) {
                        isAdLoading = true;
                        ViewGroup monetizeView = parent_ad_view.getMonetizeView();
                        // Each load gets a fresh validator and reports to exitAdListener, which
                        // clears isAdLoading when it answers.
                        AdValidator validator = new AdValidator();
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.validator = validator;
                        builder.listener = exitAdListener;
                        loadLargeNativeAd(monetizeView, new AdRequest(builder));
                    }

                    return;
                }
            }
        }

        // Reached only when one of the three views is missing; id holds the last one checked.
        String resourceName = dialogView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Builds a new dialog on every call. Its subject joins the app name, a fixed label, the device
     * model, the Android release and the current Date.toString(), for example an app name followed
     * by a bracketed model and release and the date. interval is 7 and feedback goes to
     * AppConfig.feedbackEmail.
     */
    public final void showRatingDialog() {
        RatingDialogConfig dialogConfig = new RatingDialogConfig(this);
        dialogConfig.interval = 7L;
        dialogConfig.feedbackEmail = AppConfig.feedbackEmail;
        dialogConfig.subject = new StringBuilder(getString(R.string.app_name))
                .append("(2.1.1): [")
                .append(Build.MODEL)
                .append(", ")
                .append(Build.VERSION.RELEASE)
                .append("] ")
                .append(new Date().toString()).toString();
        dialogConfig.enabled = true;
        dialogConfig.callback = new RatingCallback(this, 26);

        SmartAppRatingDialog1 ratingDialog = new SmartAppRatingDialog1(this, 0);
        ratingDialog.config = dialogConfig;
        ratingDialog.show();
    }

    /**
     * Both callbacks do nothing once ActivityStateChecker reports the activity as not alive, so a
     * result that arrives after the screen is gone neither counts nor changes isAdLoading.
     */
    public final AdEventListener exitAdListener = new AdEventListener() {

        @Override
        public final void onAdFailed(AdPosition adPosition, ViewGroup viewGroup, String message) {
            // On failure the exit dialog is dismissed and replaced by a plain confirmation titled
            // with the exit label plus "?". Cancel has no listener and only closes it, while OK
            // goes to ExitConfirmListener.
            if (ActivityStateChecker.isAlive(MainActivity.this)) {
                isAdLoading = false;
                adShowCount++;

                WeakAlertDialog.dismiss(exitDialog);
                new WeakAlertDialog.Builder(MainActivity.this)
                        .setTitle(new StringBuilder()
                                .append(MainActivity.this.getString(R.string.dialog_button_exit))
                                .append("?")
                                .toString())
                        .setMessage(R.string.dialog_message_exit_app)
                        .setNegativeButton(R.string.dialog_button_cancel, null)
                        .setPositiveButton(R.string.dialog_button_ok, new ExitConfirmListener(MainActivity.this))
                        .create()
                        .show();

            }
        }

        @Override
        public final void onAdLoaded(AdPosition adPosition, ViewGroup viewGroup, Object ad) {
            // The result is counted, cached for later exit dialogs, and bound only if an exit
            // dialog is showing.
            if (ActivityStateChecker.isAlive(MainActivity.this)) {
                isAdLoading = false;
                adShowCount++;

                if (cachedAdData != ad) {
                    cachedAdData = ad;
                }

                try {
                    // The ad is bound only if an exit dialog is open, into that dialog even when
                    // an earlier one asked for it. Otherwise it is just kept in cachedAdData for
                    // the next back press.
                    if (null != exitDialog && exitDialog.isShowing()) {
                        // Overwrites the viewGroup argument, so the ad is always bound into the
                        // current dialog's monetize view and never into the container the loader
                        // reported.
                        viewGroup = ((FrameAdLayout) exitDialog.findViewById(R.id.parent_ad_view)).getMonetizeView();
                        // Clearing the container first removes the template or any earlier ad
                        // before the new one is bound; any throwable during lookup or binding is
                        // swallowed.
                        MainActivity.this.clearAdContainer(viewGroup);
                        AdLayoutConfig config = new AdLayoutConfig();
                        config.nativeLayoutId = R.layout.app_exit_ad_mad_native_large;
                        config.unifiedLayoutId = R.layout.app_exit_ad_unified_large;
                        config.large = true;
                        NativeAdLoader.bindAd(MainActivity.this, viewGroup, config, ad);
                    }
                } catch (Throwable ignore) {
                }
            }
        }
    };
}
