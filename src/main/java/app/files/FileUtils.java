package app.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.common.text.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    public static final String LOG_TAG = "c.d.k.a";

    /**
     * Create a folder path, including any missing parent folders
     * @param root the base path
     * @param path the folder path below the base path
     */
    public static void createDirectory(String root, String path) {
        File folder = new File(Strings.concat(root, path));
        // mkdirs returns false for a folder that already exists, so this check keeps an existing
        // folder from being logged as a failure.
        if (!folder.isDirectory()){
            if (!folder.mkdirs()) {
                // A failure is only logged. The caller gets no signal, and later writes into the
                // folder can fail.
                Log.w(LOG_TAG,"Failed to create folder "+folder.getName());
            }
        }
    }

    public static Bitmap decodeBitmap(String texturePackPath, BitmapFactory.Options options, String fileName) throws Exception {
        try (FileInputStream in = new FileInputStream(new File(texturePackPath))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Unzip the data file and save it to the target location.
     * Files that already exist are left untouched.
     * @param in the inputStream
     * @param path the internal path
     */
    public static void unzip(InputStream in, String path) {
        // The target folder is created first, so top-level file entries have a parent to be
        // written into.
        FileUtils.createDirectory(path, "");

        final int BUFFER = 1024;
        byte[] data = new byte[BUFFER];

        // Extract all files
        try {
            ZipEntry entry;
            ZipInputStream zip = new ZipInputStream(in);
            // getNextEntry returns null once every entry has been read.
            while ((entry = zip.getNextEntry()) != null) {
                Log.v(LOG_TAG,"Unzipping "+ entry.getName()+" to " + path);
                // Skip entries that would be written outside the target folder
                if (entry.getName().contains("..")) {
                    continue;
                }
                int count;

                // Write the files to the disk
                if (entry.isDirectory()) {
                    FileUtils.createDirectory(path, entry.getName());
                } else {
                    // Entry names are appended to path without a separator, so path must end with
                    // one: "/data/x/" + "a.txt" gives "/data/x/a.txt".
                    if (!new File(path + entry.getName()).exists()) {
                        // An archive need not list a file's folder as its own entry.
                        new File(path + entry.getName()).getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(path + entry.getName());
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive.
                        while ((count = zip.read(data)) != -1) {
                            fos.write(data, 0, count);
                        }
                        zip.closeEntry();
                        fos.close();
                    }
                }
            }
            zip.close();
        } catch(Exception e) {
            Log.e(LOG_TAG, "unzip", e);
        }
    }

}
