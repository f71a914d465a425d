package ca.com.melvono.celero.components.viewHolder;

/**
 * Enum to identify each line position
 */
public enum ViewHolderGenericTypesEnum {
	/**
	 * Each constant selects one text row in ViewHolderGeneric, top to bottom.
	 */
	FIRST_LINE,
	SECOND_LINE,
	THIRD_LINE,
	FOURTH_LINE
}
