/* Stand-in for the Ksyun (K5) ad SDK's video callbacks (com.ksc.ad.sdk.ui.VideoEventListener). */
package com.ksc.ad.sdk.ui;

public interface VideoEventListener {
    void onAdExist(boolean exist, long adId);

    void onVideoCached(boolean result);

    void onVideoStart();

    void onVideoCompletion(boolean lookBack);

    void onVideoClose(int time);

    void onVideoError(String msg);

    void onLandingPageClose(boolean isClose);

    void onDownloadStart();

    void onNetRequestError(String msg);
}
