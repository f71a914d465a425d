package ca.com.melvono.celero.components.viewHolder;

/**
 * Callback listener
 */
public interface ViewHolderGenericListener {
	/**
	 * Function called when user clicks main view
	 */
	void onViewClicked(int position);
}
