/*
 * Decides what the dashboard shows from two independent requests, one for customer products and
 * one for pending processes. Starting a request sets its State to REQUESTING. Callbacks move it to
 * EMPTY_RESULT, NON_EMPTY_RESULT or SERVICE_FAILED, and those that record a result, plus the
 * pending-process failure, call resolveState. resolveState requests again any service in
 * SERVICE_FAILED and, once both states hold a result, calls buildWidgets. buildWidgets tells the
 * view whether products and pending processes exist and passes the stored process list or an empty
 * one. Callbacks that set SERVICE_FAILED also report onDashboardSetupFailed at once.
 */
package com.obledor.android.core.features.presenters.dashboard;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.products.GetCustomerProductsModel;
import com.obledor.android.core.features.models.product.PendingProcessesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.dashboard.DashboardSetupView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class DashboardSetupPresenter extends BasePresenter<DashboardSetupView> implements
        GetCustomerProductsModel.CustomerProductsCallback, PendingProcessesModel.PendingProcessesCallback {
    /**
     * Taken from the pending-process input; it is used for the default products input and for the
     * pending-task checks before loading is hidden.
     */
    private Integer componentTag;

    /**
     * Products and processes each have their own State; both start as REQUESTING in the
     * constructor.
     */
    private State productsState;
    private State processesState;

    /**
     * Null makes getProducts build a default input; the one-argument getDashboardState resets it
     * to null.
     */
    private ProductsInput productsInput;
    private ProductPendingProcessesInput productPendingProcessesInput;
    /**
     * Set only when a non-empty list arrives and never cleared; buildWidgets passes it on only
     * while processesState is NON_EMPTY_RESULT.
     */
    private ProductPendingProcessesListOutput pendingProcesses;
    private GetCustomerProductsModel productsModel;
    private PendingProcessesModel productPendingProcessModel;

    /**
     * Ctor.
     */
    public DashboardSetupPresenter() {
        // Both models are created once and reused by every getDashboardState call, each with this
        // presenter as callback.
        this.productsModel = new GetCustomerProductsModel(this);

        this.productPendingProcessModel = new PendingProcessesModel(this);

        this.productsState = State.REQUESTING;
        this.processesState = State.REQUESTING;
    }

    private void buildWidgets() {
        // Acts only when both states are EMPTY_RESULT or NON_EMPTY_RESULT; REQUESTING or
        // SERVICE_FAILED on either side leaves the view untouched.
        if ((State.EMPTY_RESULT.equals(this.productsState) || State.NON_EMPTY_RESULT.equals(this.productsState)) &&
                (State.EMPTY_RESULT.equals(this.processesState) || State.NON_EMPTY_RESULT.equals(this.processesState))) {

            boolean hasProducts = State.NON_EMPTY_RESULT.equals(this.productsState);
            boolean hasPendingProcesses = State.NON_EMPTY_RESULT.equals(this.processesState);
            if (!BaseModel.existPendingTasks(this.componentTag) && !BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().hideLoading();
            }
            // For example, products NON_EMPTY_RESULT and processes EMPTY_RESULT give
            // onDashboardSetupSuccess(true, false, a new empty output).
            getViewState().onDashboardSetupSuccess(hasProducts, hasPendingProcesses,
                    hasPendingProcesses ? this.pendingProcesses : new ProductPendingProcessesListOutput());
        }
    }

    private void getPendingProcesses() {
        // Resetting to REQUESTING keeps resolveState from building widgets from an earlier result
        // while this request is in flight.
        this.processesState = State.REQUESTING;
        // Reads the stored input and its extra headers, so getDashboardState must have set it
        // first.
        this.productPendingProcessModel.fetchPendingProcesses(this.productPendingProcessesInput,
                this.productPendingProcessesInput.getCustomExtraHeaders(), false);
    }

    private void getProducts() {
        this.productsState = State.REQUESTING;
        // Without a given products input, a default one is built with the current tag and
        // RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS.
        ProductsInput fetchInput = this.productsInput == null ? new ProductsInput(this.componentTag,
                null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null) : this.productsInput;
        this.productsModel.getCustomerProducts(false, null, fetchInput);
    }

    private void resolveState() {
        // REQUESTING matches no case. A products SERVICE_FAILED triggers a new request here; the
        // products callbacks that set it never call resolveState, so that retry waits for a
        // pending-process callback.
        switch (this.productsState) {
            case SERVICE_FAILED:
                getProducts();
                break;
            case EMPTY_RESULT:
            case NON_EMPTY_RESULT:
                if (State.EMPTY_RESULT.equals(this.processesState) || State.NON_EMPTY_RESULT.equals(this.processesState)) {
                    buildWidgets();
                }
                break;
        }
        // Reached only through a success with no PendingProcessesResult, because the failure
        // callback sets EMPTY_RESULT; each resolveState call may start another request.
        if (State.SERVICE_FAILED.equals(this.processesState)) {
            getPendingProcesses();
        }
    }

    public void getDashboardState(ProductPendingProcessesInput productPendingProcessesInput) {
        if (productPendingProcessesInput == null) {
            getViewState().onDashboardSetupFailed();
            return;
        }
        this.productPendingProcessesInput = productPendingProcessesInput;
        // Clears any input from an earlier two-argument call so getProducts falls back to the
        // default.
        this.productsInput = null;
        this.componentTag = productPendingProcessesInput.getComponentTag();
        getProducts();
        getPendingProcesses();
        // Right after both requests start, both states are REQUESTING, so this call does nothing
        // unless a callback has already changed a state.
        resolveState();
    }

    public void getDashboardState(ProductPendingProcessesInput productPendingProcessesInput, ProductsInput productsInput) {
        if (productPendingProcessesInput == null || productsInput == null) {
            getViewState().onDashboardSetupFailed();
            return;
        }

        this.productPendingProcessesInput = productPendingProcessesInput;
        this.productsInput = productsInput;
        this.componentTag = productPendingProcessesInput.getComponentTag();

        getProducts();
        getPendingProcesses();
        resolveState();
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj errorObj) {
        // Loading is hidden and the view told of the failure, but the products state stays
        // SERVICE_FAILED until a later resolveState requests it again.
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        this.productsState = State.SERVICE_FAILED;
        getViewState().onDashboardSetupFailed();
    }

    @Override
    public void onGetProductsSuccess(Response<ResponseCustomerProducts> response) {
        // A success with no body or no result is handled like a failure; Retrofit's body() is null
        // for unsuccessful responses.
        if (response.body() != null && response.body().getResult() != null) {
            ResponseCustomerProducts.ResponseCustomerProductsResult result = response.body().getResult();
            // Loading is not hidden here; buildWidgets hides it once both results are in and no
            // task for the tag is pending.
            SessionInformation.getSingleton().setUserHasProducts(!result.getListCustomerProducts().isEmpty());
            this.productsState = result.getListCustomerProducts().isEmpty() ? State.EMPTY_RESULT : State.NON_EMPTY_RESULT;
            resolveState();

        } else {
            this.productsState = State.SERVICE_FAILED;
            getViewState().onDashboardSetupFailed();
        }
    }

    @Override
    public void onProductPendingProcessFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        // A failed pending-process request counts as having no pending processes, so the dashboard
        // can still be built from the products result alone.
        this.processesState = State.EMPTY_RESULT;
        resolveState();
    }

    @Override
    public void onProductPendingProcessSuccess(ResponseProductPendingProcess response) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        // A null or empty process list counts as EMPTY_RESULT; only a missing result object counts
        // as SERVICE_FAILED.
        if (response.getPendingProcessesResult() != null) {
            if (response.getPendingProcessesResult().getProductPendingProcessList() != null &&
                    !response.getPendingProcessesResult().getProductPendingProcessList().isEmpty()) {
                // Built from the whole response and kept for buildWidgets.
                this.pendingProcesses = new ProductPendingProcessesListOutput(response);
                this.processesState = State.NON_EMPTY_RESULT;
            } else {
                this.processesState = State.EMPTY_RESULT;
            }
            resolveState();

        } else {
            this.processesState = State.SERVICE_FAILED;
            getViewState().onDashboardSetupFailed();
        }
    }

    /**
     * REQUESTING marks a call in flight, the two result values mark a usable answer, and
     * SERVICE_FAILED marks a service to request again on the next resolveState.
     */
    private enum State {
        REQUESTING, EMPTY_RESULT, NON_EMPTY_RESULT, SERVICE_FAILED
    }
}
