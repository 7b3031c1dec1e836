// Stand-in for the Pangle SDK: native ad.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData data;

    private PAGNativeAd(PAGNativeAdData data) {
        this.data = data;
    }

    public static void loadAd(String unitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGSdk.load(context -> build(context, unitId), listener::onError, listener::onAdLoaded);
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    /**
     * Ignores dislikeView and calls onAdShowed at once, where the Pangle SDK waits for an
     * impression.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener) {
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        };
        setClick(clickViews, click);
        setClick(creativeViews, click);
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    private static void setClick(List<View> views, View.OnClickListener click) {
        if (views != null) {
            for (View v : views) {
                v.setOnClickListener(click);
            }
        }
    }

    /**
     * Content is made locally: the title carries the unit id, the media view is a blank 150dp
     * TextView, and the icon is a solid 48px PNG in the cache folder.
     */
    private static PAGNativeAd build(Context context, String unitId) {
        TextView media = new TextView(context);
        media.setBackgroundColor(0xFF009688);
        media.setHeight((int) (150 * context.getResources().getDisplayMetrics().density));
        TextView logo = new TextView(context);
        logo.setText("AD");
        PAGImageItem icon = new PAGImageItem("file://" + iconFile(context).getAbsolutePath());
        return new PAGNativeAd(new PAGNativeAdData("Sample ad " + unitId,
                "A sample ad description.", icon, media, "Install", logo));
    }

    private static File iconFile(Context context) {
        File file = new File(context.getCacheDir(), "pag_stub_icon.png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFF9800);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        return file;
    }
}
