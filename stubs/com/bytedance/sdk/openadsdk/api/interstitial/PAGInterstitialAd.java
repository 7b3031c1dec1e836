// Stand-in for the Pangle SDK: full-screen ad shown as a plain dialog.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGInterstitialAd {
    private final String unitId;
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public static void loadAd(String unitId, PAGInterstitialRequest request,
            PAGInterstitialAdLoadListener listener) {
        PAGSdk.load(context -> new PAGInterstitialAd(unitId), listener::onError, listener::onAdLoaded);
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener l) {
        listener = l;
    }

    /**
     * Unlike the Pangle SDK's own full-screen ad, this shows a title, a 200dp block and a Close
     * button in a Dialog and never calls onAdClicked.
     */
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText("Ad " + unitId);
        layout.addView(title);
        View block = new View(activity);
        block.setBackgroundColor(0xFF9C27B0);
        int height = (int) (200 * activity.getResources().getDisplayMetrics().density);
        layout.addView(block, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
