/*
 * A message type with one int and two submessage fields. It is backed by a shared default
 * instance, which is registered with w23 at class load and used for parsing and building.
 */
package app.crypto.util;

public final class iv2 extends w23<iv2, hv2> implements c43 {
   private static final iv2 zzg;
   private ov2 zze;
   private yx2 zzf;
   private int zzb;

   static {
      iv2 instance = new iv2();
      zzg = instance;
      w23.u(iv2.class, instance);
   }

   public static hv2 A() {
      return (hv2)zzg.o();
   }

   public static void D(iv2 message, ov2 value) {
      // getClass() throws NullPointerException on null, so these setters never store null.
      value.getClass();
      message.zze = value;
   }

   public static void E(iv2 message, yx2 value) {
      value.getClass();
      message.zzf = value;
   }

   public static iv2 z(v13 data, j23 registry) throws i33 {
      return w23.n(zzg, data, registry);
   }

   @Override
   public final Object v(int method, Object arg0, Object arg1) {
      // Shifts method to a zero-based index. Then 1 gives byte 1, 3 gives schema info, 4 a new
      // message, 5 a new builder and 6 the default; any other value gives null.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index == 5) {
                     return zzg;
                  }
                  return null;
               }
               return new hv2(null);
            }
            return new iv2();
         }
         return new l43(zzg, "", new Object[] { "", "", "" });
      }
      return (byte)1;
   }

   public final ov2 x() {
      ov2 value = this.zze;
      // An unset field reads as ov2's default instance rather than null.
      if (value == null) {
         value = ov2.B();
      }
      return value;
   }

   public final yx2 y() {
      yx2 value = this.zzf;
      if (value == null) {
         value = yx2.B();
      }
      return value;
   }

   public static iv2 B() {
      return zzg;
   }

   public static void C(iv2 message, int value) {
      message.zzb = value;
   }

   public final int w() {
      return this.zzb;
   }
}
