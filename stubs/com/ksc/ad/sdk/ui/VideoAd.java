/*
 * Stand-in for the Ksyun (K5) ad SDK's rewarded video (com.ksc.ad.sdk.ui.VideoAd), an ad service
 * that is not rebuilt here. Nothing is fetched or played: load marks a video as loaded, and a show
 * plays it through at once, telling the listener as the SDK would.
 */
package com.ksc.ad.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class VideoAd {
    static final String TAG = "KsyunAd";
    private static final int STATUS_NONE = 0;
    private static final int STATUS_LOADED = 2;
    private static final int VIDEO_MILLIS = 15000;

    private final KsyunParams params;
    private volatile int status = STATUS_NONE;
    private long adId;

    public VideoAd(Activity activity, KsyunParams params) {
        this.params = params;
    }

    public int getStatus(Context context) {
        return status;
    }

    public void load(Activity activity) {
        Log.i(TAG, "load slot " + params.adSlotId);
        status = STATUS_LOADED;
        params.listener.onAdExist(true, ++adId);
        params.listener.onVideoCached(true);
    }

    public void showVideo(Activity activity) {
        Log.i(TAG, "showVideo ad " + adId);
        status = STATUS_NONE;
        params.listener.onVideoStart();
        params.listener.onVideoCompletion(false);
        params.listener.onVideoClose(VIDEO_MILLIS);
    }
}
