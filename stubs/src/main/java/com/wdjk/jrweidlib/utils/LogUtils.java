// Stand-in for the outside utility library com.wdjk.jrweidlib: logging.
package com.wdjk.jrweidlib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "efisiensi";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
