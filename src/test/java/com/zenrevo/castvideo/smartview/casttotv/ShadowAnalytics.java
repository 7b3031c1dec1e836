/*
 * Robolectric shadow for FirebaseAnalytics. logEvent keeps only the event name and drops the
 * params, and resetAnalyticsData adds "reset". Both write to one static list, so entries persist
 * across shadow instances and tests.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records what the app hands to firebase-analytics. */
@Implements(FirebaseAnalytics.class)
public class ShadowAnalytics {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }

    @Implementation
    public void resetAnalyticsData() {
        events.add("reset");
    }
}
