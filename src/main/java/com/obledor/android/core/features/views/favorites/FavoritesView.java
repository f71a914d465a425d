/*
 * Declares the favorites list callbacks: the failure callback gets an error text and an ErrorObj,
 * and the success callback gets a ResponseCustomerFavorites.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

public interface FavoritesView extends BaseView {

    void onFavoritesFailed(String error, ErrorObj errorObj);

    void onFavoritesSuccess(ResponseCustomerFavorites response);

}
