// Stand-in for the Pangle SDK: banner ad interaction callbacks.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdClicked();

    void onAdShowed();

    void onAdDismissed();
}
