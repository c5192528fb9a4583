/*
 * Drives the Gustirrinin MIDlet through a headless MicroEmulator and checks its main form, its
 * stored options, its exit to the launcher and the vibration sequence that each pattern plays.
 * Each test presses commands by label through the display access and polls for the result, since
 * the emulator reacts on its own thread. Played vibrations are read back from standard output,
 * which start redirects into one shared buffer where the device prints a "vibrate <ms> at <ms>"
 * line per call. go() clears that buffer before pressing GO, so only the newest run is counted.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/** Runs the MIDlet in MicroEmulator without a window, a fresh start for each test. */
public class GustirrininTest {
	/**
	 * Static, so this one buffer serves every test; start points System.out at it with autoflush,
	 * so each printed line reaches it at once.
	 */
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Gustirrinin midlet;

	@Before
	public void start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setOut(new PrintStream(printed, true));
		// The device argument names the class that prints vibrations. The system class loader
		// keeps the MIDlet's class the same one the cast below uses.
		Headless.main(new String[] { "--device", "VibratorDevice", "--appclassloader", "system", "Gustirrinin" });
		midlet = (Gustirrinin) MIDletBridge.getCurrentMIDlet();
		waitFor(midlet.screen);
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** The emulator answers on its own thread: waits up to 10 s for the condition. */
	private static void until(BooleanSupplier condition) throws InterruptedException {
		// 200 tries of 50 ms give the 10 s limit. On timeout it returns quietly, so callers must
		// assert the condition themselves afterwards.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	private void waitFor(Displayable form) throws InterruptedException {
		until(() -> access().getCurrent() == form);
		// Turns a timeout into a test failure.
		assertSame(form, access().getCurrent());
	}

	private List commands() {
		List commands = new ArrayList();
		// Labels keep the order of getCommandsUI, so an index found here also picks the same
		// command in press.
		for (Object ui : access().getCurrentUI().getCommandsUI()) {
			commands.add(((CommandUI) ui).getCommand().getLabel());
		}
		return commands;
	}

	private void press(String label) {
		int index = commands().indexOf(label);
		assertTrue("no command " + label, index >= 0);
		Command command = ((CommandUI) access().getCurrentUI().getCommandsUI().get(index)).getCommand();
		// Fires the command at the current displayable, as a key press on the phone would.
		access().commandAction(command, access().getCurrent());
	}

	/** Opciones, then the given choices (or none) and Ok. */
	private void choose(int pattern, int mode) throws InterruptedException {
		press("Opciones");
		// The options form must replace the main screen before its items can be read.
		until(() -> access().getCurrent() != midlet.screen);
		Form form = (Form) access().getCurrent();
		// A negative pattern presses Ok without touching either group, leaving the selection the
		// form opened with.
		if (pattern >= 0) {
			((ChoiceGroup) form.get(0)).setSelectedIndex(pattern, true);
			((ChoiceGroup) form.get(1)).setSelectedIndex(mode, true);
		}
		press("Ok");
		waitFor(midlet.screen);
	}

	private List vibrations() {
		List durations = new ArrayList();
		String[] lines = printed.toString().split("\n");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].startsWith("vibrate ")) {
				// "vibrate 300 at 1234" splits into four words, and word 1 is the duration, 300.
				durations.add(Integer.valueOf(lines[i].split(" ")[1]));
			}
		}
		return durations;
	}

	/** Forgets what was played, presses GO and returns the thread that it starts. */
	private Thread go() throws InterruptedException {
		Thread before = midlet.myThread;
		// Cleared before GO, so lines from earlier runs are not counted.
		printed.reset();
		press("GO");
		// Compares thread identity, so this returns once GO has stored a new thread.
		until(() -> midlet.myThread != before);
		return midlet.myThread;
	}

	private Object[] play(int pattern) throws InterruptedException {
		choose(pattern, 0);
		go().join(10000);
		return vibrations().toArray();
	}

	@Test
	public void start_showsMainForm() {
		assertEquals("Gustirrinin v1.0", midlet.screen.getTitle());
		assertEquals(2, midlet.screen.size());
		assertEquals(Arrays.asList(new String[] { "GO", "Opciones", "Exit" }), commands());
	}

	@Test
	public void opciones_storesChoices() throws Exception {
		choose(2, 1);
		assertEquals(2, midlet.vibratone);
		assertEquals(1, midlet.nonstop);
		choose(-1, 0);
		assertEquals(0, midlet.vibratone);
		assertEquals(0, midlet.nonstop);
	}

	@Test
	public void go_playsSaltitosOnce() throws Exception {
		assertArrayEquals(new Object[] { 300, 300, 300, 300, 1000 }, play(2));
		assertFalse(midlet.myThread.isAlive());
	}

	@Test
	public void goNonStop_repeatsUntilStop() throws Exception {
		choose(2, 1);
		Thread thread = go();
		until(() -> vibrations().size() >= 10);
		choose(-1, 0);
		thread.join(5000);
		assertFalse(thread.isAlive());
		List played = vibrations();
		assertTrue(played.size() >= 10);
		// A stop must land between whole rounds of the five-step sequence, so the count stays a
		// multiple of 5.
		assertEquals(0, played.size() % 5);
		for (int i = 0; i < played.size(); i++) {
			// For example, i = 4 and i = 9 expect 1000, and i = 5 expects 300.
			assertEquals(Integer.valueOf(i % 5 == 4 ? 1000 : 300), played.get(i));
		}
	}

	@Test
	public void exit_returnsToLauncher() throws Exception {
		press("Exit");
		until(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void eachPatternPlaysItsSequence() throws Exception {
		Object[] largo = { 2000 }, corto = { 500 }, saltitos = { 300, 300, 300, 300, 1000 };
		Object[] bailongo = { 500, 100, 100, 300, 300, 100, 100, 500 };
		Object[] paradihna = { 200, 200, 200, 200, 200, 200, 200, 2000 };
		assertArrayEquals(largo, play(0));
		assertArrayEquals(corto, play(1));
		assertArrayEquals(bailongo, play(3));
		assertArrayEquals(paradihna, play(4));
		List all = new ArrayList();
		// Pattern 5 must play patterns 2, 4, 0, 3 and 1 back to back, in that order.
		Object[][] parts = { saltitos, paradihna, largo, bailongo, corto };
		for (int i = 0; i < parts.length; i++) {
			all.addAll(Arrays.asList(parts[i]));
		}
		assertArrayEquals(all.toArray(), play(5));
		// Set directly to a value past the last pattern, which must play nothing. The join has no
		// timeout.
		midlet.vibratone = 6;
		go().join();
		assertEquals(0, vibrations().size());
	}
}
