/*
 * Callbacks the presenter drives on the payees screen: loading methods inherited from BaseView,
 * plus success with the payee list and failure with a message and an error.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

public interface ManagePayeesView extends BaseView {
    void onGetPayeesListSuccess(List<PayeeObject> payeesList);

    void onGetPayeesListFailed(String errorMessage, ErrorObj errorObj);
}
