/*
 * Extends BaseActivity with the premium purchase and the notice settings. onCreate copies the
 * notice values from AppConfig after the base class has started its ad load. startPurchase runs
 * the purchase flow, saves premium on success, and ends in onPurchaseFlowEnded either way.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.mad.widget.FrameAdLayout;

import com.android.billingclient.api.BillingClient;
import com.zenrevo.castvideo.smartview.casttotv.R;

import unnamed.AppConfig;
import unnamed.PremiumChecker;

/**
 * Adds the premium purchase and the notice settings to BaseActivity.
 */
public class InAppBillingActivity extends BaseActivity {
    public static final String PREMIUM_PRODUCT_ID = "premium";
    /** The notice is forced: it can't be cancelled, and Cancel leaves the app. */
    public boolean noticeForced;
    /** The notice's title, message and link. */
    public String noticeTitle;
    public String noticeMessage;
    public String noticeLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noticeForced = AppConfig.getBoolean(this, AppConfig.KEY_NOTICE_FORCED, false);
        // getString gives null for a key that was never stored, so these three fields may be null.
        noticeTitle = AppConfig.getString(this, AppConfig.KEY_NOTICE_TITLE);
        noticeMessage = AppConfig.getString(this, AppConfig.KEY_NOTICE_MESSAGE);
        noticeLink = AppConfig.getString(this, AppConfig.KEY_NOTICE_LINK);
    }

    /** Tells a premium user that premium is active. */
    public void showPremiumActive() {
        Toast.makeText(this, R.string.premium_active, Toast.LENGTH_SHORT).show();
    }

    /** Starts the purchase of premium. */
    public void startPurchase() {
        new BillingClient(this).launchPurchase(this, PREMIUM_PRODUCT_ID, paid -> {
            if (paid) {
                PremiumChecker.savePremium(this);
            } else {
                Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
            }
            // Runs after both outcomes, so the ad check happens even when the purchase was not
            // completed.
            onPurchaseFlowEnded();
        });
    }

    /** Runs when a purchase flow ends: a premium user sees no main ad. */
    public void onPurchaseFlowEnded() {
        FrameAdLayout adLayout = findViewById(R.id.parent_ad_view);
        // Premium is read again rather than taken from the purchase result, so a user who was
        // already premium also loses the ad. Screens without R.id.parent_ad_view get null and are
        // skipped.
        if (adLayout != null && PremiumChecker.isPremium(this)) {
            adLayout.hide();
        }
    }
}
