/*
 * Declares callbacks for deleting and updating a favorite. Both successes carry a ResponseGeneric,
 * and both failures carry an error text plus an ErrorObj.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public interface FavoritesManagementView extends BaseView {

    void onDeleteFavoriteFailed(String error, ErrorObj errorObj);

    void onDeleteFavoriteSuccess(ResponseGeneric response);

    void onUpdateFavoriteFailed(String error, ErrorObj errorObj);

    void onUpdateFavoriteSuccess(ResponseGeneric response);

}
