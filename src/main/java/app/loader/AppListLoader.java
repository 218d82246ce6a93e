package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import app.dialog.AppConfig;
import app.files.StoragePath;
import app.filter.FilterChain;
import app.network.HttpRequester;
import app.preset.FilterPreset;
import app.util.InstalledAppReader;

import com.garnobex.animatedeffect.Splash;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends a StoragePath for each listed name and size. It then adds the filter presets: one
 * fixed item, then one for each element read by InstalledAppReader.
 */
public class AppListLoader extends AsyncTask {

    public Context context;
    public Listener listener;
    public AppConfig store = AppConfig.getInstance();

    public AppListLoader(Context c, Listener listener) {
        this.context = c;
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] objects) {

        try {
            /* read list from url here */
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            HttpRequester requester = new HttpRequester();
            // The URL is configPieces[1] followed by configPieces[0]. params is empty.
            String json = requester.request(store.configPieces[1] + store.configPieces[0], "GET", params);
            JSONArray arr = new JSONObject(json).getJSONArray("data");
            // The lists are static, so a second run in the same process starts them afresh.
            StoragePath.effects.clear();
            StoragePath.presets.clear();
            for (int i = 0; i < arr.length(); i++) {
                String name = arr.getJSONObject(i).getString("name");
                int size = arr.getJSONObject(i).getInt("size");
                String download_url = store.buildUrl(name);
                StoragePath.effects.add(new StoragePath(name, download_url, size, 30));
            }
            List<FilterChain> chains = InstalledAppReader.read(context);
            FilterPreset item = new FilterPreset();
            // The fixed item is named f0 by substitution in the template, so the per-element names
            // that follow start at f1.
            item.name = store.urlTemplate.replace("vivo", "f0");
            StoragePath.presets.add(item);
            for (int i = 0; i < chains.size(); i++) {
                FilterPreset f = new FilterPreset();
                f.chain = chains.get(i);
                f.name = store.buildUrl(("f" + (i + 1)));
                StoragePath.presets.add(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        Splash splash = (Splash) listener;
        // This loader's flag. AdConfigLoader sets secondTaskDone.
        splash.firstTaskDone = true;
        splash.openMainWhenReady();
    }

    public interface Listener {

    }
}
