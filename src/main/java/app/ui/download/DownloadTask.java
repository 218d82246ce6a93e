package app.ui.download;

import android.os.AsyncTask;
import android.widget.Toast;

import app.files.FileUtils;
import app.files.StoragePath;
import app.ui.listener.ActivityCallback;

import com.garnobex.animatedeffect.Kiran;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one effect's zip into the cache, reporting percent done to the editor's progress
 * dialog, then unpacks it into the effect directory and selects the effect.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    public final Kiran activity;
    public final String url;
    public final String destDir;
    public final int index;
    public final ActivityCallback callback;
    /** The zip being written; deleted after unpacking or on cancel. */
    public File tempFile;

    public DownloadTask(Kiran activity, String url, String destDir, int index, ActivityCallback callback) {
        this.activity = activity;
        this.url = url;
        this.destDir = destDir;
        this.index = index;
        this.callback = callback;
    }

    /**
     * True when the effect's folder exists after unpacking. Progress is published only when the
     * server sends a Content-Length.
     */
    @Override
    public Boolean doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            tempFile = File.createTempFile("effect", ".zip", activity.getCacheDir());
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = conn.getContentLengthLong();
            try (InputStream in = new BufferedInputStream(conn.getInputStream());
                 OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n, last = -1;
                while ((n = in.read(buf)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent >= 0 && percent != last) {
                        last = percent;
                        publishProgress(percent);
                    }
                }
            }
            if (isCancelled()) {
                return false;
            }
            // FileUtils.unzip appends entry names to the path directly, so it needs the separator.
            try (InputStream in = new FileInputStream(tempFile)) {
                FileUtils.unzip(in, destDir + File.separator);
            }
            tempFile.delete();
            // unzip logs its errors instead of throwing, so success is judged by the folder.
            return new File(destDir, StoragePath.effects.get(index).directory).isDirectory();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        try {
            activity.progressDialog.setProgress(values[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Boolean ok) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempFile != null) {
            tempFile.delete();
        }
        if (Boolean.TRUE.equals(ok)) {
            // The folder now exists, so loadEffect selects the effect and starts its preview.
            callback.activity.loadEffect(index);
        } else {
            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Boolean result) {
        if (tempFile != null) {
            tempFile.delete();
        }
    }
}
