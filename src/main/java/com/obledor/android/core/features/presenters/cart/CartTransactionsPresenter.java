/*
 * Backs a cart view with four independent calls: the cart item counter, the details of one cart
 * transaction, the list of cart transactions, and deleting a cart transaction. Each request method
 * stores the input's component tag, builds a model for that call with this presenter as its
 * listener, and starts it with null options. The list, details and delete flows show and hide
 * loading around the call, gated on BaseModel's pending tasks for the stored tag. The counter flow
 * never touches loading. Every listener method forwards the error, or the response body, or null,
 * to the matching view method.
 */
package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cart.CartCounterModel;
import com.obledor.android.core.features.models.cart.CartTransactionDeleteModel;
import com.obledor.android.core.features.models.cart.CartTransactionsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cart.CartTransactionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cart.CartTransactionDetailsInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CartTransactionsPresenter extends BasePresenter<CartTransactionsView> implements CartTransactionsModel.TransactionDetailsListener, CartTransactionsModel.TransactionsListener,
        CartCounterModel.CartCounterListener, CartTransactionDeleteModel.CartTransactionDeleteListener {

    private static final String TAG = CartTransactionsPresenter.class.getSimpleName();
    /**
     * One tag is shared by all four flows and overwritten by each request, so every callback
     * checks pending tasks against the tag of the most recent request of any kind.
     */
    private Integer componentTag;

    /**
     * The counter runs without a loading indicator: loading is not shown here, and neither counter
     * callback hides it. It is also the only request here that passes true as the first model
     * argument.
     */
    public void getCartCounter(BaseInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            CartCounterModel counterModel = new CartCounterModel(this);
            counterModel.getCartCounter(true, null, input);
        } else {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCartCounterFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    public void cleanCacheCartCounter(){
        // Clears the stored counter response for the counter endpoint so that a later
        // getCartCounter call does not reuse it.
        NetworkService.cleanResponseFromCache("private/cart/counter");
    }

    @Override
    public void onGetCartCounterFailed(String message, ErrorObj error) {
        // Failure is forwarded without any loading check, matching the counter request, which
        // never showed loading.
        getViewState().onGetCartCounterFailed(message, error);
    }


    @Override
    public void onGetCartCounterSuccess(Response<ResponseCartCounter> response) {
        // A null Response is passed on as a success with a null body.
        if (response != null) {
            getViewState().onGetCartCounterSuccess(response.body());
        } else {
            getViewState().onGetCartCounterSuccess(null);
        }
    }

    public void getCartTransactionDetails(CartTransactionDetailsInput input) {
        // Details input must have a non-null cart transaction id as well as being non-null. Either
        // missing value produces the same invalid-input failure.
        if (cartTransactionDetailsIsValid(input)) {
            componentTag = input.getComponentTag();
            // This presenter implements both CartTransactionsModel listener interfaces, so the
            // cast chooses which one the model is built with: the details listener here.
            CartTransactionsModel mCartTransactionsModel = new CartTransactionsModel((CartTransactionsModel.TransactionDetailsListener) this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            mCartTransactionsModel.getCartTransactionDetails(false, null, input);
        } else {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            // Loading was not shown on this path, so the failure is reported without calling
            // hideLoading.
            getViewState().onGetCartTransactionDetailsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    @Override
    public void onGetCartTransactionDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCartTransactionDetailsFailed(message, error);
    }

    private boolean cartTransactionDetailsIsValid(CartTransactionDetailsInput input) {
        // Example: an input whose getCartTransactionId() returns null gives false, just as a null
        // input does.
        return ((input != null) && (input.getCartTransactionId() != null));
    }

    @Override
    public void onGetCartTransactionDetailsSuccess(Response<ResponseCartTransactionDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The body is wrapped in CartTransactionDetailsOutput before it reaches the view,
            // unlike the list and delete responses, which are passed as raw bodies.
            CartTransactionDetailsOutput output = new CartTransactionDetailsOutput(response.body());
            getViewState().onGetCartTransactionDetailsSuccess(output);
        } else {
            getViewState().onGetCartTransactionDetailsSuccess(null);
        }
    }

    @Override
    public void onGetCartTransactionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCartTransactionsFailed(message, error);
    }

    public void getCartTransactions(CartTransactionsPresenterGetCartInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            // The cast picks the transactions-list listener, so this model reports to
            // onGetCartTransactionsSuccess and onGetCartTransactionsFailed.
            CartTransactionsModel mCartTransactionsModel = new CartTransactionsModel((CartTransactionsModel.TransactionsListener) this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The list is requested with null options and false as the first argument, the same as
            // the details and delete requests.
            mCartTransactionsModel.getCartTransactions(false, null, input);
        } else {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCartTransactionsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    /**
     * Deletes one cart transaction through CartTransactionDeleteModel. This presenter is that
     * model's listener, so the result arrives at the onDeleteCartTransaction callbacks below.
     */
    public void deleteCartTransaction(CartTransactionsPresenterDeleteInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            CartTransactionDeleteModel deleteModel = new CartTransactionDeleteModel(this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Only the delete flow hands the input to CartTransactionDeleteModel; the other flows
            // use their own models.
            deleteModel.deleteCartTransaction(false, null, input);
        } else {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteCartTransactionFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    @Override
    public void onDeleteCartTransactionFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteCartTransactionFailed(message, error);
    }

    @Override
    public void onDeleteCartTransactionSuccess(Response<ResponseCartProcess> responseCartProcessApiResponseT) {
        // Loading is hidden only when no tasks remain pending for the stored tag, the same check
        // that decided whether loading was shown.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The delete result is forwarded as the raw ResponseCartProcess body, or null when the
        // Response itself is null.
        if (responseCartProcessApiResponseT != null) {
            getViewState().onDeleteCartTransactionSuccess(responseCartProcessApiResponseT.body());
        } else {
            getViewState().onDeleteCartTransactionSuccess(null);
        }
    }

    @Override
    public void onGetCartTransactionsSuccess(Response<ResponseCartTransactions> response) {
        // The stored tag may belong to a later request of another kind if requests overlapped,
        // since all flows share the field.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As in the other success callbacks, a null Response becomes a success carrying null.
        if (response != null) {
            getViewState().onGetCartTransactionsSuccess(response.body());
        } else {
            getViewState().onGetCartTransactionsSuccess(null);
        }
    }

}
