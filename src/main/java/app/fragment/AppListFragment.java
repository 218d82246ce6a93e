package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EffectListAdapter;
import app.dialog.AppConfig;
import app.files.StoragePath;

import com.garnobex.animatedeffect.R;

// Fragment:Parent  EffectListAdapter.EffectItemListener:Interface
public class AppListFragment extends Fragment implements EffectListAdapter.EffectItemListener {
    /**
     * Lists the effects in StoragePath.effects with the effect directory from AppConfig. This
     * fragment is registered as the adapter's listener before the view is returned, so item
     * callbacks arrive here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        String dir = settings.getEffectDir(getActivity()); // A method to get Effect data Dir path

        adapter = new EffectListAdapter(getActivity(), StoragePath.effects, dir);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
        return view;
    }

    public EffectListAdapter adapter; // To display effect list
    public RecyclerView recyclerView; // To display effect list
    public AppListHost callback;
    public AppConfig settings = AppConfig.getInstance();

    public interface AppListHost {

    }
}
