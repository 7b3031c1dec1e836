// Stand-in for the Pangle SDK: init state and the shared ad-loading helper.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public final class PAGSdk {
    private static Context appContext;
    private static boolean initSuccess;

    private PAGSdk() {
    }

    public static void init(Context context, String appId) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        // Any non-empty app id counts as success at once with no callback, unlike the Pangle SDK,
        // whose init takes a config and reports through an init callback.
        initSuccess = appId != null && !appId.isEmpty();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Stand-in helper for the ad types (public only because they live in other packages). */
    public static <T> void load(Function<Context, T> build, BiConsumer<Integer, String> onError,
            Consumer<T> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initSuccess) {
                onError.accept(1001, "sdk not initialised");
                return;
            }
            ConnectivityManager cm =
                    (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                onError.accept(1002, "network unavailable");
                return;
            }
            onLoaded.accept(build.apply(appContext));
        });
    }
}
