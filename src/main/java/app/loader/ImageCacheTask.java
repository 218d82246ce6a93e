/*
 * Started from AdConfigLoader.onPostExecute once the lists are filled, it walks apps, topApps and
 * otherApps in that order with the same steps. Each icon's file name is the last path segment of
 * its URL, and it is downloaded only if no file of that name exists yet. Each list has its own try
 * block, so an exception ends the rest of that list, leaving later entries with remote URLs, but
 * the next list still runs.
 */
package app.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import app.dialog.AppConfig;

import com.garnobex.model.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

/**
 * Downloads the image of every entry in apps, topApps and otherApps into the private
 * "Interstitial" directory, then rewrites each entry's iconUrl from its remote URL to the local file
 * path, so later readers of those lists get file paths.
 */
public class ImageCacheTask extends AsyncTask {
    /**
     * Used only to resolve the private directory in getInterstitialDir.
     */
    public Context context;
    public AppConfig store = AppConfig.getInstance();

    public ImageCacheTask(Context c) {
        context = c;
    }

    /**
     * Called several times per entry; getDir creates the directory when needed, and mkdirs covers
     * a missing one as well.
     */
    public final String getInterstitialDir() {
        File mydir = new ContextWrapper(context).getDir("Interstitial", Context.MODE_PRIVATE);
        if (!mydir.exists()) {
            mydir.mkdirs();
        }
        return mydir.getAbsolutePath();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            for (int i = 0; i < store.apps.size(); i++) {
                // Takes the text after the last '/', so ".../img/a.png" gives "a.png"; with no
                // '/', lastIndexOf is -1 and the whole string is used. Entries whose URLs end in
                // the same name share one cached file.
                String fileName = store.apps.get(i).iconUrl.substring(store.apps.get(i).iconUrl.lastIndexOf('/') + 1);
                String filePath = getInterstitialDir() + File.separator + fileName;
                File fi = new File(filePath);
                // An existing file is reused without any request, so a changed image under the
                // same name is not fetched again.
                if (!fi.exists()) {
                    URL url = new URL(store.apps.get(i).iconUrl);
                    URLConnection ucon = url.openConnection();
                    ucon.connect();
                    // The body goes to a "temp"-prefixed file and is renamed only after the copy
                    // finishes, so a partial download never sits under the name the exists check
                    // tests.
                    String fileName1 = "temp" + store.apps.get(i).iconUrl.substring(store.apps.get(i).iconUrl.lastIndexOf('/') + 1);
                    String filePath1 = getInterstitialDir() + File.separator + fileName1;
                    InputStream is = new BufferedInputStream(url.openStream());
                    OutputStream os = new FileOutputStream(new File(filePath1));
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = is.read(data)) != -1) {
                        os.write(data, 0, count);
                    }
                    os.flush();
                    os.close();
                    is.close();
                    (new File(getInterstitialDir(), fileName1)).renameTo(new File(getInterstitialDir(), fileName));
                }
                // Reached only when no exception was thrown for this entry, so an entry keeps its
                // remote URL if its download failed.
                String localPath = getInterstitialDir() + File.separator + fileName;
                App j = store.apps.get(i);
                j.iconUrl = localPath;
                // Puts back the same object just changed, so the list's order and size stay as
                // they were.
                store.apps.set(i, j);
            }
            // Runs only if every entry in the list succeeded; an exception skips the shuffle.
            Collections.shuffle(store.apps);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same download-and-rewrite steps as for apps, applied to topApps.
            for (int i = 0; i < store.topApps.size(); i++) {
                String fileName = store.topApps.get(i).iconUrl.substring(store.topApps.get(i).iconUrl.lastIndexOf('/') + 1);
                String filePath = getInterstitialDir() + File.separator + fileName;
                File fi = new File(filePath);
                if (!fi.exists()) {
                    URL url = new URL(store.topApps.get(i).iconUrl);
                    URLConnection ucon = url.openConnection();
                    ucon.connect();
                    String fileName1 = "temp" + store.topApps.get(i).iconUrl.substring(store.topApps.get(i).iconUrl.lastIndexOf('/') + 1);
                    String filePath1 = getInterstitialDir() + File.separator + fileName1;
                    InputStream is = new BufferedInputStream(url.openStream());
                    OutputStream os = new FileOutputStream(new File(filePath1));
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = is.read(data)) != -1) {
                        os.write(data, 0, count);
                    }
                    os.flush();
                    os.close();
                    is.close();
                    (new File(getInterstitialDir(), fileName1)).renameTo(new File(getInterstitialDir(), fileName));
                }
                String localPath = getInterstitialDir() + File.separator + fileName;
                App j = store.topApps.get(i);
                j.iconUrl = localPath;
                store.topApps.set(i, j);
            }
            Collections.shuffle(store.topApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same steps again for otherApps.
            for (int i = 0; i < store.otherApps.size(); i++) {
                String fileName = store.otherApps.get(i).iconUrl.substring(store.otherApps.get(i).iconUrl.lastIndexOf('/') + 1);
                String filePath = getInterstitialDir() + File.separator + fileName;
                File fi = new File(filePath);
                if (!fi.exists()) {
                    URL url = new URL(store.otherApps.get(i).iconUrl);
                    URLConnection ucon = url.openConnection();
                    ucon.connect();
                    String fileName1 = "temp" + store.otherApps.get(i).iconUrl.substring(store.otherApps.get(i).iconUrl.lastIndexOf('/') + 1);
                    String filePath1 = getInterstitialDir() + File.separator + fileName1;
                    InputStream is = new BufferedInputStream(url.openStream());
                    OutputStream os = new FileOutputStream(new File(filePath1));
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = is.read(data)) != -1) {
                        os.write(data, 0, count);
                    }
                    os.flush();
                    os.close();
                    is.close();
                    (new File(getInterstitialDir(), fileName1)).renameTo(new File(getInterstitialDir(), fileName));
                }
                String localPath = getInterstitialDir() + File.separator + fileName;
                App j = store.otherApps.get(i);
                j.iconUrl = localPath;
                store.otherApps.set(i, j);
            }
            Collections.shuffle(store.otherApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Results live in the shared lists, so there is nothing to return.
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
    }
}
