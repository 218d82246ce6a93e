/*
 * Pairs a name with a filter chain that starts empty.
 */
package app.preset;

import app.filter.FilterChain;

public class FilterPreset
{
	public String name;
	public FilterChain chain = new FilterChain();
	
	public FilterPreset(){
		
	}
}
