// Stand-in for the OneSignal push SDK's log-level call; there is no push service.
package com.onesignal;

public class OneSignal {
    public enum LOG_LEVEL {
        VERBOSE, NONE
    }

    /**
     * Empty body: unlike OneSignal, this stub sets no logcat or on-screen log level.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }
}
