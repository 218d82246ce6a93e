// Stand-in for the Google Mobile Ads SDK's InitializationStatus (shrunk name c.e.b.b.a.x.b_2).
package c.e.b.b.a.x;

/** The outcome of the SDK's start (there are no mediation adapters here). */
public class b_2 {
}
