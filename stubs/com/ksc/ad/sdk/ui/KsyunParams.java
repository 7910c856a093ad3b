/* Stand-in for the Ksyun (K5) ad SDK's ad parameters (com.ksc.ad.sdk.ui.KsyunParams). */
package com.ksc.ad.sdk.ui;

public class KsyunParams {
    boolean logSwitch;
    String adSlotId;
    boolean closeShow;
    VideoEventListener listener;

    public KsyunParams setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
        return this;
    }

    public KsyunParams setmAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
        return this;
    }

    public KsyunParams setCloseShow(boolean closeShow) {
        this.closeShow = closeShow;
        return this;
    }

    public KsyunParams setVideoEventListener(VideoEventListener listener) {
        this.listener = listener;
        return this;
    }
}
