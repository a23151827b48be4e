// Stand-in for the analytics service, which is not rebuilt: the event is only logged.
package com.zennofen.efisiensi.analytics;

import com.wdjk.jrweidlib.utils.LogUtils;

public class EventLogger {

    public static void logEvent(String event) {
        LogUtils.e("event--->" + event);
    }
}
