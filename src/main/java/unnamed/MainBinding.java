/*
 * Holds the main screen's root, drawer, app bar views and navigation view as final public fields,
 * set once by the constructor so that callers reach them without further lookups.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * The main screen's views: the root, the drawer, the app bar (MainViews) and the navigation view.
 */
public final class MainBinding {
    public final View root;
    public final DrawerLayout drawer;
    public final MainViews content;
    public final NavigationView navigation;

    public MainBinding(View root, DrawerLayout drawer, MainViews content, NavigationView navigation, int unused) {
        this.root = root;
        this.drawer = drawer;
        this.content = content;
        this.navigation = navigation;
    }
}
