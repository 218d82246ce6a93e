/*
 * Hands back the same gv1 instance on every d() call.
 */
package app.crypto.util;

public final class iv1 implements k73 {

  public final gv1 a;

  public iv1(gv1 instance) {
    this.a = instance;
  }

  @Override
  public final Object d() {
    return a;
  }
}
