/*
 * A named setting with a typed default, read through the global hv held in iv.a. Each factory
 * fixes the type code that chooses which hv getter d() calls.
 */
package app.crypto.util;

public class iu<T> {

  public final T b;
  public final String a;
  public final int c_4;

  public static iu<Boolean> a(String name, boolean defaultValue) {
    return new iu<>(name, defaultValue, 1);
  }

  public static iu<Long> b(String name, long defaultValue) {
    return new iu<>(name, defaultValue, 2);
  }

  public static iu<String> c(String name, String defaultValue) {
    return new iu<>(name, defaultValue, 4);
  }

  @SuppressWarnings("unchecked")
  public final T d() {
    hv config = iv.a.get();
    // When no hv is installed, the default comes back, so b("x", 5L).d() yields 5.
    if (config == null) {
      return b;
    }
    // Value type codes: 1 boolean, 2 long, 3 double, 4 string.
    switch (c_4) {
      case 1:
        return (T) config.d(a, (Boolean) b);
      case 2:
        return (T) config.a(a, (Long) b);
      // No factory here makes code 3; only the public constructor can.
      case 3:
        return (T) config.c(a, (Double) b);
      case 4:
      // Any other code takes the string getter, which needs a String default.
      default:
        return (T) config.b(a, (String) b);
    }
  }

  public iu(String name, T value, int valueType) {
    this.a = name;
    this.b = value;
    this.c_4 = valueType;
  }
}
