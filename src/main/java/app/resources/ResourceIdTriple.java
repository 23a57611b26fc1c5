/*
 * Holds three int constants. Only resIdFirst is a compile-time constant; the other two are set in
 * the static block.
 */
package app.resources;

public final class ResourceIdTriple {
	public static final int resIdFirst = 2131165417;
	public static final int resIdSecond;
	public static final int resIdThird;

	static {
		resIdSecond = 2131165418;
		resIdThird = 2131165419;
	}

}
