/*
 * Holds one int set in a static block, so it is not a compile-time constant and is read at run
 * time rather than inlined.
 */
package app.resources;

public final class ResourceIdSingle {
	public static final int resId;

	static {
		resId = 2130969675;
	}
}
