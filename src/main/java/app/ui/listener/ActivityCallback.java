/*
 * Implements EffectPanel.Callback with no methods of its own and only holds the Kiran activity it
 * was built with.
 */
package app.ui.listener;

import app.ui.view.EffectPanel;

import com.garnobex.animatedeffect.Kiran;

public class ActivityCallback implements EffectPanel.Callback {

    public final Kiran activity;

    public ActivityCallback(Kiran ac) {
        this.activity = ac;
    }
}
