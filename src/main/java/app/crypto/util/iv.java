/*
 * Holds the process-wide hv that iu.d() reads. It starts empty, so settings return their defaults
 * until one is set.
 */
package app.crypto.util;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class iv {
  public static final AtomicReference<hv> a = new AtomicReference<>();

  static {
    new AtomicBoolean();
  }
}
