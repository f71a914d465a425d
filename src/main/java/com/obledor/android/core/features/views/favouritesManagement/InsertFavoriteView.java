/*
 * Declares the insert-favorite callbacks: the failure callback gets an error text and an ErrorObj,
 * and the success callback gets a ResponseGeneric.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public interface InsertFavoriteView extends BaseView {

    void onInsertFavoriteFailed(String error, ErrorObj errorObj);

    void onInsertFavoriteSuccess(ResponseGeneric response);

}
