/*
 * Screen contract for checking out the cart: failure gives a message and an ErrorObj, and success
 * gives a CartCheckoutPresenterOutput.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;

public interface CartCheckoutView extends BaseView {

    void onCartCheckoutFailed(String errorMessage, ErrorObj errorObj);

    void onCartCheckoutSuccess(CartCheckoutPresenterOutput transactionOutput);

}
