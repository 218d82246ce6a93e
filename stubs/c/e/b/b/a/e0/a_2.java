// Stand-in for the Google Mobile Ads SDK's RewardItem (shrunk name c.e.b.b.a.e0.a_2).
package c.e.b.b.a.e0;

/** The reward a rewarded ad grants. */
public class a_2 {
}
