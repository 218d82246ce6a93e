// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (shrunk name c.e.b.b.a.o).
package c.e.b.b.a;

/** Told when the user earned the reward of a rewarded ad. */
public interface o {
    void a(c.e.b.b.a.e0.a_2 reward);
}
