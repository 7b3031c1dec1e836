package unnamed;

import android.view.View;

/**
 * The main screen's views: the root, the drawer, the app bar (MainViews) and the navigation view.
 */
public final class MainBinding {
    public final View root;
    public final Object drawer;
    public final Object content;
    public final Object navigation;

    public MainBinding(View root, Object drawer, Object content, Object navigation, int unused) {
        this.root = root;
        this.drawer = drawer;
        this.content = content;
        this.navigation = navigation;
    }
}
