/*
 * Manages az2 keys: it parses them from bytes, validates them and supplies an ht2 factory for cz2.
 */
package app.crypto.util;

import java.security.GeneralSecurityException;

public final class it2 extends rr2 {
   public it2() {
      super(az2.class, new gt2(er2.class));
   }

   @Override
   public final b43 b(v13 data) throws i33 {
      return az2.y(data, j23.a());
   }

   @Override
   public final void c(b43 key) throws GeneralSecurityException {
      // Hands the key's w() and 0 to x03.b, which may throw GeneralSecurityException.
      x03.b(((az2) key).w(), 0);
   }

   @Override
   public final pr2<cz2, az2> f() {
      return new ht2(this, cz2.class);
   }

   @Override
   public final String a() {
      return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
   }

   @Override
   public final int g() {
      return 6;
   }
}
