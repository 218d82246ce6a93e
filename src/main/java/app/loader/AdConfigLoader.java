/*
 * On a background thread, posts the package name to a URL decrypted from an asset and parses the
 * reply's "data" array into the shared AppConfig singleton. Then, on the UI thread, it hands off
 * to the ad controller and the splash screen. The first array element also sets the current app
 * and the ad unit ids. Each element carrying "ads", "int" or "ntv_big" goes into topApps, apps or
 * otherApps. onPostExecute starts ImageCacheTask, which rewrites those lists' icon URLs, and
 * restarts the controller's refresh timer.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import app.dialog.AdController;
import app.dialog.AdRefreshTask;
import app.dialog.AppConfig;
import app.network.AesCrypto;
import app.network.HttpRequester;

import com.garnobex.animatedeffect.Splash;
import com.garnobex.model.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigLoader extends AsyncTask {

    public Context context;
    public Listener listener;
    /**
     * The process-wide AppConfig, shared with ImageCacheTask and AppListLoader, so lists filled
     * here are the ones those tasks read and rewrite.
     */
    public AppConfig store = AppConfig.getInstance();


    public AdConfigLoader(Context c, Listener listener) {
        this.context = c;
        this.listener = listener;
    }

    /**
     * Returns the plaintext, or "" when AesCrypto throws for a bad format, a wrong key or bad
     * padding, so callers never see the exception.
     */
    public String decrypt(String secText) {
        String decrypted = "";
        try {
            decrypted = AesCrypto.decrypt("YourSecKey", secText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Sizes the buffer from available() and fills it with one read call, then decodes it as UTF-8;
     * on IOException it returns "".
     */
    public String readAsset(Context context, String r) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(r);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            /* REQUEST THE CONFIG FOR THIS PACKAGE */
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("app", context.getPackageName()));
            HttpRequester requester = new HttpRequester();
            // The endpoint is the decrypted text of asset array1.json; a failed request returns
            // null, which makes the JSONObject constructor throw into the catch below.
            String json = requester.request(decrypt(readAsset(context, "array1.json")), "POST", params);
            // Parsing happens before the lists are cleared, so a failed fetch or malformed body
            // leaves the lists from an earlier run untouched.
            JSONArray arr = new JSONObject(json).getJSONArray("data");

            /* CLEAR THE LISTS */
            store.topApps.clear();
            store.apps.clear();
            store.otherApps.clear();

            // dir1 prefixes the logo of element 0 (this app), dir2 prefixes the logos of listed
            // apps; both come from decrypting asset files.
            String dir1 = decrypt(readAsset(context, "array2.json"));
            String dir2 = decrypt(readAsset(context, "array3.json"));

            for (int i = 0; i < arr.length(); i++) {
                // Only element 0 sets store.app and the ad unit ids; it still falls through to the
                // list checks below, so it can also land in a list.
                if (i == 0) {
                    store.app = new App();
                    store.app.name = arr.optJSONObject(i).optString("name");
                    store.app.iconUrl = dir1 + arr.optJSONObject(i).optString("logo");
                    store.app.packageName = arr.optJSONObject(i).optString("package");
                    store.bannerAdUnit = arr.optJSONObject(i).optString("banner");
                    store.interstitialAdUnit = arr.optJSONObject(i).optString("interstitial");
                    store.nativeAdUnit = arr.optJSONObject(i).optString("video");
                    store.rewardAdUnit = arr.optJSONObject(i).optString("native");
                    store.statusCode = arr.optJSONObject(i).optString("open");
                }
                // The checks are ordered and exclusive: an element with both "ads" and "int" goes
                // only to topApps, and one with none of the three keys is skipped.
                if (arr.optJSONObject(i).has("ads")) {
                    App a = new App();
                    a.iconUrl = dir2 + arr.optJSONObject(i).optString("logo");
                    a.packageName = arr.optJSONObject(i).optString("package");
                    store.topApps.add(a);
                } else if (arr.optJSONObject(i).has("int")) {
                    App a = new App();
                    a.iconUrl = dir2 + arr.optJSONObject(i).optString("logo");
                    a.packageName = arr.optJSONObject(i).optString("package");
                    store.apps.add(a);
                } else if (arr.optJSONObject(i).has("ntv_big")) {
                    App a = new App();
                    a.iconUrl = dir2 + arr.optJSONObject(i).optString("logo");
                    a.packageName = arr.optJSONObject(i).optString("package");
                    store.otherApps.add(a);
                }
            }
            // Randomises display order on each load; ImageCacheTask shuffles each list again after
            // caching.
            Collections.shuffle(store.topApps);
            Collections.shuffle(store.apps);
            Collections.shuffle(store.otherApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the thread pool so icon downloads do not wait behind other AsyncTasks on the
        // default serial executor.
        new ImageCacheTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        // Throws ClassCastException unless the listener passed to the constructor is a Splash.
        Splash splash = (Splash) listener;
        AdController.getInstance().attach(splash);
        AdController.getInstance().load();
        AdController.getInstance().prepare(splash);
            /* ads re-request task */
        AdController controller = AdController.getInstance();
        try {
            // Cancels a timer left by an earlier load so only one refresh schedule runs; without
            // this each load would add another repeating task.
            Timer timer = controller.timer;
            if (timer != null) {
                timer.cancel();
                controller.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.timer = new Timer();
        // The first AdRefreshTask run comes after 1000 ms, then one every 40000 ms at a fixed
        // rate.
        controller.timer.scheduleAtFixedRate(new AdRefreshTask(controller, splash), 1000L, 40000L);
        // The flag is set before openMainWhenReady is called; AppListLoader calls the same method
        // after setting firstTaskDone.
        splash.secondTaskDone = true;
        splash.openMainWhenReady();
    }

    /**
     * Declares no methods; the listener is used only through the cast to Splash in onPostExecute.
     */
    public interface Listener {

    }
}
