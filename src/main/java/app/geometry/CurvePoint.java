package app.geometry;

/**
 * Plain mutable x/y pair; CurveFilter.sortPoints reorders the array that holds it, not the pair.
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
