/*
 * Dialog button handler that finishes the Splash activity it holds, whichever dialog or button
 * triggered it.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.garnobex.animatedeffect.Splash;

public class SplashDismissListener implements DialogInterface.OnClickListener {

    public final Splash splash;

    public SplashDismissListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splash.finish();
    }
}
