/*
 * Scales a bitmap's contrast by the constructor's factor: pixels are copied into an int array,
 * changed by the native image processor, then written back into the same bitmap, which is
 * returned, so the bitmap must be mutable.
 */
package app.filter.effect;

import android.graphics.Bitmap;

import app.filter.Filter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public class ContrastFilter implements Filter
{
	public float contrast = 0f;
	
	public ContrastFilter(float c){
		contrast = c;
	}
	
	@Override
	public Bitmap apply(Bitmap bitmap){
		float c = contrast;
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
		int[] pix = new int[width*height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		
		NativeImageProcessor.doContrast(pix, c, width, height);
		
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
