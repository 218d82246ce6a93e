/*
 * Lists the .mp4 and .gif files saved in the public Movies/Animated_Effect directory as a
 * two-column grid, or shows a text view when there are none. onCreate fills the shared
 * AppConfig.paths list from that directory, reverses it and hands it to a MediaListAdapter whose
 * listener is this activity. Interstitial ads are requested on entry and again on back navigation,
 * and a banner is placed in the binding's frame layout.
 */
package com.garnobex.animatedeffect;

import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.ui.adapter.MediaListAdapter;
import app.dialog.AdController;
import app.dialog.AppConfig;
import app.layout.binding.RecyclerToolbarBaseBinding;

import java.io.File;
import java.util.Collections;

public class HardDisk extends AppCompatActivity implements  MediaListAdapter.MediaItemListener{


    public RecyclerToolbarBaseBinding binding;
    public AppConfig config = AppConfig.getInstance();
    public MediaListAdapter mediaAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.download_grid);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdController.getInstance().showInterstitial(HardDisk.this);
        setSupportActionBar(binding.toolbar);
        config.applyToolbarFont(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1f    );
        // Margins scale with the design height against a 1280 base using integer division. A
        // design height of 1920 gives 3 pixels, and anything under 640 gives 0.
        layParams.topMargin = layParams.bottomMargin = 2 * config.designHeight/1280;
        binding.recyclerView.setLayoutParams(layParams);

        AdController.getInstance().showBanner(HardDisk.this, binding.frameLayout);

        // config.paths lives in the shared AppConfig instance, so it is emptied first to keep a
        // second visit from listing files twice.
        config.paths.clear();
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Animated_Effect");
        if (fileDir.exists())
        {
            // listFiles can return null, which the check below treats like an empty folder;
            // subdirectories are skipped.
            File[] allPaths = fileDir.listFiles();
            String path;

            if (allPaths != null && allPaths.length > 0)
            {
                for (int i = 0; i < allPaths.length; i++)
                {
                    if (! allPaths[i].isDirectory())
                    {
                        path = allPaths[i].getAbsolutePath();
                        // The suffix test is case-sensitive, so a file ending in ".MP4" is not
                        // listed.
                        if (path.endsWith(".mp4") || path.endsWith(".gif"))
                            config.paths.add(path);
                    }
                }
            }
        }

        if (config.paths.size() > 0)
        {
            // Reverses the order listFiles produced before the list reaches the adapter.
            Collections.reverse(config.paths);
            mediaAdapter = new MediaListAdapter(HardDisk.this, config.paths);
            binding.recyclerView.setAdapter(mediaAdapter);
            mediaAdapter.listener = HardDisk.this;
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.textView.setVisibility(View.GONE);
        }
        else
        {
            // With no matching files, the grid is hidden and the text view is shown instead.
            binding.recyclerView.setVisibility(View.GONE);
            binding.textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home)
        {
            // Up goes through the same back path, so it also triggers the interstitial.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling finishes the activity first; the interstitial is requested
        // afterwards, with this activity as its context.
        super.onBackPressed();
        AdController.getInstance().showInterstitial(HardDisk.this);
    }



}
