/*
 * Pairs a long with an ms list and stores the list reference as passed.
 */
package app.crypto.util;

import java.util.List;

public final class it {
  public final long a;
  public final List<ms> b;

  public it(long timestamp, List<ms> records) {
    this.a = timestamp;
    this.b = records;
  }
}
