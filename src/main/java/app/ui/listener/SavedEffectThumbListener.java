package app.ui.listener;

import android.view.View;

import c.c.a.m.u.r;

import com.garnobex.animatedeffect.SavedEffect;

/**
 * Hides the saved-effect spinner whether the thumbnail fails or succeeds. Returning false adds no
 * handling of its own.
 */
public class SavedEffectThumbListener implements c.c.a.q.e {

    public final SavedEffect effect;

    public SavedEffectThumbListener(SavedEffect ef) {
        this.effect = ef;
    }

    @Override
    public boolean b(r e, Object model, c.c.a.q.j.h dImageViewTarget, boolean b) {
        effect.binding.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.c.a.q.j.h target, c.c.a.m.a_2 dataSource, boolean isFirstResource) {
        effect.binding.progressBar.setVisibility(View.GONE);
        return false;
    }
}
