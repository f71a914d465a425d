/*
 * Supplies the four step pages of the own-account pending-operation flow, in the order they are
 * shown.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep3Fragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep4Fragment;

import java.util.ArrayList;
import java.util.List;

public class OwnPendingOperationManagerFragment extends NewBasePendingOperationManagerFragment{

   @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // A new list is built on each call, and a page's position in it is its step index: the two
        // pending-operation steps, then the shared step 3 and step 4 pages.
        List<Class<? extends NewBaseFragment>> newList = new ArrayList<>();
        newList.add(OwnPendingOperationsStep1Fragment.class);
        newList.add(PendingOperationsStep2Fragment.class);

        newList.add(BaseTransactionStep3Fragment.class);
        newList.add(BaseTransactionStep4Fragment.class);
        return newList;
    }
}
