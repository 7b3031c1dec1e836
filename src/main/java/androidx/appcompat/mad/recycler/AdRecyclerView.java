/*
 * A RecyclerView that adds no behaviour, with the constructors for code and for XML inflation, so
 * layouts can name it as their tag.
 */
package androidx.appcompat.mad.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AdRecyclerView extends RecyclerView {

    public AdRecyclerView(Context context) {
        super(context);
    }

    public AdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
