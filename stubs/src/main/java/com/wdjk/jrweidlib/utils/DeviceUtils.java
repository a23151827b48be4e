// Stand-in for the outside utility library com.wdjk.jrweidlib: device facts.
package com.wdjk.jrweidlib.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
