/*
 * Starts the Pangle SDK with AppConfig.pangleAppId in Application.onCreate, which runs once per
 * process before any activity can request ads.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import android.app.Application;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import unnamed.AppConfig;

/**
 * Initialises the ad SDK once at start.
 */
public class CastApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PAGSdk.init(this, AppConfig.pangleAppId);
    }
}
