// Stand-in for the push-notification SDK, which no registry reached here serves: it keeps the
// context and the app id that the app starts it with and contacts nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static volatile Context context;
    public static volatile String appId;

    private OneSignal() {
    }

    /** Starts the SDK with the application context. */
    public static void initWithContext(Context applicationContext) {
        context = applicationContext;
    }

    /** Sets the app id that notifications are sent under. */
    public static void setAppId(String id) {
        appId = id;
    }
}
