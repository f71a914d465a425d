/*
 * Callbacks, added to those of BaseView, for loading pre-login widgets and their favourites. Each
 * load has a failure form with a message and ErrorObj and a success form with an ArrayList of
 * results. Favourite ids arrive as strings, and a permission failure also passes the denied
 * permissions. Two callbacks report, as a boxed Boolean that may be null, how storing favourite
 * and product ids to the database went.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.ArrayList;
import java.util.List;

public interface PreLoginWidgetsView extends BaseView {

    void onGetFavouritesIdWidgetsSuccess(ArrayList<String> response);

    void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj errorObj);

    void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> response);

    void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj errorObj);

    void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> response);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result);

    void onStoredProductsIdWidgetsInDatabaseResult(Boolean result);

}
