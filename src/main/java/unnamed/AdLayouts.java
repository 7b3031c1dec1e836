/*
 * Copies three Pangle native ad layout ids from R into constants for the ad code.
 */
package unnamed;

import com.zenrevo.castvideo.smartview.casttotv.R;

public final class AdLayouts {
    public static final int ap_ad_pangle_native_banner = R.layout.ap_ad_pangle_native_banner;
    public static final int ap_ad_pangle_native_large = R.layout.ap_ad_pangle_native_large;
    public static final int ap_ad_pangle_native_large_horizontal = R.layout.ap_ad_pangle_native_large_horizontal;
}
