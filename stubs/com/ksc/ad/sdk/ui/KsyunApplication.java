/* Stand-in for the Ksyun (K5) ad SDK's entry point (com.ksc.ad.sdk.ui.KsyunApplication): it logs the init. */
package com.ksc.ad.sdk.ui;

import android.content.Context;
import android.util.Log;

public class KsyunApplication {
    private static final KsyunApplication INSTANCE = new KsyunApplication();

    public static KsyunApplication getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean debug) {
        Log.i(VideoAd.TAG, "init " + appId + " for " + context.getPackageName() + ", debug " + debug);
    }
}
