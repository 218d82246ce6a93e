/*
 * Unity Ads listener that acts only when an ad finishes: the "rewardedVideo" placement posts
 * message code 147 to Kiran's static UI handler, and any other placement tells AdController the ad
 * closed. Ready, error and start events are ignored, and the MainActivity argument isn't stored.
 */
package app.ui.listener;

import android.os.Message;

import app.dialog.AdController;

import com.garnobex.animatedeffect.Kiran;
import com.garnobex.animatedeffect.MainActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class RewardAdListener implements IUnityAdsListener {

    public RewardAdListener(MainActivity mainActivity) {

    }

    @Override
    public void onUnityAdsReady(String s) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        if (s.equals("rewardedVideo")) {
            try {
                // The handler is static and may be null when no Kiran has set it; the message is
                // then dropped, and any exception from sending it is swallowed.
                if (Kiran.uiHandler != null) {
                    Message msg = new Message();
                    msg.what = 147;
                    Kiran.uiHandler.sendMessage(msg);
                }
            } catch (Exception ignored) {

            }
        } else {
            AdController.getInstance().onAdClosed();
        }
    }
}
