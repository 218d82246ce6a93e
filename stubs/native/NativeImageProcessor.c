/* Stand-in for the photo-filter library's native pixel work (com.zomato.photofilters NativeImageProcessor):
   JNI functions on ARGB int arrays, in place; alpha is kept and channels are clamped to 0..255. */
#include <jni.h>
#include <stddef.h>

#define FN(name) Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_##name

static int clamp(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f); }

static jint pack(jint p, float r, float g, float b) {
    return (jint) (((unsigned) p & 0xff000000u) | ((unsigned) clamp(r) << 16) | ((unsigned) clamp(g) << 8) | (unsigned) clamp(b));
}

/* The pixels to work on, no more than width * height of them. */
static jint *open_pixels(JNIEnv *env, jintArray arr, int width, int height, jsize *n) {
    jsize len = (*env)->GetArrayLength(env, arr);
    long want = (long) width * height;
    *n = want < len ? (jsize) (want < 0 ? 0 : want) : len;
    return (*env)->GetIntArrayElements(env, arr, NULL);
}

#define R(p) (((p) >> 16) & 0xff)
#define G(p) (((p) >> 8) & 0xff)
#define B(p) ((p) & 0xff)

JNIEXPORT void JNICALL FN(doBrightness)(JNIEnv *env, jclass c, jintArray arr, jint value, jint width, jint height) {
    jsize n, i;
    jint *px = open_pixels(env, arr, width, height, &n);
    for (i = 0; i < n; i++) px[i] = pack(px[i], R(px[i]) + value, G(px[i]) + value, B(px[i]) + value);
    (*env)->ReleaseIntArrayElements(env, arr, px, 0);
}

JNIEXPORT void JNICALL FN(doContrast)(JNIEnv *env, jclass c, jintArray arr, jfloat k, jint width, jint height) {
    jsize n, i;
    jint *px = open_pixels(env, arr, width, height, &n);
    for (i = 0; i < n; i++)
        px[i] = pack(px[i], (R(px[i]) - 128) * k + 128, (G(px[i]) - 128) * k + 128, (B(px[i]) - 128) * k + 128);
    (*env)->ReleaseIntArrayElements(env, arr, px, 0);
}

JNIEXPORT void JNICALL FN(doSaturation)(JNIEnv *env, jclass c, jintArray arr, jfloat k, jint width, jint height) {
    jsize n, i;
    jint *px = open_pixels(env, arr, width, height, &n);
    for (i = 0; i < n; i++) {
        int r = R(px[i]), g = G(px[i]), b = B(px[i]);
        float lum = 0.299f * r + 0.587f * g + 0.114f * b;
        px[i] = pack(px[i], lum + (r - lum) * k, lum + (g - lum) * k, lum + (b - lum) * k);
    }
    (*env)->ReleaseIntArrayElements(env, arr, px, 0);
}

JNIEXPORT void JNICALL FN(doColorOverlay)(JNIEnv *env, jclass c, jintArray arr, jint depth, jfloat red, jfloat green,
                                          jfloat blue, jint width, jint height) {
    jsize n, i;
    float w = depth / 255.0f;
    jint *px = open_pixels(env, arr, width, height, &n);
    for (i = 0; i < n; i++) {
        int r = R(px[i]), g = G(px[i]), b = B(px[i]);
        px[i] = pack(px[i], r + (red * 255 - r) * w, g + (green * 255 - g) * w, b + (blue * 255 - b) * w);
    }
    (*env)->ReleaseIntArrayElements(env, arr, px, 0);
}

/* One table entry for a channel value; no table leaves the value. */
static int lookup(const jint *table, int v) { return table ? table[v] : v; }

static jint *open_table(JNIEnv *env, jintArray table) {
    if (table == NULL) return NULL;
    if ((*env)->GetArrayLength(env, table) < 256) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "curve table needs 256 entries");
        return NULL;
    }
    return (*env)->GetIntArrayElements(env, table, NULL);
}

static void close_table(JNIEnv *env, jintArray table, jint *t) {
    if (t) (*env)->ReleaseIntArrayElements(env, table, t, JNI_ABORT);
}

JNIEXPORT jintArray JNICALL FN(applyChannelCurves)(JNIEnv *env, jclass c, jintArray arr, jintArray rt, jintArray gt,
                                                   jintArray bt, jint width, jint height) {
    jsize n, i;
    jint *r = open_table(env, rt), *g = NULL, *b = NULL, *px;
    if (!(*env)->ExceptionCheck(env)) g = open_table(env, gt);
    if (!(*env)->ExceptionCheck(env)) b = open_table(env, bt);
    if (!(*env)->ExceptionCheck(env)) {
        px = open_pixels(env, arr, width, height, &n);
        for (i = 0; i < n; i++) px[i] = pack(px[i], lookup(r, R(px[i])), lookup(g, G(px[i])), lookup(b, B(px[i])));
        (*env)->ReleaseIntArrayElements(env, arr, px, 0);
    }
    close_table(env, rt, r);
    close_table(env, gt, g);
    close_table(env, bt, b);
    return arr;
}

JNIEXPORT jintArray JNICALL FN(applyRGBCurve)(JNIEnv *env, jclass c, jintArray arr, jintArray rgb, jint width, jint height) {
    if (rgb == NULL) return arr;
    return FN(applyChannelCurves)(env, c, arr, rgb, rgb, rgb, width, height);
}
