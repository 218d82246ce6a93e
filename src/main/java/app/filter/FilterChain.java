/*
 * Runs the listed filters in order, passing each one's returned bitmap to the next; a null input
 * returns null without running any filter.
 */
package app.filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FilterChain
{
	public List<Filter> filters = new ArrayList<Filter>();
	
	public FilterChain(){
		
	}
	
	public Bitmap apply(Bitmap bitmap){
		if(bitmap == null) return null;
		for(Filter f : filters){
			try{
			bitmap = f.apply(bitmap);}catch(OutOfMemoryError e){
				// On out-of-memory a collection is requested and the same filter retried once; if
				// that also fails, the bitmap goes on to the next filter without this one's
				// result.
				System.gc();
				try{
					bitmap = f.apply(bitmap);}catch(OutOfMemoryError ee){
						
					}
			}
		}
		return bitmap;
	}
	
	public FilterChain(String name){
		
	}
}
