/*
 * Shows one saved result file, whose path comes from the "VALUE" extra. A path ending in mp4 plays
 * in a video view; any other path is loaded as an image by Glide. The choice also sets the mime
 * type used for sharing. Each share button first checks that a fixed target package is installed,
 * or else opens a chooser, and every one attaches the file Uri from ConfigStrings.shareUri plus
 * shareSubject and shareText. Interstitial ads are requested on entry and on back.
 */
package com.garnobex.animatedeffect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.dialog.AdController;
import app.dialog.AppConfig;
import app.files.ConfigStrings;
import app.ui.listener.SavedEffectPreparedListener;
import app.ui.listener.SavedEffectThumbListener;
import app.layout.binding.VideoShareBaseBinding;

import com.bumptech.glide.Glide;

public class SavedEffect extends AppCompatActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.saved);
		// Field initializers run before onCreate, so this appends the store link to the fixed
		// shareText sentence once per activity instance.
		shareText+="https://play.google.com/store/apps/details?id="+getPackageName();
		/******* Keep Screen On ***********/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdController.getInstance().showInterstitial(this);
		setSupportActionBar(binding.toolbar);
		screen.applyToolbarFont(binding.toolbar);
		// The up arrow then arrives as android.R.id.home in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		AdController.getInstance().showBanner(this, binding.adbar);
		
		// Banner height is 120/1280 of the design height, for example 180 px when designHeight is
		// 1920.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) (screen.designHeight * 120 / 1280));
		binding.banner.setLayoutParams(param);
		
		// Share buttons are square, one ninth of the design width, for example 80 px when
		// designWidth is 720.
		param = new LinearLayout.LayoutParams(screen.designWidth / 9,screen.designWidth / 9);
		binding.whatsappButton.setLayoutParams(param);
		binding.facebookButton.setLayoutParams(param);
		binding.instagramButton.setLayoutParams(param);
		binding.messengerButton.setLayoutParams(param);
		binding.hikeButton.setLayoutParams(param);
		binding.shareButton.setLayoutParams(param);
		
		binding.whatsappButton.setOnClickListener(this);
		binding.facebookButton.setOnClickListener(this);
		binding.instagramButton.setOnClickListener(this);
		binding.messengerButton.setOnClickListener(this);
		binding.hikeButton.setOnClickListener(this);
		binding.shareButton.setOnClickListener(this);
		
		// Requires the "VALUE" extra; if the extras Bundle or the value is missing, the calls
		// below throw.
		filePath = getIntent().getExtras().getString("VALUE");
		binding.progressBar.setVisibility(View.VISIBLE);
		
		if(filePath.endsWith("mp4")){
			mimeType="video/*";
			binding.imageView.setVisibility(View.GONE);
			binding.videoView.setVisibility(View.VISIBLE);
			Uri uri = Uri.parse(filePath);
			binding.videoView.setVideoURI(uri);
			binding.videoView.start();
			binding.videoView.setOnPreparedListener(new SavedEffectPreparedListener(this));
		}else{
			mimeType="image/*";
			binding.imageView.setVisibility(View.VISIBLE);
			binding.videoView.setVisibility(View.GONE);
			Glide.with(this).load(filePath).listener(new SavedEffectThumbListener(this)).into(binding.imageView);
		}
	}
	
	@Override
	public void onBackPressed(){
		// The interstitial is requested after super.onBackPressed has already begun finishing this
		// screen.
		super.onBackPressed();
		AdController.getInstance().showInterstitial(this);
	}
	
	@Override
	public void onClick(View view){
		// getPackageInfo throws NameNotFoundException when the package is absent, which leaves
		// isAppInstalled false and shows a toast instead of sending; the other app buttons follow
		// the same pattern with their own package.
		if(view==binding.whatsappButton){
			boolean isAppInstalled = false;
			PackageManager pm = SavedEffect.this.getPackageManager();
			try{
				pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
				isAppInstalled = true;
			}catch(PackageManager.NameNotFoundException e){}
			if(isAppInstalled){
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setPackage("com.whatsapp");
				sendIntent.setType(this.mimeType);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,this.shareSubject);
				sendIntent.putExtra(Intent.EXTRA_STREAM,ConfigStrings.shareUri(this, this.filePath));
				sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
				this.startActivity(sendIntent);
			}else{
				Toast.makeText(SavedEffect.this.getApplicationContext(),"Whatsapp have not been installed!",Toast.LENGTH_SHORT).show();
			}
		}
		else if(view==binding.facebookButton){
			boolean isAppInstalled = false;
			PackageManager pm = SavedEffect.this.getPackageManager();
			try{
				pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
				isAppInstalled = true;
			}catch(PackageManager.NameNotFoundException e){}
			if(isAppInstalled){
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setPackage("com.facebook.katana");
				sendIntent.setType(this.mimeType);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,this.shareSubject);
				sendIntent.putExtra(Intent.EXTRA_STREAM,ConfigStrings.shareUri(this, this.filePath));
				sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
				this.startActivity(sendIntent);
			}else{
				Toast.makeText(SavedEffect.this.getApplicationContext(),"Facebook have not been installed!",Toast.LENGTH_SHORT).show();
			}	 
		}
		else if(view==binding.instagramButton){
			boolean isAppInstalled = false;
			PackageManager pm = SavedEffect.this.getPackageManager();
			try{
				pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
				isAppInstalled = true;
			}catch(PackageManager.NameNotFoundException e){}
			if(isAppInstalled){
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setPackage("com.instagram.android");
				sendIntent.setType(this.mimeType);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,this.shareSubject);
				sendIntent.putExtra(Intent.EXTRA_STREAM,ConfigStrings.shareUri(this, this.filePath));
				sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
				this.startActivity(sendIntent);
			}else{
				Toast.makeText(SavedEffect.this.getApplicationContext(),"Instagram have not been installed!",Toast.LENGTH_SHORT).show();
			}
		}
		else if(view==binding.messengerButton){
			boolean isAppInstalled = false;
			PackageManager pm = SavedEffect.this.getPackageManager();
			try{
				pm.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);
				isAppInstalled = true;
			}catch(PackageManager.NameNotFoundException e){}
			if(isAppInstalled){
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setPackage("com.facebook.orca");
				sendIntent.setType(this.mimeType);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,this.shareSubject);
				sendIntent.putExtra(Intent.EXTRA_STREAM,ConfigStrings.shareUri(this, this.filePath));
				sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
				this.startActivity(sendIntent);
			}else{
				Toast.makeText(SavedEffect.this.getApplicationContext(),"Messenger have not been installed!",Toast.LENGTH_SHORT).show();
			}	 
		}
		else if(view==binding.hikeButton){
			boolean isAppInstalled = false;
			PackageManager pm = SavedEffect.this.getPackageManager();
			try{
				pm.getPackageInfo("com.bsb.hike", PackageManager.GET_ACTIVITIES);
				isAppInstalled = true;
			}catch(PackageManager.NameNotFoundException e){}
			if(isAppInstalled){
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setPackage("com.bsb.hike");
				sendIntent.setType(this.mimeType);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,this.shareSubject);
				sendIntent.putExtra(Intent.EXTRA_STREAM,ConfigStrings.shareUri(this, this.filePath));
				sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
				this.startActivity(sendIntent);
			}else{
				Toast.makeText(SavedEffect.this.getApplicationContext(),"Hike have not been installed!",Toast.LENGTH_SHORT).show();
			}	 
		}
		else if(view==binding.shareButton){//for share
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType(this.mimeType);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,this.shareSubject);
			sharingIntent.putExtra(Intent.EXTRA_STREAM,ConfigStrings.shareUri(this, this.filePath));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,this.shareText);
			SavedEffect.this.startActivity(Intent.createChooser(sharingIntent,"Choose one..."));
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Handle item selection
		switch (item.getItemId()) {
			
			// Shares only the store link as text, without shareSubject or shareText.
			case R.id.save:
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType(this.mimeType);
				share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
				Uri uri = ConfigStrings.shareUri(this, filePath);
				share.putExtra(Intent.EXTRA_STREAM, uri);
				this.startActivity(Intent.createChooser(share, "Share Image by..."));      
				break;
			
			// There is no break here, so after onBackPressed control leaves the switch and reaches
			// the super call, as any other item id does.
			case android.R.id.home:
				onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	public String mimeType="image/*";
	public String filePath;
	public VideoShareBaseBinding binding;
	public AppConfig screen=AppConfig.getInstance();
	/**
	 * The store link is appended to this in onCreate.
	 */
	public String shareText="Create animated video and GIF with your photo using this app. Download from here:\n";
	public String shareSubject="Animated Effect";
}
