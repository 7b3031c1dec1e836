/*
 * Copies the view ids of the Pangle native ad layouts from R into constants: title, icon, body,
 * call-to-action, media and choices.
 */
package unnamed;

import com.zenrevo.castvideo.smartview.casttotv.R;

public final class AdViewIds {
    public static final int pangle_ad_title = R.id.pangle_ad_title;
    public static final int pangle_ad_icon = R.id.pangle_ad_icon;
    public static final int pangle_ad_body = R.id.pangle_ad_body;
    public static final int pangle_ad_cta = R.id.pangle_ad_cta;
    public static final int pangle_ad_media = R.id.pangle_ad_media;
    public static final int pangle_ad_choices = R.id.pangle_ad_choices;
}
