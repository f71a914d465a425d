/*
 * Declares the favorite-detail callbacks: the failure callback gets an error text and an ErrorObj,
 * and the success callback gets a ResponseFavoriteDetail.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

public interface FavoriteDetailsView extends BaseView {

    void onGetFavoriteDetailsFailed(String error, ErrorObj errorObj);

    void onGetFavoriteDetailsSuccess(ResponseFavoriteDetail response);

}
