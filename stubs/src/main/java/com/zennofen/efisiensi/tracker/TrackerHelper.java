// Stand-in for the attribution tracker service, which is not rebuilt: the event is only logged.
package com.zennofen.efisiensi.tracker;

import com.wdjk.jrweidlib.utils.LogUtils;

public class TrackerHelper {

    public static void trackEvent(String event) {
        LogUtils.e("track--->" + event);
    }
}
