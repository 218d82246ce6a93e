/*
 * Shows an EffectAdapter in a RecyclerView and registers itself as the adapter's click listener
 * before returning the view, so item callbacks reach this fragment.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EffectAdapter;

import com.garnobex.animatedeffect.R;

// Fragment:Parent  EffectAdapter.EffectClickListener:Interface
public class BasicListFragment extends Fragment implements EffectAdapter.EffectClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new EffectAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
        return view;
    }

    public EffectAdapter adapter; // To display effect list
    public RecyclerView recyclerView; // To display effect list
    public EffectListHost callback;

    /**
     * Declares no methods, so it adds no contract between this fragment and its host.
     */
    public interface EffectListHost {
    }
}
