/*
 * Contract for one bitmap transform; each implementation returns the resulting bitmap.
 */
package app.filter;

import android.graphics.Bitmap;

public interface Filter
{
	public Bitmap apply(Bitmap bitmap);
}
