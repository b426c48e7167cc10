package com.norvotor.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Location settings.
 */
public class HaoLocationUtils {

    /**
     * Opens the system's location (GPS) settings.
     */
    public static void openGpsSettings(Activity activity) {
        // Returns at once; what the user chooses there is not reported back.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
