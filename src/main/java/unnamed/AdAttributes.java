/*
 * A plain mutable holder read by BannerAdapter.getLayoutId and AdValidator.isSkipBanner. Fresh
 * instances hold 0, false and null.
 */
package unnamed;

/**
 * How an ad is shown: the layout to inflate (0: the adapter's default), large or not, and the
 * validator of its request.
 */
public class AdAttributes {
    public int layoutId;
    public boolean large;
    public AdValidator validator;
}
