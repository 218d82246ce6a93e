/*
 * Unity Ads initialization listener whose callbacks do nothing, so neither success nor failure is
 * acted on. The MainActivity passed in is not kept.
 */
package app.ui.listener;

import com.garnobex.animatedeffect.MainActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class AdInitListener implements IUnityAdsInitializationListener {

    public AdInitListener(MainActivity mainActivity) {

    }

    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
