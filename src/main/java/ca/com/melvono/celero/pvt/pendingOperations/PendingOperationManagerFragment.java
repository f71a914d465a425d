/*
 * Lists the page fragments of the pending-operations flow in display order for the base manager:
 * the three-tab operation list, two further pending-operation steps, and the shared fourth
 * transaction step.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;

import java.util.ArrayList;
import java.util.List;

public class PendingOperationManagerFragment extends NewBasePendingOperationManagerFragment {

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(PendingOperationsStep1Fragment.class);
        pages.add(PendingOperationsStep2Fragment.class);
        pages.add(PendingOperationsStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);

        return pages;
    }
}
