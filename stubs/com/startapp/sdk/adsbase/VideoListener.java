// Stand-in for the StartApp SDK's VideoListener.
package com.startapp.sdk.adsbase;

/** Told when a rewarded video was watched to the end. */
public interface VideoListener {
    void onVideoCompleted();
}
