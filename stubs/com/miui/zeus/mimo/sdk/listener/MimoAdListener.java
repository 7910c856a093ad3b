/* Stand-in for the MiMo ad SDK's listener (com.miui.zeus.mimo.sdk.listener.MimoAdListener). */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded(int size);

    void onStimulateSuccess();
}
