/*
 * Applies tone curves to a bitmap: one curve for all channels, then one each for red, green and
 * blue. Each curve's control points are sorted by x, turned into a lookup table on first use, and
 * passed with the pixels to the native image processor, the combined curve first and the
 * per-channel curves second. A missing curve falls back to the straight line from (0,0) to
 * (255,255). The result is written back into the input bitmap, which is returned.
 */
package app.filter.effect;

import android.graphics.Bitmap;

import app.CurveUtils;
import app.filter.Filter;
import app.geometry.CurvePoint;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public class CurveFilter implements Filter
{
	/**
	 * Built on the first apply and reused afterwards, so later changes to the point arrays do not
	 * reach them unless the tables are set back to null.
	 */
	public int[] rgbLut,redLut,greenLut,blueLut;
	public CurvePoint[] rgbPoints,redPoints,greenPoints,bluePoints;
	
	public CurveFilter(CurvePoint[] rgb,CurvePoint[] r,CurvePoint[] g,CurvePoint[] b){
		CurvePoint p0 = new CurvePoint(0,0);
		CurvePoint p255 = new CurvePoint(255,255);
		CurvePoint[] defaultPoints = {p0,p255};
		
		// Every null argument receives the same defaultPoints array.
		if(rgb == null) rgbPoints = defaultPoints;
		else rgbPoints = rgb;
		
		if(r == null) redPoints = defaultPoints;
		else redPoints = r;
		
		if(g == null) greenPoints = defaultPoints;
		else greenPoints = g;
		
		if(b == null) bluePoints = defaultPoints;
		else bluePoints = b;
	}
	
	@Override
	public Bitmap apply(Bitmap bitmap){
		// Sorting works in place, so the arrays passed to the constructor are reordered too.
		rgbPoints = sortPoints(rgbPoints);
		redPoints = sortPoints(redPoints);
		greenPoints = sortPoints(greenPoints);
		bluePoints = sortPoints(bluePoints);
		
		if(rgbLut == null) rgbLut = CurveUtils.buildLookupTable(rgbPoints);
		if(redLut == null) redLut = CurveUtils.buildLookupTable(redPoints);
		if(greenLut == null) greenLut = CurveUtils.buildLookupTable(greenPoints);
		if(blueLut == null) blueLut = CurveUtils.buildLookupTable(bluePoints);
			
		int[] rgb = rgbLut;
		int[] r = redLut;
		int[] g = greenLut;
		int[] b = blueLut;
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
		int[] pix = new int[width*height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		
		if(rgb!=null) pix = NativeImageProcessor.applyRGBCurve(pix, rgb, width, height);
		if(r!=null || g!=null || b!=null)
			pix = NativeImageProcessor.applyChannelCurves(pix, r, g, b, width, height);
		
		// setPixels throws IllegalStateException on an immutable bitmap; the bitmap is then
		// returned without the curve result.
		try{
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		}catch(java.lang.IllegalStateException e){
			return bitmap;
		}
		return bitmap;
	}
	
	/**
	 * Works in place and orders the points by x, moving each point whole so its y goes with it.
	 * Null returns null.
	 */
	public CurvePoint[] sortPoints(CurvePoint[] points){
		if(points == null) return null;
		// Bubble sort: each pass swaps neighbours whose x values are out of order, and equal x
		// values are never swapped. For example, x values 3,1,2 become 1,2,3 during the first
		// pass, and the later pass makes no swaps.
		for(int i=0;i<points.length-1;i++)
			for(int xyz=0;xyz<=points.length-2;xyz++)
				if(points[xyz].x > points[xyz+1].x){
					CurvePoint point = points[xyz];
					points[xyz] = points[xyz+1];
					points[xyz+1] = point;
				}
		return points;
	}
}
