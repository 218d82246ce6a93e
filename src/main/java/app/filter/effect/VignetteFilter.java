/*
 * Darkens a bitmap's edges by drawing a bundled vignette drawable over it: the drawable is
 * decoded, scaled to the bitmap's size, and painted with the constructor's alpha onto a canvas
 * backed by the input bitmap, which is returned.
 */
package app.filter.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.filter.Filter;

import com.garnobex.animatedeffect.R;

public class VignetteFilter implements Filter
{
	public int alpha = 0;
	public Context context;
	
	public VignetteFilter(Context c,int a){
		context = c;
		alpha = a;
	}
	
	@Override
	public Bitmap apply(Bitmap bitmap){
		Bitmap v = BitmapFactory.decodeResource(context.getResources(), R.drawable.vignette);
		v = Bitmap.createScaledBitmap(v, bitmap.getWidth(), bitmap.getHeight(), true);
		Paint p = new Paint();
		p.setAntiAlias(true);
		// Paint alpha runs from 0 to 255: 0 leaves the bitmap unchanged, and 255 draws the overlay
		// at full strength.
		p.setAlpha(alpha);
		// A Canvas can only wrap a mutable bitmap.
		Canvas cv = new Canvas(bitmap);
		cv.drawBitmap(v, 0f, 0f, p);
		return bitmap;
	}
}
