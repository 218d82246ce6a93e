package app.util;

import android.content.Context;

import app.filter.Filter;
import app.filter.FilterChain;
import app.filter.effect.BrightnessFilter;
import app.filter.effect.ColorOverlayFilter;
import app.filter.effect.ContrastFilter;
import app.filter.effect.CurveFilter;
import app.filter.effect.SaturationFilter;
import app.filter.effect.VignetteFilter;
import app.geometry.CurvePoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the filter presets f1..f8 from the project's filters. Contrast and saturation 1.0 and
 * brightness 0 leave the image unchanged.
 */
public final class InstalledAppReader {

    private InstalledAppReader() {
    }

    public static List<FilterChain> read(Context context) {
        List<FilterChain> list = new ArrayList<>();
        // warm: red up, blue down
        list.add(chain(new CurveFilter(null, curve(128, 150), null, curve(128, 108)), new SaturationFilter(1.1f)));
        // cool: red down, blue up
        list.add(chain(new CurveFilter(null, curve(128, 110), null, curve(128, 150))));
        // vivid
        list.add(chain(new SaturationFilter(1.6f), new ContrastFilter(1.2f)));
        // fade: lifted blacks, lowered whites, less colour
        list.add(chain(new CurveFilter(new CurvePoint[]{new CurvePoint(0, 40), new CurvePoint(255, 225)}, null, null, null),
                new SaturationFilter(0.7f)));
        // black and white
        list.add(chain(new SaturationFilter(0f), new ContrastFilter(1.15f)));
        // vignette
        list.add(chain(new VignetteFilter(context, 160), new BrightnessFilter(10)));
        // high contrast
        list.add(chain(new ContrastFilter(1.5f), new BrightnessFilter(-10)));
        // tinted overlay
        list.add(chain(new ColorOverlayFilter(100, 0.2f, 0.2f, 0.1f), new BrightnessFilter(15), new ContrastFilter(1.1f)));
        return list;
    }

    /** A curve through (0,0), (x,y) and (255,255). */
    private static CurvePoint[] curve(float x, float y) {
        return new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(x, y), new CurvePoint(255, 255)};
    }

    private static FilterChain chain(Filter... filters) {
        FilterChain chain = new FilterChain();
        chain.filters.addAll(Arrays.asList(filters));
        return chain;
    }
}
