/*
 * Shows the customer's products on the dashboard as a horizontal swipe pager with a dot indicator,
 * or shows a welcome panel when there are no accounts. onCreateView reads the page args. When they
 * report no accounts it shows the welcome panel and sets the primary colour; otherwise it shows
 * the slider and asks the injected ProductsPresenter for products of the requested types. The
 * presenter answers through the ProductsView callbacks: on success the list is reordered so the
 * default product comes first and the pager is built, and on failure a retryable error state is
 * shown. Colours go to the toolbar, the status bar and the OnProductLoadListener, and the first
 * product is reported to the SliderEventsListener.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.pageIndicator.IndefinitePagerIndicator;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.adapter.HorizontalProductSliderAdapter;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.newbase.genericfragment.ApplicationStatesUtils;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.google.android.gms.common.util.CollectionUtils;

import android.obledor.com.uicomponents.utils.AccessibilityUtils;

import org.apache.commons.lang3.BooleanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class NewHorizontalProductSliderFragment extends NewBaseFragment implements ProductsView {

    /**
     * Hash of the class object, passed as the first argument of every products request made here.
     */
    private static final Integer COMPONENT_TAG = NewHorizontalProductSliderFragment.class.hashCode();
    /**
     * Set on a failed load and cleared on success; the retry action re-requests only while this is
     * still true.
     */
    private boolean serviceError = false;
    /**
     * Product type codes taken from the page args; it stays null when there are no args and goes
     * into the request as it is.
     */
    private ArrayList<Integer> typesOfProducts;
    private View welcomeNoAccounts;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    private RelativeLayout fragmentView;
    private SuperRelativeLayout loadingView;
    private IndefinitePagerIndicator horizontalViewPagerIndicator;
    private View accountSlider;

    private SliderEventsListener eventsListener;
    private OnProductLoadListener onProductLoadListener;

    /**
     * Change main account in the list
     *
     * @param details list
     * @return mutable new list
     */
    private ArrayList<CustomerProduct> changeMainAccountlist(ArrayList<CustomerProduct> details) {
        // Finds the first product flagged default, treating a null flag as not default, removes it
        // from details and puts it at the front of a new list followed by the rest in order. For
        // example, [A, B*, C] gives [B, A, C] and leaves details as [A, C]. With no default, the
        // new list holds the same items in the same order.
        CustomerProduct mostImportantAccount = null;
        ArrayList<CustomerProduct> importantAccountList = new ArrayList<>();

        for (int i = 0; i < details.size(); i++) {
            if (BooleanUtils.isTrue(details.get(i).getDefault())) {
                mostImportantAccount = details.get(i);
                // The break is needed because remove shifts the later indices, and only the first
                // default is moved.
                details.remove(i);
                break;
            }
        }
        if (mostImportantAccount != null) {
            importantAccountList.add(mostImportantAccount);
        }
        importantAccountList.addAll(details);
        return importantAccountList;
    }

    /**
     * Paints the toolbar and the status bar with the given colour resource, and does nothing once
     * the fragment has no activity; the cast requires the host to be a NewBaseActivity.
     */
    private void changeToolbarColor(final int rosyBrown) {
        if (getActivity() != null) {
            ((NewBaseActivity) getActivity()).getToolbar().setBackgroundColor(ContextCompat.getColor(getActivity(), rosyBrown));
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), rosyBrown));
        }
    }

    /**
     * Applies the same background drawable and primary colour whatever page is selected, and
     * reports that colour to onProductLoadListener; it runs on each page selection and once after
     * the slider is built.
     */
    private void defineBackgroundColorAccordingProductType() {

        if (getActivity() != null) {
            accountSlider.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_dashboard_background));
            changeToolbarColor(R.color.colorPrimary);
            onProductLoadListener.getProductColor(R.color.colorPrimary);
        }
    }

    public interface OnProductLoadListener {
        void getProductColor(final int rosyBrown);
    }

    public void setOnProductLoadListener(OnProductLoadListener onProductLoadListener) {
        this.onProductLoadListener = onProductLoadListener;
    }

    /**
     * Serializable page args that onCreateView reads from pageArgs: the product type filter and
     * whether the customer has accounts.
     */
    public static class HorizontalProductSliderArgsObject implements Serializable {
        private List<Integer> typesOfProducts;
        private final boolean hasAccounts;

        public HorizontalProductSliderArgsObject(List<Integer> typesOfProducts, boolean hasAccounts) {
            this.typesOfProducts = typesOfProducts;
            this.hasAccounts = hasAccounts;
        }

        public List<Integer> getTypesOfProducts() {
            // A null list is replaced by an empty one and kept, so callers never receive null.
            if (typesOfProducts == null) {
                typesOfProducts = new ArrayList<>();
            }
            return typesOfProducts;
        }

        public boolean hasAccounts() {
            return hasAccounts;
        }
    }

    private void getProducts() {
        // Results come back through onGetProductsSuccess or onGetProductsFailed.
        ProductsInput input = new ProductsInput(COMPONENT_TAG, null, typesOfProducts, null, true, null);
        productsPresenter.getProducts(input);
    }

    public static NewHorizontalProductSliderFragment newInstance() {
        return new NewHorizontalProductSliderFragment();
    }

    private void openAccountDetails(final CustomerProduct product) {
        // Opens the transactions page for the tapped product, identified by its display number and
        // by its type mapped through ProductType.fromValue.
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(ProductContainerPageArgs.ContainerType.Transactions, product.getDisplayNumber(), ProductContainerPageArgs.ProductType.fromValue(product.getType()), 0);
        goToPage(ApplicationPageTag.GOTO_CURRENT_ACCOUNT_TRANSACTIONS, productContainerPageArgs, ProductContainerPageArgs.class);
    }

    private void setupSlider(ArrayList<CustomerProduct> customerProductList) {
        ViewPager viewPager = fragmentView.findViewById(R.id.horizontal_product_vp);
        // One indicator dot per product, so a list of three products shows three dots.
        int dotsCount = customerProductList.size();
        horizontalViewPagerIndicator.setItemCount(dotsCount);
        horizontalViewPagerIndicator.setVisibility(View.VISIBLE);


        HorizontalProductSliderAdapter adapter = new HorizontalProductSliderAdapter(customerProductList, product -> openAccountDetails(product));

        // Forwards scroll offsets and selections to the indicator so its dots follow the pager,
        // and reapplies the colours on each selection.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                horizontalViewPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int position) {
                defineBackgroundColorAccordingProductType();
                horizontalViewPagerIndicator.onPageSelected(position);
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, true);
        // to deal with the case we have just one element in the list
        if (customerProductList.size() == 1) {
            viewPager.beginFakeDrag();
        }
        // Colours are applied here for the first page as well as in onPageSelected.
        defineBackgroundColorAccordingProductType();

        if (eventsListener != null) {
            // Reports the slider view and the first product, which is the default one when any
            // product is flagged; the list is non-empty because onGetProductsSuccess sends empty
            // results to the empty state instead.
            eventsListener.onProductSelected(accountSlider, customerProductList.get(0));
        }
    }

    /**
     * Shows the slider, hides the welcome panel and starts the products request.
     */
    private void setupSliderAccounts() {
        accountSlider.setVisibility(View.VISIBLE);
        welcomeNoAccounts.setVisibility(View.GONE);
        getProducts();
    }

    public void setEventsListener(SliderEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void showLoading() {
        // loadingView is null until onCreateView has run, so calls made before then do nothing.
        if (loadingView != null) {
            loadingView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoadingView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = (RelativeLayout) inflater.inflate(R.layout.fragment_new_horizontal_product_slider, container, false);
        this.loadingView = this.fragmentView.findViewById(R.id.loadingView);
        this.accountSlider = this.fragmentView.findViewById(R.id.account_slider);
        this.welcomeNoAccounts = this.fragmentView.findViewById(R.id.welcome_no_accounts_layout);
        this.horizontalViewPagerIndicator = this.fragmentView.findViewById(R.id.horizontal_view_pager_indicator);

        // Without page args the fragment still shows the slider and requests products with a null
        // type list.
        if (pageArgs != null) {
            // The cast requires pageArgs to be a HorizontalProductSliderArgsObject whose list is
            // an ArrayList.
            typesOfProducts = (ArrayList<Integer>) ((HorizontalProductSliderArgsObject) pageArgs).getTypesOfProducts();
            if (!((HorizontalProductSliderArgsObject) pageArgs).hasAccounts()) {
                accountSlider.setVisibility(View.GONE);
                final Float fontSize = AccessibilityUtils.getFontScale(getContext());
                if (fontSize > AccessibilityUtils.FONT_SCALE_THRESHOLD && getContext() != null) {
                    final ViewGroup.LayoutParams layoutParams = welcomeNoAccounts.getLayoutParams();
                    // Scales the header height by the font scale, so 100 px at a scale of 1.3
                    // becomes 130 px; the int cast drops any fraction.
                    final int newHeight = (int) (getContext().getResources().getDimension(R.dimen.dashboardWelcomeMessageNoAccountsHeaderHeight) * fontSize);
                    layoutParams.height = newHeight;
                    welcomeNoAccounts.setLayoutParams(layoutParams);
                }
                welcomeNoAccounts.setVisibility(View.VISIBLE);
                // This branch makes no request, so it hides the loading view and sets the primary
                // colour directly.
                hideLoading();
                changeToolbarColor(R.color.colorPrimary);
                onProductLoadListener.getProductColor(R.color.colorPrimary);
            } else {
                setupSliderAccounts();
            }
        } else {
            setupSliderAccounts();
        }

        return this.fragmentView;
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        hideLoading();
        // A message of OK, in any letter case, hides the loading view but shows no error state.
        if (!"OK".equalsIgnoreCase(message)) {
            serviceError = true;
            // The retry action re-requests and clears the error view only while serviceError is
            // still set, so a success in between turns it into a no-op.
            showErrorState(R.string.error_generic_server_error_message, () -> {
                if (serviceError) {
                    getProducts();
                    cleanStateView();
                }
            }, false, false);
        }
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        hideLoading();
        serviceError = false;
        // A null response, a null result, or a null or empty product list all lead to the generic
        // empty state.
        if (responseCustomerProducts == null || responseCustomerProducts.getResult() == null || CollectionUtils.isEmpty(responseCustomerProducts.getResult().getListCustomerProducts())) {
            showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.error_no_data_to_display));
        } else {
            setupSlider(changeMainAccountlist(responseCustomerProducts.getResult().getListCustomerProducts()));
        }
    }

    public interface SliderEventsListener {
        void onProductSelected(View v, CustomerProduct customerProduct);
    }
}
