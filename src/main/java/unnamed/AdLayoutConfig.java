/*
 * BannerAdapter.getLayoutId reads unifiedLayoutId, not layoutId, for this type. A value of 0 falls
 * back to the default.
 */
package unnamed;

/**
 * Layouts per ad kind; Pangle ads use the unified layout.
 */
public class AdLayoutConfig extends AdAttributes {
    public int nativeLayoutId;
    public int unifiedLayoutId;
}
