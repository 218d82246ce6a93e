/*
 * Returns whatever fu0.a() produces, fetched again on every d() call.
 */
package app.crypto.util;

public final class iu0 implements k73 {
  public final fu0 a;

  public iu0(fu0 source) {
    this.a = source;
  }

  public final ab2 a() {
    return a.a();
  }

  @Override
  public final Object d() {
    return a();
  }
}
