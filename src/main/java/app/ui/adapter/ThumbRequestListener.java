package app.ui.adapter;

import android.view.View;

import c.c.a.m.u.r;

/**
 * Listener tied to one effect holder's spinner. The adapter argument is not stored.
 */
public class ThumbRequestListener implements c.c.a.q.e {

    public final EffectListAdapter.EffectViewHolder holder;

    public ThumbRequestListener(EffectListAdapter adapter, EffectListAdapter.EffectViewHolder item) {
        this.holder = item;
    }

    @Override
    public boolean b(r e, Object model, c.c.a.q.j.h dImageViewTarget, boolean b) {
        holder.progress.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.c.a.q.j.h target, c.c.a.m.a_2 dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }
}
