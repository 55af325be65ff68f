// Stand-in for the channel SDK's entry point (the real SDK, a sign-in and billing service, is not
// available here). It only records that the application initialised it.
package com.kyzh.sdk2.init;

import android.content.Context;
import android.util.Log;

public class KyzhSdk {
    static boolean initialized;

    public static void init(Context application) {
        initialized = true;
        Log.d("KyzhSdk", "init: " + application.getPackageName());
    }
}
