/*
 * Keeps Open's ad state current: a() clears the ad and the showing flag and then reloads, d() sets
 * the flag, and b() does nothing.
 */
package app.dialog;

import c.e.b.b.a.k;

import com.garnobex.data.Open;

public class DialogCallback extends k {
    public final Open owner;

    public DialogCallback(Open open) {
        this.owner = open;
    }

    @Override
    public void a() {
        Open open = this.owner;
        open.ad = null;
        open.isShowingAd = false;
        open.loadAd();
    }

    @Override
    public void b(c.e.b.b.a.a_2 adError) {
    }

    @Override
    public void d() {
        this.owner.isShowingAd = true;
    }
}
