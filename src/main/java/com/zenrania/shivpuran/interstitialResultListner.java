/*
 * Callback with one method, onIntersSuccess, which takes no arguments.
 */
package com.zenrania.shivpuran;

public interface interstitialResultListner {
    void onIntersSuccess();
}
