/*
 * Presenter for a screen that manages pre-login widgets: it checks input, starts favourite and
 * product toggle checks, insert, delete and modify calls on a PreLoginWidgetsModel, and relays
 * each result or failure to the ManageWidgetsView. Every entry point records the input's component
 * tag and builds a fresh model wired to this presenter for all four callbacks. The loading
 * indicator is shown or hidden only when BaseModel reports no pending tasks for that tag. A server
 * widget list and a database widget list are kept in static fields and merged once both have
 * arrived.
 */
package com.obledor.android.core.features.presenters.widgets;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.prelogin.PreLoginWidgetsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.widgets.ManageWidgetsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import moxy.InjectViewState;

/**
 * Moxy injects the view state, so getViewState() calls reach the attached view; the presenter
 * itself serves as every model callback.
 */
@InjectViewState
public class ManageWidgetsPresenter extends BasePresenter<ManageWidgetsView> implements PreLoginWidgetsModel.WidgetIdsCallback,PreLoginWidgetsModel.InsertWidgetCallback, PreLoginWidgetsModel.DeleteWidgetCallback, PreLoginWidgetsModel.ModifyWidgetCallback {

    private static final String TAG = ManageWidgetsPresenter.class.getSimpleName();
    /**
     * Replaced on each public request, so only the model of the latest request is referenced here.
     */
    private PreLoginWidgetsModel widgetsModel;
    /**
     * Tag of the latest request; the loading checks in every callback use it, so a callback from
     * an older request is judged against the newest tag.
     */
    private Integer componentTag;
    /**
     * Static, so the last server response is shared by every instance of this presenter, not held
     * per screen.
     */
    private static Response<ResponsePreLoginWidgets> response;
    /**
     * List of InputPreLoginWidgets that modifySingleWidget edits in place and sends whole; it must
     * hold a list before that method runs.
     */
    private static ArrayList<InputPreLoginWidgets> widgets;
    /**
     * These two static flags record which of the server and database loads have finished;
     * whichever callback arrives second finds the other flag set and starts the merge.
     */
    private static boolean getWidgetsSuccess = false;
    private static boolean getWidgetsFromDbSuccess = false;
    /**
     * Widgets read from the database; their order values override the server order for matching
     * ids.
     */
    private static ArrayList<PreLoginWidgets> inputPreLoginWidgetsArrayList;

    /**
     * Merges the two loads: copies the server widgets into a new list, overwrites each one's order
     * with the order of the database widget that has the same id, then sorts by order. For
     * example, server A(order 3) and B(order 1) with a database entry A(order 0) give A(0), B(1).
     */
    private void organizeWidgets() {
        // Both flags are cleared first, so a later merge needs both loads to arrive again.
        getWidgetsSuccess = false;
        getWidgetsFromDbSuccess = false;
        ArrayList<PreLoginWidgets> responseWidgets = new ArrayList<>();
        ArrayList<PreLoginWidgets> widgets = new ArrayList<>();
        // Any null step in the response chain leaves the server list empty rather than throwing.
        if (response != null && response.body() != null && response.body().getResult() != null && response.body().getResult().getWidgets() != null)
            responseWidgets = (ArrayList<PreLoginWidgets>) response.body().getResult().getWidgets();
        if(responseWidgets.size() > 0)
            for (PreLoginWidgets widget : responseWidgets)
                widgets.add(widget);
        // The override runs only when both lists have entries; with either empty the server order
        // stays as it is.
        if(inputPreLoginWidgetsArrayList != null && inputPreLoginWidgetsArrayList.size() > 0 && widgets.size() > 0){
            // Nested loop, so cost grows with the product of the two list sizes; a database entry
            // whose id matches no server widget changes nothing.
            for(PreLoginWidgets inputWidget : inputPreLoginWidgetsArrayList)
                for(PreLoginWidgets widget : widgets)
                    if(inputWidget.getId() == widget.getId())
                        widget.setOrder(inputWidget.getOrder());
        }
        // Collections.sort is stable, so widgets with equal order keep their server sequence.
        Collections.sort(widgets, new Comparator<PreLoginWidgets>() {
            @Override
            public int compare(PreLoginWidgets lhs, PreLoginWidgets rhs) {
                // Ascending order; a widget whose order is null would throw here, so every widget
                // reaching the sort needs an order.
                return lhs.getOrder().compareTo(rhs.getOrder());
            }
        });
        // The indicator stays visible while other tasks for the same component are pending.
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
    }

    /**
     * A null input is reported through onGetWidgetsFailed with error code "5" and the
     * invalid-input message, and no model is created.
     */
    public void areFavouritesWidgetsEnabled(BaseInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        // Tag and model are set before the loading check, so the check and the later callbacks see
        // this request's tag.
        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsModel.notifyFavouritesWidgetsEnabled();
    }

    @Override
    public void areFavouritesWidgetsEnabled(boolean isEnabled) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().areFavouritesWidgetsEnabled(isEnabled);
    }

    /**
     * Same flow as the favourites check, but asks the model for the products-widgets setting.
     */
    public void areProductsWidgetsEnabled(BaseInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsModel.notifyProductsWidgetsEnabled();
    }

    @Override
    public void areProductsWidgetsEnabled(boolean isEnabled) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().areProductsWidgetsEnabled(isEnabled);
    }

    /**
     * Wraps a single widget in a one-element list so deletion goes through the same multi-widget
     * model call as deleteWidgets.
     */
    public void deleteSingleWidget(InsertModifyDeleteSingleWidgetInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        ArrayList<InputPreLoginWidgets> widgetsToDelete = new ArrayList<>();
        widgetsToDelete.add(input.getInputPreLoginWidget());
        ModifyDeleteWidgetsInput multipleInput = new ModifyDeleteWidgetsInput(input.getComponentTag(), input.getExtendedProperties(), widgetsToDelete);
        // The false and null arguments are passed to the model as given; the model decides what
        // they mean.
        widgetsModel.deleteWidgets(false, null, multipleInput);
    }

    public void deleteWidgets(ModifyDeleteWidgetsInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsModel.deleteWidgets(false, null, input);
    }

    /**
     * Maps a widget id to a product type: 18 gives 1, 2 gives 2, any other id gives 0. Pure, and
     * reads no presenter state.
     */
    public int getProductType(int id) {

        if (id == 18) return 1;

        if (id == 2) return 2;

        return 0;
    }

    /**
     * A null input is reported through onInsertWidgetFailed; otherwise the single-widget input
     * goes to the model unchanged.
     */
    public void insertWidgets(InsertModifyDeleteSingleWidgetInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onInsertWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsModel.insertWidget(false, null, input);
    }

    /**
     * Modifies one widget by swapping it into the shared static widget list and then sending the
     * whole list, so the server receives every widget, not only the changed one.
     */
    public void modifySingleWidget(InsertModifyDeleteSingleWidgetInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onModifyWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Replaces every entry whose id equals the input's id, using equals, so a boxed id is
        // compared by value; when no id matches, the list is sent unchanged.
        for (int i = 0; i < widgets.size(); i++) {
            if (input.getInputPreLoginWidget().getId().equals(widgets.get(i).getId())) {
                widgets.set(i, input.getInputPreLoginWidget());
            }
        }
        // Passes the shared list itself, so the replacement above stays in the static field after
        // the call.
        ModifyDeleteWidgetsInput multipleInput = new ModifyDeleteWidgetsInput(input.getComponentTag(), input.getExtendedProperties(), widgets);
        widgetsModel.modifyWidgets(false, null, multipleInput);
    }

    /**
     * Same path as modifySingleWidget, but the caller already supplies the full multi-widget
     * input.
     */
    public void modifyWidgets(ModifyDeleteWidgetsInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onModifyWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = input.getComponentTag();
        this.widgetsModel = new PreLoginWidgetsModel(this, this, this, this);

        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsModel.modifyWidgets(false, null, input);
    }

    /**
     * Failure callbacks like this one hide loading when nothing else is pending and then pass the
     * message and error object on unchanged.
     */
    @Override
    public void onDeleteWidgetFailed(String errorMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDeleteWidgetFailed(errorMessage, errorObj);
    }

    @Override
    public void onDeleteWidgetSuccess(Response<ResponsePreLoginWidgets> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onDeleteWidgetSuccess(response.body());
        } else
            getViewState().onDeleteWidgetSuccess(null);
    }

    /**
     * The two database id-list callbacks below have empty bodies, so those results never reach the
     * view.
     */
    @Override
    public void onGetFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> stringArrayList) {

    }

    @Override
    public void onGetProductsIdWidgetsFromDatabaseResult(ArrayList<String> stringArrayList) {

    }

    /**
     * Not marked as an override, but it follows the same hide-then-forward pattern for failed
     * widget loads.
     */
    public void onGetWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetWidgetsFailed(errorMessage, errorObj);
    }

    /**
     * Stores the database list and sets its flag; the merge runs here only if the server load has
     * already finished.
     */
    public void onGetWidgetsFromDatabaseResult(ArrayList<PreLoginWidgets> widgets) {
        inputPreLoginWidgetsArrayList = widgets;
        getWidgetsFromDbSuccess = true;
        if(getWidgetsSuccess){
            organizeWidgets();
        }
    }

    /**
     * Counterpart of the database callback: stores the response in the static field and merges
     * only if the database list is already in.
     */
    public void onGetWidgetsSuccess(Response<ResponsePreLoginWidgets> response) {
        ManageWidgetsPresenter.response = response;
        getWidgetsSuccess = true;
        if(getWidgetsFromDbSuccess) {
            organizeWidgets();
        }
    }

    @Override
    public void onInsertWidgetFailed(String errorMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onInsertWidgetFailed(errorMessage, errorObj);
    }

    @Override
    public void onInsertWidgetSuccess(Response<ResponsePreLoginWidgets> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onInsertWidgetSuccess(response.body());
        } else {
            getViewState().onInsertWidgetSuccess(null);
        }
    }

    @Override
    public void onModifyWidgetFailed(String errorMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onModifyWidgetFailed(errorMessage, errorObj);
    }

    @Override
    public void onModifyWidgetSuccess(Response<ResponsePreLoginWidgets> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onModifyWidgetSuccess(response.body());
        } else {
            getViewState().onModifyWidgetSuccess(null);
        }
    }

    @Override
    public void onStoredFavouritesIdWidgetsFromDatabaseResult(Boolean result) {
    }

    /**
     * Unlike the empty favourites callback above it, the products store result is passed on to the
     * view.
     */
    @Override
    public void onStoredProductsIdWidgetsFromDatabaseResult(Boolean result) {
        getViewState().onStoredProductsIdWidgetsInDatabaseResult(result);
    }

    /**
     * Passes the store result straight to the view and leaves the loading indicator as it is.
     */
    public void onStoredWidgetsInDatabaseResult(Boolean result) {
        getViewState().onStoredWidgetsInDatabaseResult(result);
    }

    /**
     * Hides loading when no task is pending for the current tag, then hands the enable result to
     * the view's setWidgetsEnabledResult.
     */
    public void setProductsWidgetsEnabledResult(boolean result) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setWidgetsEnabledResult(result);
    }

}
