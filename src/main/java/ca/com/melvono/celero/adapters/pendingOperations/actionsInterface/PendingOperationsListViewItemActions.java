/*
 * Callbacks for pending-operation rows: one for a row tap, one for the end-action icon, each given
 * the tapped operation.
 */
package ca.com.melvono.celero.adapters.pendingOperations.actionsInterface;

import com.obledor.android.core.model.network.objects.operations.Operation;

public interface PendingOperationsListViewItemActions {

    void itemSelected(Operation operation);

    void itemSelectedEndAction(Operation operation);
}
