// Stand-in for the Google Mobile Ads SDK's LoadAdError (shrunk name c.e.b.b.a.l).
package c.e.b.b.a;

/** Why an ad did not load. */
public class l extends a_2 {
}
