/*
 * Encrypts with the primary kr2 in the set and joins that entry's prefix bytes with the result
 * through o1.
 */
package app.crypto.util;

import java.security.GeneralSecurityException;

public final class iu2 implements kr2 {
  public final yr2<kr2> a;

  public iu2(yr2<kr2> primitives) {
    this.a = primitives;
  }

  @Override
  public final byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    // The entry a.b supplies both the prefix and the kr2 that encrypts.
    byte[] prefix = a.b.a();
    byte[] ciphertext = ((kr2) a.b.a).a(plaintext, associatedData);

    return c.e.b.b.c.a_2.o1(prefix, ciphertext);
  }
}
