/*
 * Shared Robolectric base for the app tests. Each test starts with the analytics shadow's event
 * list empty and ends with the billing client's paid switch off. Subclasses drive activities
 * through start, idle, next, setting and offline on the paused main looper.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * The events list is static, so it is emptied before each test; otherwise earlier logs would
     * break exact-list assertions.
     */
    @Before
    public void clearEvents() {
        ShadowAnalytics.events.clear();
    }

    /**
     * The paid switch is static too, so a paid test would otherwise let later purchases succeed.
     */
    @After
    public void unpaid() {
        BillingClient.setPaidForTest(false);
    }

    /**
     * Moves the main looper's fake clock forward and runs every posted or delayed task due within
     * that span.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setup() takes the activity through create, start and resume, and the 500 ms idle then runs
     * the work posted during startup.
     */
    protected <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(500);
        return activity;
    }

    /**
     * Returns the class name for an explicit intent, otherwise the action and data joined by a
     * space, so a chooser with no data reads as its action followed by null. It returns null when
     * nothing started, and each call consumes one started intent.
     */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() + " " + intent.getDataString();
    }

    /**
     * Writes into AppConfig.PREFS with commit() so the value is stored before an activity reads
     * it. A value that is neither Boolean nor Integer is cast to String and throws if it is
     * anything else.
     */
    protected void setting(String key, Object value) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * With no active network info, the app sees no connection, and ads cannot load.
     */
    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
