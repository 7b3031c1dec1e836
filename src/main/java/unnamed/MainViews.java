/*
 * Bundles the app bar's views into final public fields set once by the constructor, in the form
 * that MainBinding.content exposes them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.mad.widget.FrameAdLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The main screen's app bar views.
 */
public final class MainViews {
    /**
     * A Lottie animation view that serves as the premium button.
     */
    public final LottieAnimationView btnPremium;
    public final ImageView imgDrawerMenu;
    public final LinearLayout llCast;
    public final LinearLayout llHelp;
    /**
     * FrameAdLayout, the ad frame type whose monetize and template children the main screen tests
     * inspect.
     */
    public final FrameAdLayout parentAdView;

    public MainViews(LottieAnimationView btnPremium, ImageView imgDrawerMenu, LinearLayout llCast, LinearLayout llHelp,
                     FrameAdLayout parentAdView) {
        this.btnPremium = btnPremium;
        this.imgDrawerMenu = imgDrawerMenu;
        this.llCast = llCast;
        this.llHelp = llHelp;
        this.parentAdView = parentAdView;
    }
}
