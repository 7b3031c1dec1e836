/*
 * Walks the root's children in index order through each child's findViewById, so when an id
 * repeats, the earliest child's subtree wins. A root that is not a ViewGroup, or no match at all,
 * gives null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    /**
     * Looks for the id among the root's children and their descendants, not the root itself.
     */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
