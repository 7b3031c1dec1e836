/*
 * Stacks a placeholder container under an ad container and switches between them. Adding any child
 * to monetizeView hides templateView. setDefaultShimmerTimeout arms a timer that hides the whole
 * layout if monetizeView is still empty after SHIMMER_TIMEOUT_MS. hide() also cancels that timer.
 */
package androidx.appcompat.mad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an ad: a template view with the placeholder while loading, and the monetize view that
 * receives the ad. The placeholder gives way as soon as the monetize view gets a child.
 */
public class FrameAdLayout extends FrameLayout {
    /** How long the placeholder waits for an ad before the layout hides. */
    public static final long SHIMMER_TIMEOUT_MS = 10_000L;
    private final FrameLayout templateView;
    private final FrameLayout monetizeView;
    /**
     * Checks the ad container when the timer fires, not when it is armed. For example, an ad added
     * at 4 s leaves one child, so the layout stays visible at 10 s.
     */
    private final Runnable timeout = () -> {
        if (getMonetizeView().getChildCount() == 0) {
            hide();
        }
    };

    public FrameAdLayout(Context context) {
        this(context, null);
    }

    public FrameAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        templateView = new FrameLayout(context);
        monetizeView = new FrameLayout(context);
        addView(templateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added second, so FrameLayout draws monetizeView above templateView.
        addView(monetizeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monetizeView.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                templateView.setVisibility(GONE);
                monetizeView.setVisibility(VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public ViewGroup getTemplateView() {
        return templateView;
    }

    public ViewGroup getMonetizeView() {
        return monetizeView;
    }

    /** Shows the placeholder, and hides the layout if no ad comes in time. */
    public void setDefaultShimmerTimeout() {
        setVisibility(VISIBLE);
        templateView.setVisibility(VISIBLE);
        // Cancelling first makes repeated calls restart the 10 s window instead of queuing several
        // timers.
        removeCallbacks(timeout);
        postDelayed(timeout, SHIMMER_TIMEOUT_MS);
    }

    /** Hides the layout. */
    public void hide() {
        removeCallbacks(timeout);
        setVisibility(GONE);
    }
}
