package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the render (temp picture, frame copies, clean-up, media scan log) and the URI
 * that a finished file is shared under.
 */
public class ConfigStrings {
    public static final String TAG = "AnimatedEffect";

    /** A content URI for a file in external storage, for sharing: a file URI throws once it leaves the app. */
    public static Uri shareUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /** Deletes a file, or a folder with everything under it. */
    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** Writes the bitmap as JPEG (quality 100) to the private dir dirName; returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dirName, String fileName) throws IOException {
        File file = new File(context.getDir(dirName, Context.MODE_PRIVATE), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Copies the file at sourcePath into destDir (created if missing) under the same name. */
    public static void copyAsset(String sourcePath, File destDir) throws IOException {
        destDir.mkdirs();
        File source = new File(sourcePath);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(destDir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /** Logs each file that the media scanner registered. */
    public static class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            Log.i(TAG, "Scanned " + path + " -> " + uri);
        }
    }
}
