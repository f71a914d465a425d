/*
 * Mediates between a GenericTableView and GenericTableModel. It starts a table request with a new
 * model for each call, then forwards the model's success or failure callback to the view state and
 * manages the loading indicator around the request.
 */
package ca.com.melvono.celero.pbc.genericTable;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class GenericTablePresenter extends BasePresenter<GenericTableView> implements GenericTableModel.GetGenericTableListener, Serializable {

    public GenericTablePresenter() {
        super();
    }

    public void getGenericTables( int componentTag, int tableType) {

        // The check runs before the new task starts, so loading is shown only when no other task
        // for this tag is already in flight and the indicator is not already showing.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        GenericTableModel getGenericTableModel = new GenericTableModel();
        getGenericTableModel.getGenericTables(componentTag, tableType,this);
    }

    @Override
    public void onGetGenericTablesFailed(int componentTag, String message, ErrorObj errorObj, int tableType) {
        getViewState().onGetGenericTablesResultFailed(message, errorObj, tableType);
        // The result is delivered first; loading is then hidden only once the model reports no
        // pending tasks for the tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onGetGenericTablesSuccess(int componentTag, List<GenericItem> genericItemsList, int tableType) {
        getViewState().onGetGenericTablesResultSuccess( genericItemsList, tableType);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }
}
