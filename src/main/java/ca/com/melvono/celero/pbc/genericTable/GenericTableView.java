/*
 * Screen contract for receiving a generic table; each callback carries the table type so one
 * screen can request several tables and tell the results apart.
 */
package ca.com.melvono.celero.pbc.genericTable;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.util.List;

public interface GenericTableView extends BaseView {
    void onGetGenericTablesResultSuccess(List<GenericItem> genericItemsList, int tableType);

    void onGetGenericTablesResultFailed(String message, ErrorObj errorObj, int tableType);

}
