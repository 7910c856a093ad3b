/*
 * Stand-in for the MiMo ad SDK (com.miui.zeus.mimo.sdk.ad.AdWorkerFactory), an ad service that is
 * not rebuilt here. Its banner is a placeholder: one solid 320 x 50 dp block, fetched from nowhere.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    private static final String TAG = "MimoAd";
    private static final int BANNER_COLOR = 0xFFFF8F00;

    public static IAdWorker getAdWorker(final Context context, final ViewGroup container,
                                        final MimoAdListener listener, final AdType type) {
        return new IAdWorker() {
            private View banner;

            @Override
            public void loadAndShow(String adId) {
                Log.i(TAG, "loadAndShow " + type + " " + adId);
                banner = new View(context);
                banner.setBackgroundColor(BANNER_COLOR);
                container.addView(banner, new ViewGroup.LayoutParams(dp(320), dp(50)));
                listener.onAdLoaded(1);
                listener.onAdPresent();
            }

            @Override
            public void recycle() {
                Log.i(TAG, "recycle " + type);
                container.removeView(banner);
                banner = null;
            }

            private int dp(int value) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                        context.getResources().getDisplayMetrics());
            }
        };
    }
}
