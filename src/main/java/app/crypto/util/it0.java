/*
 * Builds a new ht0 on every d() call from three injected providers.
 */
package app.crypto.util;

public final class it0 implements k73 {
  public final u73<wa2> a;
  public final u73<iy0> b;
  public final u73<nz0> c;

  public it0(
      u73<wa2> wa2Provider,
      u73<iy0> iy0Provider,
      u73<nz0> nz0Provider) {
    this.a = wa2Provider;
    this.b = iy0Provider;
    this.c = nz0Provider;
  }

  @Override
  public final Object d() {
    // Provider a must be a gu0, or the cast throws ClassCastException.
    return new ht0(
        ((gu0) a).a(),
        b.d(),
        c.d());
  }
}
