/*
 * Subclass of wj1 that adds nothing and passes code and message straight to super.
 */
package app.crypto.util;

public class it1 extends wj1 {

  public it1(int code, String message) {
    super(code, message);
  }
}
