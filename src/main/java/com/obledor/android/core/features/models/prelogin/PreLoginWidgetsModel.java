/*
 * Handles the widgets shown before login. It fetches public widgets and inserts, modifies and
 * deletes widgets over the network, and it saves and loads the favourites and products widget ID
 * lists through DatabaseCache. Each network method creates a service with merged headers and the
 * login flag, then hands the call to executeTask with an adapter that forwards the result to one
 * callback. Database results are delivered on the Android main thread to whichever of
 * widgetIdsCallback and publicCallback is set. The two constructors set disjoint callbacks, so the
 * network and notify methods need the constructor that set their callback.
 */
package com.obledor.android.core.features.models.prelogin;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.widgets.RequestPreLoginWidgetsModifyOrDelete;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class PreLoginWidgetsModel extends BaseModel {

    /**
     * Set only by the one-argument constructor; getPublicWidgets calls it without a null check, so
     * that method needs this constructor.
     */
    private PublicWidgetsCallback publicCallback;
    /**
     * Set only by the four-argument constructor; the notify methods use it without a null check,
     * while the database result handlers check it for null first.
     */
    private WidgetIdsCallback widgetIdsCallback;
    private ModifyWidgetCallback modifyCallback;
    private InsertWidgetCallback insertCallback;
    private DeleteWidgetCallback deleteCallback;

    /**
     * These adapters are kept in fields but rebuilt on every request, so each field holds the one
     * from the latest call of its method.
     */
    private BaseModelInterface<ResponsePreLoginWidgets> publicWidgetsInterface;
    private BaseModelInterface<ResponsePreLoginWidgets> modifyWidgetInterface;
    private BaseModelInterface<ResponsePreLoginWidgets> insertWidgetInterface;
    private BaseModelInterface<ResponsePreLoginWidgets> deleteWidgetInterface;

    public PreLoginWidgetsModel(PublicWidgetsCallback publicCallback) {
        this.publicCallback = publicCallback;
    }

    public PreLoginWidgetsModel(WidgetIdsCallback widgetIdsCallback, ModifyWidgetCallback modifyCallback, InsertWidgetCallback insertCallback, DeleteWidgetCallback deleteCallback) {
        this.widgetIdsCallback = widgetIdsCallback;
        this.modifyCallback = modifyCallback;
        this.insertCallback = insertCallback;
        this.deleteCallback = deleteCallback;
    }

    public void notifyFavouritesWidgetsEnabled() {
        // Reads the stored flag at once and reports it straight away; setFavouritesWidgetsEnabled
        // writes the same ConfigData flag.
        widgetIdsCallback.areFavouritesWidgetsEnabled(ConfigData.isFavouritesWidgetsEnabled());
    }

    public void saveFavouritesWidgetIds(ArrayList<String> widgetIds) {
        // The save result is observed on the Android main thread, so the callbacks run there. Both
        // callbacks are null-checked, so this works with either constructor and reports to
        // whichever callback was given.
        DatabaseCache.saveFavouritesIdWidgets(widgetIds).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                if (widgetIdsCallback != null) {
                    widgetIdsCallback.onStoredFavouritesIdWidgetsFromDatabaseResult(isSuccess);
                }
                if (publicCallback != null) {
                    publicCallback.onStoredPublicFavouritesIdWidgetsFromDatabaseResult(isSuccess);
                }
            }
        });
    }

    public void setFavouritesWidgetsEnabled(boolean favouritesWidgetsEnabled) {
        // Only stores the flag; no callback is told, and a caller learns the value through
        // notifyFavouritesWidgetsEnabled.
        ConfigData.setFavouritesWidgetsEnabled(favouritesWidgetsEnabled);
    }

    public void getPublicWidgets(boolean isLoggedIn, HashMap<String, String> additionalHeaders, BaseInput input) {
        publicWidgetsInterface = new BaseModelInterface<ResponsePreLoginWidgets>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                publicCallback.onGetPublicWidgetsFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                publicCallback.onGetPublicWidgetsSuccess(response);
            }
        };

        // The body carries only the input's extended properties.
        RequestEmpty body = new RequestEmpty(input.getExtendedProperties());
        // The input's custom headers are merged with additionalHeaders, and isLoggedIn is passed
        // in the position where ContentModel passes its session-cookie flag.
        retrofit2.Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeHeaders(additionalHeaders, input.getCustomExtraHeaders()), isLoggedIn).getPreLoginWidgets(body);
        executeTask(input.getComponentTag(), call, publicWidgetsInterface, ResponsePreLoginWidgets.class);
    }

    public void insertWidget(boolean isLoggedIn, HashMap<String, String> globalExtraHeaders, InsertModifyDeleteSingleWidgetInput input) {
        insertWidgetInterface = new BaseModelInterface<ResponsePreLoginWidgets>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                insertCallback.onInsertWidgetFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                insertCallback.onInsertWidgetSuccess(response);
            }

        };

        // Unlike modify and delete, the body is the input's prepared widget object as it stands,
        // not a request built from the extended properties.
        retrofit2.Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeHeaders(globalExtraHeaders, input.getCustomExtraHeaders()), isLoggedIn).insertWidget(input.getInputPreLoginWidget());
        executeTask(input.getComponentTag(), call, insertWidgetInterface, ResponsePreLoginWidgets.class);
    }


    public void deleteWidgets(boolean isLoggedIn, HashMap<String, String> globalExtraHeaders, ModifyDeleteWidgetsInput input) {
        deleteWidgetInterface = new BaseModelInterface<ResponsePreLoginWidgets>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                deleteCallback.onDeleteWidgetFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                deleteCallback.onDeleteWidgetSuccess(response);
            }
        };

        // Same body type as in modifyWidgets; only the service method differs.
        RequestPreLoginWidgetsModifyOrDelete networkBody = new RequestPreLoginWidgetsModifyOrDelete(input.getExtendedProperties(), input.getWidgets());

        retrofit2.Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeHeaders(globalExtraHeaders, input.getCustomExtraHeaders()), isLoggedIn).deleteWidget(networkBody);

        executeTask(input.getComponentTag(), call, deleteWidgetInterface, ResponsePreLoginWidgets.class);
    }

    public void notifyProductsWidgetsEnabled() {
        // Needs the four-argument constructor, as widgetIdsCallback is not null-checked here.
        widgetIdsCallback.areProductsWidgetsEnabled(ConfigData.isProductsWidgetsEnabled());
    }

    public void saveProductsWidgetIds(ArrayList<String> widgetIds) {
        // Same flow as saveFavouritesWidgetIds, but for the products list and its own pair of
        // callback methods.
        DatabaseCache.saveProductsIdWidgets(widgetIds).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                if (widgetIdsCallback != null) {
                    widgetIdsCallback.onStoredProductsIdWidgetsFromDatabaseResult(isSuccess);
                }
                if (publicCallback != null) {
                    publicCallback.onStoredPublicProductsIdWidgetsFromDatabaseResult(isSuccess);
                }
            }
        });
    }

    public void setProductsWidgetsEnabled(boolean productsWidgetsEnabled) {
        // Only stores the flag; LegacyUpdatesModel also clears this flag when a
        // device-authentication registration fails.
        ConfigData.setProductsWidgetsEnabled(productsWidgetsEnabled);
    }

    public void modifyWidgets(boolean isLoggedIn, HashMap<String, String> globalExtraHeaders, ModifyDeleteWidgetsInput input) {
        modifyWidgetInterface = new BaseModelInterface<ResponsePreLoginWidgets>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                modifyCallback.onModifyWidgetFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                modifyCallback.onModifyWidgetSuccess(response);
            }
        };

        RequestPreLoginWidgetsModifyOrDelete networkBody = new RequestPreLoginWidgetsModifyOrDelete(input.getExtendedProperties(), input.getWidgets());

        // Same merged headers and body as in deleteWidgets, sent to modifyWidget instead.
        retrofit2.Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeHeaders(globalExtraHeaders, input.getCustomExtraHeaders()), isLoggedIn).modifyWidget(networkBody);

        executeTask(input.getComponentTag(), call, modifyWidgetInterface, ResponsePreLoginWidgets.class);
    }

    public void loadFavouritesWidgetIds() {
        // The loaded value arrives as an Object on the main thread and is cast to a list of
        // strings before it is handed to each callback that is set.
        DatabaseCache.loadFavouritesIdWidgets().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object widgetIds) {
                ArrayList<String> dataList = (ArrayList<String>) widgetIds;
                if (widgetIdsCallback != null) {
                    widgetIdsCallback.onGetFavouritesIdWidgetsFromDatabaseResult(dataList);
                }
                if (publicCallback != null) {
                    publicCallback.onGetPublicFavouritesIdWidgetsFromDatabaseResult(dataList);
                }
            }
        });
    }

    public void loadProductsWidgetIds() {
        // Mirrors loadFavouritesWidgetIds for the products list.
        DatabaseCache.loadProductsIdWidgets().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object widgetIds) {
                ArrayList<String> dataList = (ArrayList<String>) widgetIds;
                if (widgetIdsCallback != null) {
                    widgetIdsCallback.onGetProductsIdWidgetsFromDatabaseResult(dataList);
                }
                if (publicCallback != null) {
                    publicCallback.onGetPublicProductsIdWidgetsFromDatabaseResult(dataList);
                }
            }
        });
    }

    /**
     * Receives the public widget fetch result and, on a one-argument instance, the results of the
     * database load and save methods.
     */
    public interface PublicWidgetsCallback {
        void onGetPublicWidgetsFailed(String error, ErrorObj errorObj);

        void onGetPublicWidgetsSuccess(Response<ResponsePreLoginWidgets> response);

        void onGetPublicFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> idsList);

        void onGetPublicProductsIdWidgetsFromDatabaseResult(ArrayList<String> idsList);

        void onStoredPublicFavouritesIdWidgetsFromDatabaseResult(Boolean isSuccess);

        void onStoredPublicProductsIdWidgetsFromDatabaseResult(Boolean isSuccess);

    }

    /**
     * Receives the database load and save results, and the two enabled flags reported by the
     * notify methods.
     */
    public interface WidgetIdsCallback {
        void onStoredFavouritesIdWidgetsFromDatabaseResult(Boolean isSuccess);

        void onStoredProductsIdWidgetsFromDatabaseResult(Boolean isSuccess);

        void onGetFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> idsList);

        void onGetProductsIdWidgetsFromDatabaseResult(ArrayList<String> idsList);

        void areFavouritesWidgetsEnabled(boolean enabled);

        void areProductsWidgetsEnabled(boolean enabled);
    }

    public interface ModifyWidgetCallback {
        void onModifyWidgetFailed(String error, ErrorObj errorObj);

        void onModifyWidgetSuccess(Response<ResponsePreLoginWidgets> response);
    }

    /**
     * Receives the outcome of insertWidget; on failure it gets the message and the ErrorObj that
     * executeTask passes on.
     */
    public interface InsertWidgetCallback {
        void onInsertWidgetFailed(String error, ErrorObj errorObj);

        void onInsertWidgetSuccess(Response<ResponsePreLoginWidgets> response);
    }

    public interface DeleteWidgetCallback {
        void onDeleteWidgetFailed(String error, ErrorObj errorObj);

        void onDeleteWidgetSuccess(Response<ResponsePreLoginWidgets> response);
    }

}
