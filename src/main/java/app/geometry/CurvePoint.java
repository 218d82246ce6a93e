package app.geometry;

/**
 * Plain mutable x/y pair; CurveFilter.sortPoints rewrites x in place, so shared instances change.
 */
public class CurvePoint
{
	public float x;
	public float y;

	public CurvePoint(float x, float y){
		this.x = x;
		this.y = y;
	}
}
