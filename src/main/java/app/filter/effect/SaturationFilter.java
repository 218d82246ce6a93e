/*
 * Scales a bitmap's colour saturation by the constructor's factor: pixels are copied into an int
 * array, changed by the native image processor, then written back into the same bitmap, which is
 * returned, so the bitmap must be mutable.
 */
package app.filter.effect;

import android.graphics.Bitmap;

import app.filter.Filter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public class SaturationFilter implements Filter
{
	public float saturation;
	
	public SaturationFilter(float s){
		saturation = s;
	}
	
	@Override
	public Bitmap apply(Bitmap bitmap){
		float s = saturation;
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
		int[] pix = new int[width*height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		
		NativeImageProcessor.doSaturation(pix, s, width, height);
		
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
