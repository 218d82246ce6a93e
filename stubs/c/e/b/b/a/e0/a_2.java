// Stand-in for the Google Mobile Ads SDK's RewardItem (shrunk name c.e.b.b.a.e0.a_2).
package c.e.b.b.a.e0;

/** The reward a rewarded ad grants: its type and amount. */
public class a_2 {
    public final String a;
    public final int b;

    public a_2(String type, int amount) {
        a = type;
        b = amount;
    }
}
