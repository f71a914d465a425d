/*
 * Mutable pair of a display label and a goto-action string for one child row of the navigation
 * drawer; the adapter shows the label, passes the action to its click callback, and toString
 * prints both for logging.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

public class MenuChild {

	private String	label;
	private String	gotoAction;

	public MenuChild(String label, String gotoAction) {
		this.label = label;
		this.gotoAction = gotoAction;
	}



	public String getGotoAction() {
		return gotoAction;
	}



	public String getLabel() {
		return label;
	}



	public void setGotoAction(String gotoAction) {
		this.gotoAction = gotoAction;
	}



	public void setLabel(String label) {
		this.label = label;
	}



	@Override
	public String toString() {
		return "MenuChild{" +
				"label='" + label + '\'' +
				", gotoAction='" + gotoAction + '\'' +
				'}';
	}
}
