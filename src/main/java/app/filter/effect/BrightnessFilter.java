/*
 * Changes a bitmap's brightness by the constructor's amount: pixels are copied into an int array,
 * adjusted by the native image processor, then written back into the same bitmap, which is
 * returned, so the bitmap must be mutable.
 */
package app.filter.effect;

import android.graphics.Bitmap;

import app.filter.Filter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public class BrightnessFilter implements Filter
{
	public int brightness = 0;
	
	public BrightnessFilter(int b){
		brightness = b;
	}
	
	@Override
	public Bitmap apply(Bitmap bitmap){
		int b = brightness;
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
		int[] pix = new int[width*height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		
		NativeImageProcessor.doBrightness(pix, b, width, height);
		
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
