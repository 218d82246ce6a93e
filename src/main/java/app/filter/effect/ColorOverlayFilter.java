package app.filter.effect;

import android.graphics.Bitmap;

import app.filter.Filter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public class ColorOverlayFilter implements Filter
{
	public int depth;
	public float red,green,blue;
	
	public ColorOverlayFilter(int color, float h, float s, float v){
		depth = color;
		red = h;
		green = s;
		blue = v;
	}
	
	@Override
	public Bitmap apply(Bitmap bitmap){
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
		// Pixels are copied out, overlaid natively with the constructor's depth and colour, then
		// written back, so the bitmap must be mutable.
		int[] pix = new int[height*width];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		
		NativeImageProcessor.doColorOverlay(pix, depth, red, green, blue, width, height);
		
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
