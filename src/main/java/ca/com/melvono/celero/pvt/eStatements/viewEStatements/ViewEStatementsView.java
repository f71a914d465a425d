/*
 * Callbacks of the e-statements list request; ViewEStatementsPresenter calls them through its view
 * state, after it has hidden the loading indicator.
 */
package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of the e-statements list request.
 */
public interface ViewEStatementsView extends BaseView {

    void onGetEStatementsSuccess(ViewEStatementsResponse viewEStatementsResponse);

    void onGetEStatementsFailed(String errorMessage, ErrorObj errorObj);
}
