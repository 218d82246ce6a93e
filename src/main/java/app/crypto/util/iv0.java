/*
 * Pairs the rp0 from its provider with the executor in td0.a and builds a new s31 on each d().
 */
package app.crypto.util;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class iv0 implements k73 {
  public final u73<rp0> a;

  public iv0(u73<rp0> provider, u73<Executor> executorProvider) {
    this.a = provider;
  }

  @Override
  public final Object d() {
    rp0 value = a.d();
    pq2 executor = td0.a;
    // A null td0.a fails here with a NullPointerException carrying this message.
    Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return new s31<>(value, executor);
  }
}
