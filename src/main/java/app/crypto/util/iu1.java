/*
 * Turns m90 callbacks into calls on four collaborators. g3, A, R and s do nothing, and every
 * method ignores its target argument.
 */
package app.crypto.util;

import android.os.RemoteException;

import c.e.b.b.e.a_2;
import com.google.android.gms.internal.ads.zzcca;

public final class iu1 extends m90 {

  public final wz0 a;

  public final nx0 b;

  public final xy0 c;

  public final j41 d;

  public iu1(
          wz0 rewardedAd,
          nx0 clickHandler,
          xy0 loadHandler,
          j41 errorHandler) {
    this.a = rewardedAd;
    this.b = clickHandler;
    this.c = loadHandler;
    this.d = errorHandler;
  }

  @Override
  public final void g3(a_2 target, int value) {}

  @Override
  public final void A(a_2 target) {}

  @Override
  public final void M(a_2 target) {
    a.i3();
  }

  @Override
  public final void N3(a_2 target, zzcca data) {
    // The received data is wrapped in h41 before it reaches d.H0.
    d.H0(new h41(data));
  }

  @Override
  public final void R(a_2 target, int value) {}

  @Override
  public final void U3(a_2 target) {
    b.H0(wn::onAdClicked);
  }

  @Override
  public final void W1(a_2 target) {
    // Forwards the fixed code 4 to a.O.
    a.O(4);
  }

  @Override
  public final void s(a_2 target) {}

  @Override
  public final void r1(a_2 target) throws RemoteException {
    // r1 and w both hand c.H0 a px0 method reference, a0 and c respectively.
    c.H0(px0::a0);
  }

  @Override
  public final void t(a_2 target) {
    d.zza();
  }

  @Override
  public final void w(a_2 target) {
    c.H0(px0::c);
  }
}
