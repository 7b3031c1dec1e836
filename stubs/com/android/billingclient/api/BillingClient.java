// Stand-in for the billing service: always answers unpaid unless a test sets it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    private static boolean paidForTest;

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    public BillingClient(Context context) {
    }

    public void launchPurchase(Activity activity, String productId, PurchaseListener listener) {
        // No purchase screen is shown; the listener just gets the test flag, posted to the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResult(paidForTest));
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
