/*
 * Checks out the cart for a view, with or without credential headers, and reports the result back
 * to it. Both entry methods store the component tag, build a new CartCheckoutModel, may show
 * loading, and call checkoutCart. They differ only in the options passed: cartCheckout builds a
 * header map, while cartCheckoutWithoutCredentials passes null. The two listener methods hide
 * loading when no tasks are pending for the tag. They then send the view either the error or an
 * output object built from the response.
 */
package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cart.CartCheckoutModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cart.CartCheckoutView;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class CartCheckoutPresenter extends BasePresenter<CartCheckoutView> implements CartCheckoutModel.CartCheckoutListener {

    public static final int TRANSACTION_ID = 10;

    private static final String TAG = CartCheckoutPresenter.class.getSimpleName();
    private CartCheckoutModel cartCheckoutModel;
    /**
     * Tag of the latest checkout request; both listener methods check pending tasks against it
     * before hiding loading.
     */
    private Integer componentTag;

    public void cartCheckout(CartCheckoutPresenterInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            cartCheckoutModel = new CartCheckoutModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            String credentialType = input.getCredentialType();
            String tokenValue = input.getTokenValue();

            HashMap<String, String> options = new HashMap<>();
            // Both headers are added only when the credential type and the token are both
            // non-null. Otherwise an empty map, not null, is passed to checkoutCart.
            if (credentialType != null && tokenValue != null) {
                options.put("OBLEDOR-ACCESSCODETYPE", credentialType);
                // The raw token is never sent. It goes through
                // FetchSecretTask.encryptPasswordInteractionID first and is trimmed of surrounding
                // whitespace, while the credential type is sent as given.
                options.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(tokenValue).trim());
            }

            cartCheckoutModel.checkoutCart(false, options, input);
        } else {
            // Null input is reported as a checkout failure with code "5" and the invalid-input
            // message, before any model is created.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCartCheckoutFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }

    }

    @Override
    public void onCartCheckoutFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCartCheckoutFailed(message, error);
    }

    @Override
    public void onCartCheckoutSuccess(Response<ResponseCartProcess> responseCartProcessApiResponseT) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseCartProcessApiResponseT != null) {
            // The output holds both the whole response body and the item taken from its result, so
            // the view needs no second lookup.
            CartCheckoutPresenterOutput output =
                    new CartCheckoutPresenterOutput(responseCartProcessApiResponseT.body(),
                            responseCartProcessApiResponseT.body().getResult().getItem());
            getViewState().onCartCheckoutSuccess(output);
        } else {
            // A null Response reaches the view as a success with null output, not as a failure.
            getViewState().onCartCheckoutSuccess(null);
        }
    }

    public HashMap<String, String> buildHashMapForTransactionAuthentication(CartCheckoutPresenterInput input) {
        return new HashMap<String, String>();
    }

    public HashMap<String, String> buildCartCheckoutSMSHashMap(CartCheckoutPresenterInput input) {
        return new HashMap<String, String>();
    }

    /**
     * Same flow as cartCheckout except that the options argument is null, so neither credential
     * header is sent.
     */
    public void cartCheckoutWithoutCredentials(CartCheckoutPresenterInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            cartCheckoutModel = new CartCheckoutModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // Unlike cartCheckout, this passes null instead of an empty map for the options
            // argument.
            cartCheckoutModel.checkoutCart(false, null, input);
        } else {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCartCheckoutFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }


}
