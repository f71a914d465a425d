/*
 * Declares the payee-list results the presenter pushes to the add-payee screen; it is
 * package-private, so only this package can implement it.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

interface AddPayeeView extends BaseView {
    void onGetPayeesListSuccess(List<PayeeObject> payeesList);

    void  onGetPayeesListFailed(String errorMessage, ErrorObj errorObj);
}
