/*
 * Holds four public mutable int edges, set in left, top, right, bottom order.
 */
package app.layout;

public class Bounds {
    public int left, top, right, bottom;

    public Bounds(int l, int t, int r, int b) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
    }
}
