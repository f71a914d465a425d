/*
 * Loads the customer's products for the type ids given in the fragment arguments and shows them in
 * a ViewPager, with left and right arrows to page through them. onCreateView inflates the layout
 * and at once asks ProductsPresenter for the products. The presenter answers through the
 * ProductsView callbacks: loading toggles, then either onGetProductsSuccess or
 * onGetProductsFailed. On success, default products are moved to the front, the list is wrapped in
 * an InfinitePagerAdapter, and the arrows are set up. On failure, a tap anywhere on the root view
 * repeats the same request for as long as serviceError stays true.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.HorizontalProductSliderAdapter;
import ca.com.melvono.celero.adapters.InfinitePagerAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.AnimatorUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class HorizontalProductSliderFragment extends NewBaseFragment implements ProductsView {

    @InjectPresenter
    ProductsPresenter productsPresenter;

    private SuperRelativeLayout fragmentView;

    /**
     * The boxed hash code of the class object, sent as the tag of every ProductsInput. Every
     * instance of this fragment shares it within one process run.
     */
    private static final Integer COMPONENT_TAG = HorizontalProductSliderFragment.class.hashCode();

    public static final String TYPES_OF_PRODUCTS = "TYPES_OF_PRODUCTS";
    private ArrayList<Integer> typesOfProducts;

    /**
     * Set on failure and cleared on success. The retry click listener checks it, so taps on the
     * root view after a successful reload send no new request.
     */
    private boolean serviceError = false;

    /**
     * The type list is stored in the arguments Bundle rather than a field, so Android restores it
     * when it recreates the fragment, and onCreateView reads it back from there.
     */
    public static HorizontalProductSliderFragment newInstance(ArrayList<Integer> typesOfProducts) {
        HorizontalProductSliderFragment horizontalProductSliderFragment = new HorizontalProductSliderFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(TYPES_OF_PRODUCTS, typesOfProducts);
        horizontalProductSliderFragment.setArguments(bundle);
        return horizontalProductSliderFragment;
    }

    /**
     * Builds a new list in which each default product is inserted at index 0 and every other
     * product is appended. Example: [A, B*, C, D*] becomes [B*, A], then [B*, A, C], then [D*, B*,
     * A, C]. Non-default products keep their order, but several defaults end up in reverse order
     * at the front. A null or empty input is returned unchanged.
     */
    private ArrayList<CustomerProduct> sortMainAccount(ArrayList<CustomerProduct> sortedList) {
        if (sortedList != null && !sortedList.isEmpty()) {
            ArrayList<CustomerProduct> tempList = new ArrayList<>();
            for (CustomerProduct product : sortedList) {
                if (product.getDefault()) {
                    tempList.add(0, product);
                } else {
                    tempList.add(product);
                }
            }

            return tempList;
        } else {
            return sortedList;
        }
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //The onCreateView method is called when the Fragment should create its View object hierarchy, either dynamically
    // or via XML layout inflation.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a SuperRelativeLayout. Its loading and empty
        // views back showLoading, hideLoading and the error display.
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_horizontal_product_slider, container, false);

        // Without arguments the type list is null, and that null is passed into the request as it
        // is.
        typesOfProducts = getArguments() != null ? getArguments().getIntegerArrayList(TYPES_OF_PRODUCTS) : null;
        ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, typesOfProducts, null, true, null);
        // The request is sent each time the view is created, so recreating the view fetches the
        // products again.
        productsPresenter.getProducts(productsInput);

        return fragmentView;
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {
        serviceError = true;
        showErrorMessage(fragmentView, getResources().getString(R.string.error_generic_server_error_message));
        // A new listener replaces the previous one on every failure. A retry sends the same input
        // as onCreateView and hides the empty view while the new request runs.
        fragmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceError) {
                    ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, typesOfProducts, null, true, null);
                    productsPresenter.getProducts(productsInput);
                    fragmentView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        serviceError = false;

        // Any missing level of the response, or an empty product list, falls through to the
        // empty-view branch instead of building the pager.
        if (responseCustomerProducts != null &&
                responseCustomerProducts.getResult() != null &&
                responseCustomerProducts.getResult().getListCustomerProducts() != null &&
                !responseCustomerProducts.getResult().getListCustomerProducts().isEmpty()) {
            ArrayList<CustomerProduct> customerProducts = sortMainAccount(responseCustomerProducts.getResult().getListCustomerProducts());
            final ViewPager viewPager = fragmentView.findViewById(R.id.horizontal_product_vp);
            HorizontalProductSliderAdapter sliderAdapter = new HorizontalProductSliderAdapter((NewBaseActivity) getActivity(), customerProducts);
            // The slider adapter is wrapped, so the pager receives InfinitePagerAdapter's page
            // handling rather than the raw product adapter.
            InfinitePagerAdapter adapter = new InfinitePagerAdapter(sliderAdapter);
            viewPager.setAdapter(adapter);

            ImageView leftArrow = fragmentView.findViewById(R.id.left_arrow);
            ImageView rightArrow = fragmentView.findViewById(R.id.right_arrow);

            // Both arrows are shown and re-enabled on every success, because an earlier
            // one-product result leaves them disabled.
            leftArrow.setVisibility(View.VISIBLE);
            leftArrow.setEnabled(true);
            rightArrow.setVisibility(View.VISIBLE);
            rightArrow.setEnabled(true);

            // With a single product the arrows stay visible but are disabled, and no click
            // listeners are attached in this call.
            if (customerProducts.size() > 1) {

                leftArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves one page back from the current item. The right arrow below moves
                        // one page forward the same way.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }
                });

                rightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                });
            } else {
                leftArrow.setEnabled(false);
                rightArrow.setEnabled(false);
            }

            // In right-to-left layouts both arrow images are turned 180 degrees. Their click
            // actions are unchanged: the left arrow still decrements the page.
            if (CoreApplicationClass.isRtl()) {
                leftArrow.setRotation(180);
                rightArrow.setRotation(180);
            }

        } else {
            // Shows the empty view with the no-data text and runs the warning animation on it.
            fragmentView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            ((TextView) fragmentView.findViewById(R.id.empty_view_text)).setText(getResources().getString(R.string.error_no_data_to_display));
            AnimatorUtils.warningAnimation(fragmentView.findViewById(R.id.empty_view));
        }
    }
}
