// Stand-in for a shrunk helper class (b.p.a0.a_2) joining three utilities the app calls: the Google Mobile Ads start,
// a sub-sampling bitmap decode and command-line quoting of paths.
package b.p.a0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.x.b_2;
import c.e.b.b.a.x.c_2;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.channels.FileChannel;

public class a_2 {
    /** Starts the ads SDK; the listener hears the status on the main looper. */
    public static void m(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new b_2());
                }
            }
        });
    }

    /**
     * Decodes the image so that neither side exceeds max: a power-of-two sub-sample first, then a scale-down of
     * what is still too large. Null when the data is not an image.
     */
    public static Bitmap t(FileDescriptor fd, int max) {
        FileChannel channel = new FileInputStream(fd).getChannel();
        long start = -1;
        try {
            start = channel.position();
        } catch (Exception ignored) {
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, opts);
        int longest = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= max) {
            sample *= 2;
        }
        try {
            if (start >= 0) {
                channel.position(start);
            }
        } catch (Exception ignored) {
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w <= max && h <= max) {
            return bitmap;
        }
        float scale = max / (float) Math.max(w, h);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Quotes a path as one argument for EffectRenderTask's splitter: in double quotes, each double quote inside
     * closes them, stands single-quoted and reopens them.
     */
    public static String h(String path) {
        return "\"" + path.replace("\"", "\"'\"'\"") + "\"";
    }
}
