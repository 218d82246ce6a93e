/*
 * Full-screen pager over the shared list of saved media paths, opened at the position passed in
 * the INDEX extra. Page selection keeps currentIndex, currentPath and mimeType in step. Every
 * share action reads those fields and sends the current file as a content URI, with a subject and
 * promotional text. Buttons step the pager back and forward, send directly to one of five
 * messaging or social apps when that package is installed, or open a system chooser. Interstitials
 * are requested on open and on leaving, and a banner fills the ad container.
 */
package com.garnobex.animatedeffect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;

import app.dialog.AdController;
import app.dialog.AppConfig;
import app.files.ConfigStrings;
import app.layout.binding.ShareViewPagerBaseBinding;
import app.ui.adapter.MediaPagerAdapter;

public class Cabinet extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener
{
	public ShareViewPagerBaseBinding binding;
	public AppConfig settings = AppConfig.getInstance();
	public MediaPagerAdapter adapter;
	
	/**
	 * Subject and text go into every share intent from the buttons; onCreate appends a store
	 * listing address built from the package name to shareText once per instance.
	 */
	public String shareSubject = "Animated Effect";
	public String shareText = "Create animated video and GIF with your photo using this app. Download from here:\n";
	public String currentPath;
	public String mimeType = "image/*";
	
	public int currentIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this,R.layout.pager_screen);

		shareText += "https://play.google.com/store/apps/details?id="+getPackageName();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AdController.getInstance().showInterstitial(this);
		
		setSupportActionBar(binding.toolbar);
		settings.applyToolbarFont(binding.toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		binding.previousButton.setOnClickListener(this);
		binding.nextButton.setOnClickListener(this);
		binding.whatsappButton.setOnClickListener(this);
		binding.facebookButton.setOnClickListener(this);
		binding.instagramButton.setOnClickListener(this);
		binding.messengerButton.setOnClickListener(this);
		binding.hikeButton.setOnClickListener(this);
		binding.shareButton.setOnClickListener(this);
		
		// Sizes scale from a 1280-high design: a designHeight of 1920 gives a controllerSize of
		// 1920*120/1280 = 180. The arrow buttons are then 180*80/120 = 120 wide and 180 high,
		// pinned to the left and right edges at vertical centre.
		int controllerSize = settings.designHeight * 120 / 1280;
		
		FrameLayout.LayoutParams prevLL = new FrameLayout.LayoutParams(controllerSize * 80 / 120, controllerSize, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		binding.previousButton.setLayoutParams(prevLL);
		
		FrameLayout.LayoutParams nextLL = new FrameLayout.LayoutParams(controllerSize * 80 / 120, controllerSize, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		binding.nextButton.setLayoutParams(nextLL);
		
		// Same value as above; here it sets the bottom bar's height.
		controllerSize = settings.designHeight * 120 / 1280;
		
		LinearLayout.LayoutParams bottomLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,controllerSize);
		binding.bottomBar.setLayoutParams(bottomLL);
		
		// Share icons are square at one ninth of the design width, for example 1080/9 = 120; all
		// six buttons share one params object.
		int size = settings.designWidth / 9;
		LinearLayout.LayoutParams shareLL = new LinearLayout.LayoutParams(size,size);
		binding.whatsappButton.setLayoutParams(shareLL);
		binding.facebookButton.setLayoutParams(shareLL);
		binding.instagramButton.setLayoutParams(shareLL);
		binding.messengerButton.setLayoutParams(shareLL);
		binding.hikeButton.setLayoutParams(shareLL);
		binding.shareButton.setLayoutParams(shareLL);
		
		// The adapter reads the shared paths list, so INDEX must be a valid position in it.
		adapter = new MediaPagerAdapter(this, settings.paths);
		binding.viewPager.setAdapter(adapter);
		
		// The activity must be started with extras; getInt returns 0 when INDEX is absent.
		int index = getIntent().getExtras().getInt("INDEX");
		currentIndex = index;
		binding.viewPager.setCurrentItem(index);
		
		// The page listener is attached later, so the starting page's path and type are derived
		// here.
		currentPath = settings.paths.get(currentIndex);
		String ext = currentPath.substring(currentPath.lastIndexOf("."));
		if(ext.equals(".mp4")) mimeType = "video/*";
		else mimeType = "image/*";
		
		AdController.getInstance().showBanner(this,binding.adContainer);

		// This replaces any earlier listener. Only onPageSelected does work, repeating the
		// derivation above for the newly selected position.
		binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
				@Override
				public void onPageScrolled(int position, float offset, int offsetPixels)
				{
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{
				}

				@Override
				public void onPageSelected(int position)
				{
					currentIndex = position;
					currentPath = settings.paths.get(position);
					String ext = currentPath.substring(currentPath.lastIndexOf("."));
					if(ext.equals(".mp4")) mimeType = "video/*";
					else mimeType = "image/*";
				}
		});
	}

	@Override
	public void onClick(View view)
	{
		System.out.println("WWWWWWW TYPE:: "+mimeType);
		// Views are matched by identity against the binding's buttons, and an unmatched view does
		// nothing.
		if(view == binding.previousButton){
			// ViewPager clamps the requested item to the adapter's range, so previous on the first
			// page or next on the last page leaves the pager in place.
			binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
		} else if(view == binding.nextButton){
			binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
		} else if(view == binding.whatsappButton){
			// getPackageInfo throws NameNotFoundException when the package is absent, which skips
			// the intent and shows a toast; setPackage then limits the send to that one app
			// instead of showing a chooser.
			PackageManager pm=getPackageManager();
			try {
				pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
				Intent shareWhatsappIntent = new Intent(Intent.ACTION_SEND);
				shareWhatsappIntent.setPackage("com.whatsapp");
				shareWhatsappIntent.setType(mimeType);
				shareWhatsappIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				// The stream is a content URI for the current file. Subject, type and text come
				// from the fields kept current by the pager.
				shareWhatsappIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, currentPath));
				shareWhatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
				startActivity(shareWhatsappIntent);
				} catch (NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Whatsapp have not been installed!", Toast.LENGTH_SHORT).show();
			}
		} else if(view == binding.facebookButton){
			// This branch and the three after it repeat the pattern above; only the package name
			// and toast text differ.
			PackageManager pm=getPackageManager();
			try {
				pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
				Intent shareFacebookIntent = new Intent(Intent.ACTION_SEND);
				shareFacebookIntent.setPackage("com.facebook.katana");
				shareFacebookIntent.setType(mimeType);
				shareFacebookIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				shareFacebookIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, currentPath));
				shareFacebookIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
				startActivity(shareFacebookIntent);
				} catch (NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Facebook have not been installed!", Toast.LENGTH_SHORT).show();
			}
		} else if(view == binding.instagramButton){
			PackageManager pm=getPackageManager();
			try {
				pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
				Intent shareInstagramIntent = new Intent(Intent.ACTION_SEND);
				shareInstagramIntent.setPackage("com.instagram.android");
				shareInstagramIntent.setType(mimeType);
				shareInstagramIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				shareInstagramIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, currentPath));
				shareInstagramIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
				startActivity(shareInstagramIntent);
			} catch (NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Instagram have not been installed!", Toast.LENGTH_SHORT).show();
			}
		} else if(view == binding.messengerButton){
			PackageManager pm=getPackageManager();
			try {
				pm.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);
				Intent shareMessengerIntent = new Intent(Intent.ACTION_SEND);
				shareMessengerIntent.setPackage("com.facebook.orca");
				shareMessengerIntent.setType(mimeType);
				shareMessengerIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				shareMessengerIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, currentPath));
				shareMessengerIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
				startActivity(shareMessengerIntent);
			} catch (NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Messenger have not been installed!", Toast.LENGTH_SHORT).show();
			}
		} else if(view == binding.hikeButton){
			PackageManager pm=getPackageManager();
			try {
				pm.getPackageInfo("com.bsb.hike", PackageManager.GET_ACTIVITIES);
				Intent shareHikeIntent = new Intent(Intent.ACTION_SEND);
				shareHikeIntent.setPackage("com.bsb.hike");
				shareHikeIntent.setType(mimeType);
				shareHikeIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				shareHikeIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, currentPath));
				shareHikeIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
				startActivity(shareHikeIntent);
			} catch (NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Hike have not been installed!", Toast.LENGTH_SHORT).show();
			}
		} else if(view == binding.shareButton){
			// No package is set, so every app that accepts the type is offered in a chooser, and
			// no installed-app check is needed.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType(mimeType);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
			shareIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, currentPath));
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText); 
			startActivity(Intent.createChooser(shareIntent, "Choose one..."));
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case android.R.id.home:
				onBackPressed();
				break;
			// The menu share uses the path at currentIndex with the store address as its text,
			// rather than shareText or mimeType, and a fixed type string.
			case R.id.save:
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("image/text");
				shareIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + getPackageName());
				shareIntent.putExtra(Intent.EXTRA_STREAM, ConfigStrings.shareUri(this, settings.paths.get(currentIndex)));
				startActivity(Intent.createChooser(shareIntent, "Share Image by..."));
				break;
		}
		// Runs after either case too, so the superclass still sees every menu item.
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
