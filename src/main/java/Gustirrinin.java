/*
 * Main midlet: shows an instruction form with GO, Opciones and Exit commands and dispatches them
 * by label. GO starts a new DoSomething thread that reads vibratone and nonstop from this object;
 * Opciones hands the display to a Vibrachooser, which writes those two fields back.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Gustirrinin extends MIDlet implements CommandListener {

	public Display display;
	public Form screen;
	public int vibratone;
	/**
	 * Volatile because the vibration thread polls it while the options screen's Ok writes it from
	 * the UI thread; 1 means repeat.
	 */
	public volatile int nonstop = 0;

	DoSomething doIt;
	Thread myThread;

	public Gustirrinin() {
		display = Display.getDisplay(this);
		vibratone = 0;
		screen = new Form("Gustirrinin v1.0");
		StringItem st = new StringItem("",
				"Elije la opción que más te guste, ponte el móvil entre las piernas y pulsa 'GO'");
		screen.append(st);

		StringItem st2 = new StringItem("", "\n\nwww.miweb.example");
		screen.append(st2);

		Command go = new Command("GO", Command.SCREEN, 1);
		Command op = new Command("Opciones", Command.SCREEN, 2);
		Command ex = new Command("Exit", Command.SCREEN, 3);

		screen.addCommand(go);
		screen.addCommand(op);
		screen.addCommand(ex);
		screen.setCommandListener(this);
	}

	public void startApp() throws MIDletStateChangeException {
		display.setCurrent(screen);

	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command c, Displayable s) {
		String label = c.getLabel();
		if ("Exit".equals(label)) {
			notifyDestroyed();
		} else if ("Opciones".equals(label)) {
			myThread = null;
			doIt = null;
			new Vibrachooser(this);

		} else if ("GO".equals(label)) {

			// Each press starts a further thread; earlier ones keep running until nonstop reads 0.
			doIt = new DoSomething(this);
			myThread = new Thread(doIt);
			myThread.start();

		}
	}

}
