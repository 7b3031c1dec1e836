// Stand-in for the Pangle SDK: banner ad.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private View bannerView;
    private PAGBannerAdInteractionListener listener;

    /**
     * Builds a local TextView sized in dp from the request, where the Pangle SDK renders an ad
     * creative fetched from its servers.
     */
    private PAGBannerAd(Context context, String unitId, PAGBannerSize size) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("Ad " + unitId);
        view.setBackgroundColor(0xFF3F51B5);
        view.setTextColor(0xFFFFFFFF);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (size.width * density), (int) (size.height * density)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        bannerView = view;
    }

    public static void loadAd(String unitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGSdk.load(context -> new PAGBannerAd(context, unitId, request.size),
                listener::onError, listener::onAdLoaded);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener l) {
        listener = l;
    }

    public void destroy() {
        bannerView = null;
    }
}
