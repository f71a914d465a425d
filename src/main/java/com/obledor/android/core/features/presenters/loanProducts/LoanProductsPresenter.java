/*
 * Loads the loan product list, then fetches the "LOANS" content group and copies matching content
 * onto the products before handing the list to the Moxy view state. getLoanProductList starts the
 * chain. onGetLoanProductListSuccess stores the list, indexes each product by product id and calls
 * getContentForLoanProducts, and either content callback finally delivers the list. componentTag
 * is set from the list input and reused for the content request and for every loader check, so the
 * loader is shown or hidden only when BaseModel reports no pending task under that tag.
 */
package com.obledor.android.core.features.presenters.loanProducts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.content.ContentModel;
import com.obledor.android.core.features.models.loanProducts.LoanProductsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loanProducts.LoanProductsView;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.loanProducts.LoanProductInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class LoanProductsPresenter extends BasePresenter<LoanProductsView> implements LoanProductsModel.LoanProductsCallback, ContentModel.ContentGroupCallback {

    private static final String TAG = LoanProductsPresenter.class.getSimpleName();

    private LoanProductsModel loanProductsModel;

    /**
     * Set from the latest valid LoanProductInput and null until the first valid call to
     * getLoanProductList; every callback reads it for its loader check.
     */
    private Integer componentTag;

    private ContentModel contentModel;
    /**
     * Products of the last successful list response; both content callbacks pass this same list to
     * the view, merged or not.
     */
    private List<LoanProduct> loanProductList;
    /**
     * Indexes the product objects by product id; the values are the same instances held in
     * loanProductList, so setting content on them changes the list the view receives. Entries are
     * added and never removed here, and when an id repeats, the map keeps only the last product
     * with that id.
     */
    private HashMap<String, LoanProduct> loanProductsHashMap = new HashMap<>();

    /**
     * Runs only after a product list has arrived; it builds the content model lazily with this
     * presenter as its callback and asks for the group "LOANS" under the current componentTag.
     */
    private void getContentForLoanProducts() {
        if (contentModel == null) {
            contentModel = new ContentModel(this);
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

       ContentGroupInput contentGroupInput = new ContentGroupInput(componentTag, null, null, "LOANS", "", null, "");
        contentModel.getContentGroup(true, null, contentGroupInput);
    }

    public void cleanCacheContentGroup() {
        NetworkService.cleanResponseFromCache("public/contentByGroup");
    }

    public void cleanCacheLoanProductList() {
        NetworkService.cleanResponseFromCache("private/loans/getloansproductlist");
    }

    public void getLoanProductList(LoanProductInput loanProductInput) {

        // A null input is answered with a failure built from the invalid-input string resource and
        // error code "5"; no request is sent, the loader is not touched and componentTag keeps its
        // earlier value.
        if (loanProductInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
           getViewState().onGetLoanProductListFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = loanProductInput.getComponentTag();

        // The model is created once and reused by later calls, with this presenter as its
        // callback.
        if (loanProductsModel == null) {
            loanProductsModel = new LoanProductsModel(this);
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        loanProductsModel.loadLoanProducts(true, null, loanProductInput);
    }

    /**
     * The loader is hidden and the loaded products are delivered without content when the content
     * request fails.
     */
    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLoanProductListSuccess(loanProductList);
    }

    @Override
    public void onGetContentGroupSuccess(Response<ResponseContentGroup> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Each content item whose content id equals a product id overwrites that product's link,
        // HTML and text values, title, description and image, and items with no matching product
        // are skipped. For example, content with id "A" fills product "A" and leaves the other
        // products unchanged.
        for (ResponseContent.ResponseContentResult contentResult: response.body().getResult().getContent()) {
            String id = contentResult.getContentId();
            if(loanProductsHashMap.containsKey(id)){
                loanProductsHashMap.get(id).setLink(contentResult.getLink());
                loanProductsHashMap.get(id).setValueAsHtml(contentResult.getValueAsHtml());
                loanProductsHashMap.get(id).setValueAsText(contentResult.getValueAsText());
                loanProductsHashMap.get(id).setTitle(contentResult.getTitle());
                loanProductsHashMap.get(id).setDescription(contentResult.getDescription());
                loanProductsHashMap.get(id).setContentImage(contentResult.getContentImage());
            }
        }

        getViewState().onGetLoanProductListSuccess(loanProductList);
    }

    @Override
    public void onGetLoanProductListFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetLoanProductListFailed(message, error);
    }

    @Override
    public void onGetLoanProductListSuccess(Response<ResponseLoanProducts> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response, or a result without a product list, skips the content request and
        // reports success with null; once the response is non-null, its body and result are
        // dereferenced without a check.
        if (response != null && response.body().getResult().getLoanProductList() != null) {
            loanProductList = response.body().getResult().getLoanProductList();
            for (LoanProduct loanProduct: response.body().getResult().getLoanProductList()) {
                loanProductsHashMap.put(loanProduct.getProductId(),loanProduct);
            }
            // Success reaches the view only from the content group callbacks, after the content
            // merge or its failure.
            getContentForLoanProducts();
        }
        else{
            getViewState().onGetLoanProductListSuccess(null);
        }
    }
}
