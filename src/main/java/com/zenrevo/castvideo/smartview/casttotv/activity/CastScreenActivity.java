/*
 * A trampoline that fires the system cast-settings intent and finishes at once, showing a toast
 * when the intent cannot be started.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrevo.castvideo.smartview.casttotv.R;

/**
 * Opens the device's cast (screen-mirroring) settings, or says that the device has none.
 */
public class CastScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } catch (Throwable e) {
            Toast.makeText(this, R.string.no_cast_settings, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
