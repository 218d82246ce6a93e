/*
 * Lists music files from the device's shared audio store in a vertical list with dividers. On the
 * first visit it queries the media store and keeps entries longer than five seconds whose paths
 * end in mp3 and whose files exist and are non-empty. Those entries are stored in the shared
 * AppConfig track list. When that list has entries it is bound to an AudioListAdapter with this
 * activity as the item listener, and the empty-state text is hidden. A banner and an interstitial
 * are requested on open, and another interstitial on leaving.
 */
package com.garnobex.animatedeffect;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.dialog.ActivityHelper;
import app.dialog.AdController;
import app.dialog.AppConfig;
import app.layout.binding.RecyclerToolbarBaseBinding;
import app.ui.adapter.AudioListAdapter;

import com.garnobex.model.Media;

import java.io.File;

public class Amar extends androidx.appcompat.app.AppCompatActivity implements AudioListAdapter.OnItemClickListener,ActivityHelper.Listener
{
	public RecyclerToolbarBaseBinding binding;
	
	public AppConfig settings = AppConfig.getInstance();
	
	public int selectedIndex = 0;
	
	public ActivityHelper helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.download_grid);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AdController.getInstance().showBanner(this,binding.frameLayout);
		AdController.getInstance().showInterstitial(this);
		
		setSupportActionBar(binding.toolbar);
		settings.applyToolbarFont(binding.toolbar);
		
		helper = new ActivityHelper(this, this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LinearLayoutManager llm;
		llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(llm);
		binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), LinearLayoutManager.VERTICAL));

		// Weight 1 fills the remaining space.
		LinearLayout.LayoutParams recyclerLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
		// Margins scale from a 1280-high design: a designHeight of 1920 gives 1920*2/1280 = 3
		// pixels, and any height below 640 gives 0 through integer division.
		recyclerLL.topMargin = settings.designHeight * 2 / 1280;
		recyclerLL.bottomMargin = settings.designHeight * 2 / 1280;
		binding.recyclerView.setLayoutParams(recyclerLL);
		
		// The scan runs only while the shared audioTracks list is empty, so earlier results are
		// reused on later visits.
		if (settings.audioTracks.size() <= 0){
			settings.audioTracks.clear();
			ContentResolver accessor = getContentResolver();
			// All columns are requested, and the fifth argument sorts rows by the music flag
			// column; a null cursor skips the scan and leaves the list empty.
			Cursor cursor = accessor.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.AudioColumns.IS_MUSIC);
			if(cursor != null){
				if(cursor.moveToFirst())do{
					// Duration is in milliseconds; getColumnIndexOrThrow throws if the column is
					// absent.
					long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION));
					// The test is strictly greater than 5000, so a track of exactly five seconds
					// is dropped.
					if(duration > 5000){	
						String s = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
						// Only paths ending in "mp3" or "MP3" pass.
						if(s.endsWith("mp3") || s.endsWith("MP3")){
							File f = new File(s);
							// Index rows can point at deleted or empty files, and those rows are
							// skipped.
							if(f.exists() && f.length() > 0){
								Media media = new Media();
								media.path = s;
								media.folderPath = f.getParentFile().getAbsolutePath();
								media.name = f.getName();
								media.duration = duration;
								settings.audioTracks.add(media);
							}
						}
					}
				}while(cursor.moveToNext());
				cursor.close();
			}
		}
		
		// With no tracks, no adapter is set and the empty-state text stays visible.
		if(settings.audioTracks.size() > 0){
			AudioListAdapter adapter = new AudioListAdapter(this, settings.audioTracks);
			adapter.listener = this;
			binding.recyclerView.setAdapter(adapter);
			binding.textView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case android.R.id.home:
				// The up arrow goes through onBackPressed, so it also triggers the interstitial;
				// the superclass handling still runs afterwards.
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed()
	{
		// The screen closes first, then an interstitial is requested.
		super.onBackPressed();
		AdController.getInstance().showInterstitial(this);
	}
	
	
}
