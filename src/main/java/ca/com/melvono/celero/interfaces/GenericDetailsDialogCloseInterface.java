package ca.com.melvono.celero.interfaces;

/**
 * Told when the generic details dialog opened from a list closes.
 */
public interface GenericDetailsDialogCloseInterface {

    void onGenericDetailsDialogClose();
}
