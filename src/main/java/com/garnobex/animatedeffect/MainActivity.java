/*
 * Builds the launcher screen. It sizes each view in proportion to AppConfig's design width and
 * height, starts banner and interstitial ads, and plays a muted looping intro video. When storage
 * permission is already held, it refills AppConfig's shared mediaItems, imageFolders and
 * audioTracks lists from MediaStore for later screens. Button taps open the gallery, camera or
 * saved-files screens, or launch store and share intents. Storage actions record pendingAction
 * before asking for permission, so onRequestPermissionsResult can resume the same action once
 * every permission is granted. A camera capture writes into a MediaStore Uri kept in outputUri,
 * which onActivityResult then hands to the Kiran screen.
 */
package com.garnobex.animatedeffect;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.dialog.AdController;
import app.dialog.AppConfig;
import app.files.StoragePath;
import app.ui.listener.AdInitListener;
import app.ui.listener.RewardAdListener;
import app.layout.binding.MainMenuBaseBinding;

import com.bumptech.glide.Glide;
import com.garnobex.model.Media;
import com.unity3d.ads.UnityAds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Shared singleton: its design sizes drive every layout below, and its media lists are
	 * refilled by this screen.
	 */
	public AppConfig screen=AppConfig.getInstance();
	public MainMenuBaseBinding binding;
	/**
	 * Uri the camera writes into; captureImage sets it and onActivityResult reads it back, so it
	 * must stay unchanged until the result arrives.
	 */
	public Uri outputUri;
	/**
	 * Title, package name and icon URL of the promoted app, copied from AppConfig in onCreate;
	 * appId builds the store link opened by topAppLinear.
	 */
	public String thumbnailUrl,appTitle,appId;
	/**
	 * Storage action waiting on permission: 1 gallery, 2 camera, 3 saved files; -1 means none, and
	 * the permission callback then starts nothing.
	 */
	public int pendingAction=-1;
	/** Registered with UnityAds in onCreate and removed in onDestroy. */
	public RewardAdListener rewardAdListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.launcher);
		/******* Keep Screen On ***********/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Ad setup failures are only logged, so the rest of the screen still builds.
		try{
			UnityAds.addListener(rewardAdListener = new RewardAdListener(MainActivity.this));
			UnityAds.initialize(getApplicationContext(),"UNITY_GAME_ID", new AdInitListener(MainActivity.this));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Sizes scale from a 720x1280 design grid, multiplying before dividing to keep integer
		// precision; for example designHeight 1920 gives 1920*250/1280 = 375 px.
		LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screen.designHeight*250/1280);
		param.bottomMargin=screen.designWidth*5/720;
		binding.linear1.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screen.designHeight*200/1280);
		param.bottomMargin=screen.designWidth*5/720;
		binding.linear2.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(screen.designHeight*80/1280,screen.designHeight*80/1280);
		param.bottomMargin=screen.designHeight*5/1280;
		binding.savedIcon.setLayoutParams(param);
		binding.shareIcon.setLayoutParams(param);
		binding.rateIcon.setLayoutParams(param);
		binding.moreIcon.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(screen.designHeight*110/1280,screen.designHeight*110/1280);
		param.bottomMargin=screen.designHeight*5/1280;
		binding.galleryIcon.setLayoutParams(param);
		binding.cameraIcon.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
		param.leftMargin=screen.designWidth*5/720;
		binding.galleryButton.setLayoutParams(param);
		binding.shareButton.setLayoutParams(param);
		binding.rateButton.setLayoutParams(param);
		binding.savedButton.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
		param.rightMargin=param.leftMargin=screen.designWidth*5/720;
		binding.cameraButton.setLayoutParams(param);
		binding.moreButton.setLayoutParams(param);
		
		// The video box is 710/720 of the width with a 640:426 aspect; for designWidth 720 that is
		// 710 px wide and 710*426/640 = 472 px high after integer division.
		FrameLayout.LayoutParams param1=new FrameLayout.LayoutParams(screen.designWidth*710/720,screen.designWidth*710/720*426/640,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		param1.topMargin=param1.bottomMargin=screen.designHeight*5/1280;
		binding.mainVideo.setLayoutParams(param1);
		
		int stbHeight=c.e.b.b.a.g.o.a(this);
		// The height left after the video box and stbHeight is split into fifths; for example
		// designHeight 1280, box 472 and stbHeight 48 give 760, height1 152, and linear2 gets
		// (int)(152*1.7) = 258 px.
		int height=screen.designHeight-(param1.width*426/640+stbHeight);
		int height1=height/5;
		
		// Replaces the fixed-height linear1 layout set above with weight 1, so linear1 takes
		// whatever space linear2 and the video leave.
		param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
		param.bottomMargin=screen.designWidth*5/720;
		binding.linear1.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(height1*1.7));
		param.bottomMargin=screen.designWidth*5/720;
		binding.linear2.setLayoutParams(param);
		
		param=new LinearLayout.LayoutParams(screen.designWidth*710/720,screen.designHeight*120/1280);
		param.topMargin=screen.designHeight*5/1280;
		param.gravity = Gravity.CENTER_HORIZONTAL;
		binding.topAppLinear.setLayoutParams(param);
		
		param = new LinearLayout.LayoutParams(screen.designHeight * 100 / 1280, screen.designHeight * 100 / 1280);
		param.leftMargin = screen.designHeight * 10 / 1280;
		param.rightMargin = screen.designHeight * 20 / 1280;
		binding.appIcon.setLayoutParams(param);
		
		// Font sizes are given in design units for AppConfig to scale.
		screen.applyFontSize(binding.galleryText,25);
		screen.applyFontSize(binding.cameraText,25);
		screen.applyFontSize(binding.savedText,25);
		screen.applyFontSize(binding.shareText,25);
		screen.applyFontSize(binding.rateText,25);
		screen.applyFontSize(binding.moreText,25);
		screen.applyFontSize(binding.text1,22);
		screen.applyFontSize(binding.text2,30);
		
		binding.galleryButton.setOnClickListener(this);
		binding.cameraButton.setOnClickListener(this);
		binding.savedButton.setOnClickListener(this);
		binding.shareButton.setOnClickListener(this);
		binding.rateButton.setOnClickListener(this);
		binding.moreButton.setOnClickListener(this);
		binding.topAppLinear.setOnClickListener(this);
		
		AdController.getInstance().showBanner(this, binding.adbar);
		AdController.getInstance().showInterstitial(this);
		
		// Fixed texts and drawable shown first; the AppConfig title and Glide icon load below
		// replace them, and if that step throws the fixed ones stay.
		binding.text1.setText("Download our other app");
		binding.text2.setText("Photo Effect Pop Art - Cartoon Paint");
		binding.appIcon.setImageResource(R.drawable.icon_cartoon_pop_effect);
		appTitle=MainActivity.this.screen.app.name;
		appId=MainActivity.this.screen.app.packageName;
		thumbnailUrl=MainActivity.this.screen.app.iconUrl;
		try{
			binding.text2.setText(appTitle);
			Glide.with(this.getApplicationContext()).load(thumbnailUrl).into(binding.appIcon);
		}catch(Exception e){
			e.printStackTrace();
		}
		// A message with what 100 carries a GIF URL in obj and starts a GifDownloadTask on the
		// thread-pool executor, so several downloads can run at once.
		Handler handler= new Handler(new Handler.Callback(){
			@Override
			public boolean handleMessage(Message message){
				if(message.what == 100){
					final String gifUrl = message.obj.toString();
					GifDownloadTask task=new GifDownloadTask(gifUrl);
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
				}
				return false;
			}});
		
		// android.resource URI pointing at the bundled raw video.
		String url = "android.resource://"  + getPackageName() + "/" + R.raw.banner;
		binding.mainVideo.setVideoURI(Uri.parse(url));
		binding.mainVideo.start();
		// Volume 0 and looping can only be set once the MediaPlayer exists, which is when it is
		// prepared.
		binding.mainVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
			@Override
			public void onPrepared(MediaPlayer mediaPlayer){
				try{
					mediaPlayer.setVolume(0, 0);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
		// The lists are only cleared and refilled when permission is already held; otherwise they
		// keep their earlier contents.
		if(hasPermissions(MainActivity.this, storagePermissions)){
			try{
				// Newest images come first, though the HashSet below drops this order for
				// imageFolders.
				Cursor cursor = MainActivity.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null,null,null,"date_modified DESC");
				screen.mediaItems.clear();
				screen.imageFolders.clear();
				screen.imageFolders=new ArrayList<>();
				
				while(cursor.moveToNext()){
					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					// GIF images are skipped by extension, and files that are missing or empty are
					// dropped as well.
					if(!path.endsWith("gif") && !path.endsWith("GIF")){
						File file=new File(path);
						if(file.exists()){
							if(file.length()>0){
								Media m=new Media();
								m.path=path;
								m.folderPath=file.getParentFile().getAbsolutePath();
								screen.mediaItems.add(m);
								// A separate Media object per list, so the folder entry in
								// imageFolders carries the folder name without touching the
								// mediaItems entry.
								m=new Media();
								m.folderName=file.getParentFile().getName();
								m.folderPath=file.getParentFile().getAbsolutePath();
								m.path=path;
								screen.imageFolders.add(m);
							}
						}
					}
				}
				cursor.close();
				
				/** Removing duplicate folder **/
				if(screen.imageFolders.size()>0){
					Set<Media> set=new HashSet<>(screen.imageFolders);
					screen.imageFolders=new ArrayList<>(set);
				}
				//fetch audio files
				screen.audioTracks.clear();
				// Rows are sorted by the IS_MUSIC column. Only tracks longer than 5000 ms, with a
				// path ending in mp3 or MP3 and an existing non-empty file, are kept.
				Cursor cursor2 = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null,null,null,MediaStore.Audio.Media.IS_MUSIC);
				if(cursor2!=null){
					if(cursor2.moveToFirst()){
						do{
							long duration=cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
							if(duration>5*1000){
								String path = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
								if(path.endsWith("mp3") || path.endsWith("MP3")){
									File file=new File(path);
									if(file.exists()){
										if(file.length()>0){
											Media m=new Media();
											m.path=path;
											m.folderPath=file.getParentFile().getAbsolutePath();
											m.name=file.getName();
											m.duration=duration;
											screen.audioTracks.add(m);
										}
									}
								}
							}
						}while (cursor2.moveToNext());
					}
					cursor2.close();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View view){
		// Each storage action records pendingAction first, so a later permission grant resumes
		// that same action; the callback does not check request code 0.
		if(view==binding.galleryButton){
			pendingAction=1;
			if(hasPermissions(MainActivity.this, storagePermissions)){
				startActivity(new Intent(getApplicationContext(), GalleryActivity.class));
			}else{
				ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 0);
			}
		}else if(view==binding.cameraButton){
			pendingAction=2;
			if(hasPermissions(MainActivity.this, storagePermissions)){
				captureImage();
			}else{
				ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 0);
			}
		}else if(view==binding.savedButton){
			pendingAction=3;
			if(hasPermissions(MainActivity.this, storagePermissions)){
				startActivity(new Intent(getApplicationContext(), HardDisk.class));
			}else{
				ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 0);
			}
		}else if(view==binding.shareButton){
			// Shares a plain-text link to this app's own store page.
			String shareBody="Hey, Finding a new photo effect app? Then this app will helpful for you. You will get best photo video and GIF effect from here:\nhttp://play.google.com/store/apps/details?id="+getPackageName();
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			try{
				startActivity(Intent.createChooser(sharingIntent, "Share App by..."));
			}catch(ActivityNotFoundException e){
				Toast.makeText(this.getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
			}
		}else if(view==binding.rateButton){
			// Tries the market: URI first; when no app handles it, ActivityNotFoundException
			// switches to the web store page.
			try{
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
			}catch(ActivityNotFoundException e){
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
			}
		}else if(view==binding.moreButton){
			try{
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Sample Studio")));
			}catch(ActivityNotFoundException e){
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/search?q=pub:Sample Studio")));
			}
		}else if(view==binding.topAppLinear){
			try{
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+appId)));
			}catch(ActivityNotFoundException e){
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+appId)));
			}
		}
	}
	
	@Override
	public void onDestroy(){
		// Unregisters the listener added in onCreate before the activity is torn down.
		UnityAds.removeListener(rewardAdListener);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
		// Back never leaves directly. Only the dialog's EXIT finishes the screen; NO, THANKS or
		// cancelling keeps it open.
		final AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle("Rate this app");
		builder.setMessage("If you enjoy this app, please take a moment to rate this app. It won't take more than a minute. Thank you for your support!\n\n- Sam Porter");
		builder.setPositiveButton("RATE", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				try{
					Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName()));
					MainActivity.this.startActivity(i);
				}catch(ActivityNotFoundException e){
					Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName()));
					MainActivity.this.startActivity(i);
				}
			}
		});
		builder.setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){}
		});
		builder.setNeutralButton("EXIT", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				MainActivity.this.finish();
			}
		});
		builder.create().show();
	}
	
	/**
	 * Inserts an empty MediaStore image row first and passes it as EXTRA_OUTPUT, so the camera
	 * writes into it; request code 100 ties the result back to onActivityResult.
	 */
	public final void captureImage(){
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, MainActivity.this.getResources().getString(R.string.app_name));
		values.put(MediaStore.Images.Media.DESCRIPTION, "Effect");
		outputUri = MainActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT,outputUri);
		this.startActivityForResult(i,100);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		// For the camera request, only RESULT_OK forwards outputUri to Kiran, so a cancelled
		// capture opens nothing.
		if(requestCode==100){
			if(resultCode==RESULT_OK){
				try{
					Intent intent = new Intent(MainActivity.this.getApplicationContext(), Kiran.class);
					intent.setData(outputUri);
					MainActivity.this.startActivity(intent);
				}catch(Exception e){e.printStackTrace();}
			}
		}else if(resultCode==RESULT_OK && requestCode==200){
			try{
				outputUri = data.getData();
				Intent intent = new Intent(MainActivity.this.getApplicationContext(), Kiran.class);
				intent.setData(outputUri);
				MainActivity.this.startActivity(intent);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the absolute path of the app-private directory "gif" from Context.getDir, creating
	 * it when absent.
	 */
	public static String getGifDir(MainActivity v){
		ContextWrapper cw = new ContextWrapper(v);
		File gifDirectory = cw.getDir("gif", Context.MODE_PRIVATE);
		if(!gifDirectory.exists()) {
			gifDirectory.mkdirs();
		}
		return gifDirectory.getAbsolutePath();
	}
	
	public static final String[] storagePermissions = {
		Manifest.permission.WRITE_EXTERNAL_STORAGE, 
		Manifest.permission.READ_EXTERNAL_STORAGE};
	
	/**
	 * Returns false at the first permission not granted; an empty array yields true.
	 */
	public static boolean hasPermissions(Activity activity, String[] allPermissions){
		for(String permission : allPermissions){
			if(!(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED))
				return false;
		}
		return true;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request delivers no results, which grants nothing.
		if(grantResults.length == 0)
			return;
		// A single denial cancels the pending action.
		for(int i : grantResults){
			if(i == PackageManager.PERMISSION_DENIED)
				return;
		}
		// pendingAction is not reset here, and any value other than 1 to 3 starts nothing.
		switch(pendingAction){
			case 1:
				startActivity(new Intent(getApplicationContext(), GalleryActivity.class));
				break;
			case 2:
				captureImage();
				break;
			case 3:
				startActivity(new Intent(getApplicationContext(), HardDisk.class));	
				break;
		}
	}
	/**
	 * Downloads the URL in gifUrl into the gif directory, keeping its last path segment as the file
	 * name.
	 */
	public class GifDownloadTask extends AsyncTask<String, String, Object>{
		/**
		 * Source URL; the saved file name is everything after its last '/'.
		 */
		public String gifUrl;
		
		public GifDownloadTask(String gifUrl){
			this.gifUrl=gifUrl;
		}
		
		@Override
		public Object doInBackground(String... params){
			try{
				// The same download is repeated once per StoragePath.effects entry. With no
				// entries nothing is fetched. Any exception ends the remaining passes.
				for(int i=0;i<StoragePath.effects.size();i++){
					// Data is first written under an "oppo" prefix and renamed to the bare name
					// only after the stream is closed, so an unfinished download never has the
					// final name; for example .../star.gif is written as oppostar.gif, then
					// renamed star.gif.
					String fileName = gifUrl.substring(gifUrl.lastIndexOf('/') + 1);
					URL url = new URL(gifUrl);
					String outName="oppo"+fileName;
					URLConnection getFile=url.openConnection();
					getFile.connect();
					InputStream input =new BufferedInputStream(url.openStream());
					OutputStream output= new FileOutputStream(new File(getGifDir(MainActivity.this),outName));
					// Copies in 1024-byte chunks until read returns -1.
					byte data[] = new byte[1024];
					int count;
					while((count= input.read(data))!=-1){
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					File oldfile =new File(getGifDir(MainActivity.this),outName);
					File newfile =new File(getGifDir(MainActivity.this),fileName);
					oldfile.renameTo(newfile);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
			}
}
