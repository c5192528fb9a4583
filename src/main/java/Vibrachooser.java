/*
 * Options screen that lets the user pick a vibration pattern and whether it repeats, then writes
 * both choices into the midlet and returns to its main form.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class Vibrachooser implements CommandListener {

	private Gustirrinin midlet;
	private Form mForm;
	/**
	 * Order matters: an entry's index is the vibratone value DoSomething.run branches on, so 0 is
	 * Tone1 and 5 the mixed sequence.
	 */
	private String[] items = new String[] { "Largo", "Corto", "saltitos",
			"bailongo", "paradihna", "de todo un poco" };

	/**
	 * Index 1, Non Stop, becomes nonstop = 1, keeping DoSomething looping.
	 */
	private String[] items2 = new String[] { "Stop", "Non Stop" };
	private ChoiceGroup estado;
	private ChoiceGroup estado2;

	public Vibrachooser(Gustirrinin midlet) {

		this.midlet = midlet;
		mForm = new Form("Gustirrinin v1.0");
		estado = new ChoiceGroup("Vibratones", ChoiceGroup.EXCLUSIVE, items,
				null);
		mForm.append(estado);

		estado2 = new ChoiceGroup("Otras opciones", ChoiceGroup.EXCLUSIVE,
				items2, null);
		mForm.append(estado2);
		mForm.addCommand(new Command("Ok", Command.OK, 1));
		mForm.setCommandListener(this);

		midlet.display.setCurrent(mForm);
	}

	public void commandAction(Command c, Displayable s) {
		if ("Ok".equals(c.getLabel())) {
			midlet.vibratone = estado.getSelectedIndex();
			midlet.nonstop = estado2.getSelectedIndex();
			midlet.display.setCurrent(midlet.screen);
		}
	}

}
