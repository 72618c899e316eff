/*
 * Holds integer ids for dimension resources; compass_boundary, compass_reference and ic_launcher
 * are compile-time constants, while the other three get their values in the static block.
 */
package app.ids;

public final class DimenIds {
	public static final int compass_boundary = 2131427328;
	public static final int compass_boundary_new;
	public static final int compass_reference = 2131427330;
	public static final int compass_reference_new;
	public static final int decibel_max_value;
	public static final int ic_launcher = 2131427333;

	static {
		compass_boundary_new = 2131427329;
		compass_reference_new = 2131427331;
		decibel_max_value = 2131427332;
	}
}
