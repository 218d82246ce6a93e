/*
 * Shows a single full-screen ad for another app. Each opening advances the shared ad index by one,
 * loads that entry's icon from a local file into the image view, and hands clicks on it to an ad
 * click listener. The close button finishes the screen, and the screen is kept on while visible.
 */
package com.garnobex.animatedeffect;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dialog.AdClickListener;
import app.dialog.AdController;
import app.dialog.AppConfig;
import app.layout.binding.ImageButtonBaseBinding;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.io.File;

public class AdsActivity extends androidx.appcompat.app.AppCompatActivity
{
	public ImageButtonBaseBinding binding;
	public AppConfig settings = AppConfig.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this,R.layout.activity_ads);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// move on to the next ad, starting over after the last one
		AdController adController = AdController.getInstance();
		AppConfig adConfig = adController.config;
		// adConfig and controller.config are the same object. With three apps, index 2 becomes 3
		// and wraps to 0; with an empty list the index stays 0 and the lookup below fails.
		if(++adConfig.selectedIndex >= adConfig.apps.size()) adController.config.selectedIndex = 0;

		FrameLayout.LayoutParams iconLL = (FrameLayout.LayoutParams)binding.button.getLayoutParams();
		// The close button is square and scaled from a 720-wide design: a designWidth of 1080
		// gives 1080*60/720 = 90.
		iconLL.width = iconLL.height = settings.designWidth * 60 / 720;
		
		AdController controller = AdController.getInstance();
		ImageView adImage = binding.imageView;
		try{
			int index = controller.config.selectedIndex;
			// load the current ad's image into the view
			Glide.with(this).load(new File(controller.config.apps.get(index).iconUrl)).into(adImage);
			adImage.setOnClickListener(new AdClickListener(controller, index, this));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		binding.button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
}
