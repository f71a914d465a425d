package ca.com.melvono.celero.interfaces;

import com.obledor.android.core.model.network.objects.operations.Operation;

/**
 * Told which of the latest transactions was tapped.
 */
public interface LatestTransactionsInterface {

    void onLatestTransactionsClick(Operation operation);
}
