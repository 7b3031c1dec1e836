// Stand-in for the Pangle SDK: native ad content.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

public class PAGNativeAdData {
    private final String title;
    private final String description;
    private final PAGImageItem icon;
    private final View mediaView;
    private final String buttonText;
    private final View adLogoView;

    PAGNativeAdData(String title, String description, PAGImageItem icon, View mediaView,
            String buttonText, View adLogoView) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.mediaView = mediaView;
        this.buttonText = buttonText;
        this.adLogoView = adLogoView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public PAGImageItem getIcon() {
        return icon;
    }

    /** The one media view moves to whichever ad view shows the ad now. */
    public View getMediaView() {
        if (mediaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        return mediaView;
    }

    public String getButtonText() {
        return buttonText;
    }

    public View getAdLogoView() {
        return adLogoView;
    }
}
