/*
 * Plays one of six vibration patterns on a separate thread, picked by the midlet's vibratone field
 * and repeated while its nonstop field is 1. Each ToneN method chains Display.vibrate calls with
 * Thread.sleep pauses; vibrate returns at once, so the sleeps set the rhythm.
 */
import javax.microedition.lcdui.Display;

class DoSomething implements Runnable {
	private Gustirrinin midlet;

	public DoSomething(Gustirrinin midlet) {
		this.midlet = midlet;
	}

	/**
	 * Nonstop is re-read on every pass, so choosing Stop on the options screen ends the loop after
	 * the current pattern; vibratone values outside 0 to 5 play nothing.
	 */
	public void run()

	{
		if (midlet.vibratone == 0) {
			Tone1();
			// Tone1 returns as soon as its 2000 ms buzz starts, so this 100 ms sleep paces the
			// calls, each restarting the buzz before it ends.
			while (midlet.nonstop == 1) {
				Tone1();

				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}

			}

		}
		if (midlet.vibratone == 1) {
			Tone2();
			while (midlet.nonstop == 1) {
				Tone2();

				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}

		}
		// Tone3, Tone4 and Tone5 sleep internally, so these loops need no pause of their own.
		if (midlet.vibratone == 2) {
			Tone3();
			while (midlet.nonstop == 1) {
				Tone3();
			}

		}
		if (midlet.vibratone == 3) {
			Tone4();
			while (midlet.nonstop == 1) {
				Tone4();
			}

		}
		if (midlet.vibratone == 4) {
			Tone5();
			while (midlet.nonstop == 1) {
				Tone5();
			}

		}
		// Tone1 and Tone2 end without a sleep, so the buzz each starts is cut short by the next
		// tone's first vibrate call.
		if (midlet.vibratone == 5) {
			Tone3();
			Tone5();
			Tone1();
			Tone4();
			Tone2();
			while (midlet.nonstop == 1) {
				Tone3();
				Tone5();
				Tone1();
				Tone4();
				Tone2();
			}

		}

	}

	public void Tone1() {
		midlet.display.getDisplay(midlet).vibrate(2000);
	}

	public void Tone2() {
		midlet.display.getDisplay(midlet).vibrate(500);
	}

	/**
	 * Each 300 ms pulse is followed by 400 ms of sleep, leaving 100 ms still, and the final 1000
	 * ms pulse is still running on return.
	 */
	public void Tone3() {
		midlet.display.getDisplay(midlet).vibrate(300);

		try {
			Thread.sleep(400);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(300);
		try {
			Thread.sleep(400);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(300);
		try {
			Thread.sleep(400);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(300);
		try {
			Thread.sleep(400);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(1000);
	}

	/**
	 * The first 500 ms pulse gets only 400 ms of sleep, so the next call starts before it would
	 * end.
	 */
	public void Tone4() {
		midlet.display.getDisplay(midlet).vibrate(500);

		try {
			Thread.sleep(400);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(100);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(100);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(300);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(300);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(100);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(100);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(500);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

	}

	/**
	 * Seven 200 ms pulses 300 ms apart, then a 2000 ms buzz left running on return.
	 */
	public void Tone5() {
		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(200);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
		}

		midlet.display.getDisplay(midlet).vibrate(2000);
	}

}
