package ca.com.melvono.celero.components.viewHolder;

/**
 * Callback listener
 */
public interface ViewHolderGenericEndActionListener {
	/**
	 * Function called when user clicks the end action
	 */
	void onEndOperationClicked();
}
