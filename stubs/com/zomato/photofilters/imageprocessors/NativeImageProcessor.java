// Stand-in for the photo-filter library's NativeImageProcessor (com.zomato.photofilters): the pixel work is done in
// C (stubs/native/NativeImageProcessor.c), built by the pom into libNativeImageProcessor.so.
package com.zomato.photofilters.imageprocessors;

/** Pixel operations on ARGB int arrays, in place; alpha is kept and channels are clamped to 0..255. */
public class NativeImageProcessor {
    static {
        System.loadLibrary("NativeImageProcessor");
    }

    /** Adds value to r, g and b. */
    public static native void doBrightness(int[] pixels, int value, int width, int height);

    /** Scales each channel's distance from 128 by factor. */
    public static native void doContrast(int[] pixels, float factor, int width, int height);

    /** Mixes each pixel with its luminance: 0 is grey, 1 unchanged. */
    public static native void doSaturation(int[] pixels, float factor, int width, int height);

    /** Blends each pixel toward (red, green, blue) * 255 with weight depth / 255. */
    public static native void doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height);

    /** Maps r, g and b through one 256-entry table; returns the pixels. */
    public static native int[] applyRGBCurve(int[] pixels, int[] rgb, int width, int height);

    /** Maps r, g and b each through its own table (null leaves that channel); returns the pixels. */
    public static native int[] applyChannelCurves(int[] pixels, int[] r, int[] g, int[] b, int width, int height);
}
