/*
 * Keeps a pager screen's root, its ViewPager2 and four other views as final public fields set
 * once. The views named first to third have no typed role, so each screen must construct the
 * binding in the same argument order in which it reads the fields back.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The views of a pager screen (intro or tutorial) in the order the screen hands them over.
 */
public final class PagerScreenBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final TextView textView;
    public final ViewPager2 viewPager;

    public PagerScreenBinding(View root, View firstView, View secondView, View thirdView, TextView textView,
                              ViewPager2 viewPager) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.textView = textView;
        this.viewPager = viewPager;
    }
}
