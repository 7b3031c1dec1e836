/*
 * A FrameLayout root for Pangle native ad layouts, plus a helper that moves the ad's logo view
 * into a container.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The root of a Pangle native ad layout.
 */
public class PangleNativeAdView extends FrameLayout {

    public PangleNativeAdView(Context context) {
        super(context);
    }

    public PangleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the ad's logo alone into its container, at the given gravity. */
    public static void addAdLogoView(ViewGroup container, View logo, int gravity) {
        if (container == null || logo == null) {
            return;
        }
        // A view may have only one parent, and addView throws for a view that still has one, so
        // the logo is detached first.
        if (logo.getParent() instanceof ViewGroup) {
            ((ViewGroup) logo.getParent()).removeView(logo);
        }
        container.removeAllViews();
        container.addView(logo, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }
}
