/*
 * A plain LinearLayout with the constructors for code and for XML inflation, adding no behaviour
 * of its own.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The exit dialog's root layout.
 */
public class ShapeBarLayout extends LinearLayout {

    public ShapeBarLayout(Context context) {
        super(context);
    }

    public ShapeBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
