package app;

import app.geometry.CurvePoint;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Turns curve control points into 256-entry lookup tables.
 */
public final class CurveUtils {

    private CurveUtils() {
    }

    /**
     * Piecewise-linear table through the points sorted by x (the points are not changed). Inputs
     * left of the first point take its y, right of the last take the last y; outputs are rounded
     * and clamped to 0..255. Null or no points give null. Points (0,0),(128,160),(255,255) map 64
     * to 80.
     */
    public static int[] buildLookupTable(CurvePoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        CurvePoint[] p = points.clone();
        Arrays.sort(p, Comparator.comparingDouble(c -> c.x));
        int[] table = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            while (k < p.length - 1 && p[k + 1].x <= x) {
                k++;
            }
            float y;
            if (x <= p[0].x) {
                y = p[0].y;
            } else if (k == p.length - 1) {
                y = p[k].y;
            } else {
                float t = (x - p[k].x) / (p[k + 1].x - p[k].x);
                y = p[k].y + t * (p[k + 1].y - p[k].y);
            }
            table[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
