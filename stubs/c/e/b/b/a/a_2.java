// Stand-in for the Google Mobile Ads SDK's AdError (shrunk name c.e.b.b.a.a_2).
package c.e.b.b.a;

/** An ad error. */
public class a_2 {
}
