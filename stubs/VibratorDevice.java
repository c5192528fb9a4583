import org.microemu.device.j2se.J2SEDevice;

/**
 * Stand-in for the phone's vibrator, which no machine here has: MicroEmulator's own device ignores
 * vibrate, so this one prints each call as "vibrate <duration ms> at <ms since the device started>".
 */
public class VibratorDevice extends J2SEDevice {
	private final long started = System.currentTimeMillis();

	public boolean vibrate(int duration) {
		System.out.println("vibrate " + duration + " at " + (System.currentTimeMillis() - started));
		return true;
	}
}
