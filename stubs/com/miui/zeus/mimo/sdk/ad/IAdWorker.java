/* Stand-in for the MiMo ad SDK's ad worker (com.miui.zeus.mimo.sdk.ad.IAdWorker). */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String adId);

    void recycle();
}
