/*
 * Shows the first-access dashboard panel: a view pager with a page indicator, filled through two
 * chained steps. Creating the view configures the pager and then requests the product list through
 * the product presenter; on success getContents() runs, and the loading overlay stays up until
 * onGetContentGroupSuccess hides it. Each failure shows a two-button error alert whose retry
 * repeats only the step that failed. Both presenters are injected by Moxy, and all loading calls
 * go through rootView, so none may run before onCreateView has inflated it.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.firstAccess;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.GenericPagerIndicatorView;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;

import moxy.presenter.InjectPresenter;

public class DashboardFirstAccessWidgetFragment extends NewBaseFragment
        implements ContentGroupView, ProductListProductsView {

    /**
     * Hash of the class object, passed as the first GetProductsInput argument; it is the same for
     * every instance during one process run.
     */
    private static final Integer COMPONENT_TAG = DashboardFirstAccessWidgetFragment.class.hashCode();
    /**
     * Compared with the part of each content id before its first underscore in updateOfferList.
     */
    private static final String  CONTENT_PRODUCT_TEXT = "PT";

    /**
     * Set by the PresentersBinder's bind(); left package-private so that binder can assign it.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    @InjectPresenter
    ProductListProductsPresenter productListProductsPresenter;

    private SuperRelativeLayout rootView;
    private RtlViewPager widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;
    /**
     * Fetched lazily from the session singleton and reused when this instance recreates its view.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; newInstance()
     * only calls it.
     */
    public DashboardFirstAccessWidgetFragment() {

    }

    public static DashboardFirstAccessWidgetFragment newInstance() {
        return new DashboardFirstAccessWidgetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dashboard_first_access, container, false);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        widgetsRtlViewPager = (RtlViewPager) rootView.findViewById(R.id.pagerView);
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // while swiping.
        widgetsRtlViewPager.setOffscreenPageLimit(3);
        // Converts 7 dp to pixels with truncation, e.g. density 2.75 gives 19.25, stored as 19.
        int pixels = (int) (7 * displayMetrics.density);
        widgetsRtlViewPager.setPageMargin(pixels);
        widgetsRtlViewPager.setClipToPadding(false);
        // Shifts pages by half the free screen width, the other way on the last page
        widgetsRtlViewPager.setPageTransformer(false, (view, position) -> {
            final int pageWidth = view.getWidth();
            // Example: a 1080 px screen and a 900 px page give (1080 - 900) / 2 = 90, so each page
            // moves 90 px right, or 90 px left while the last of several pages is current.
            final int parallexOffset = (displayMetrics.widthPixels - pageWidth) / 2;
            view.setTranslationX(widgetsRtlViewPager.getCurrentItem() != 0
                    && widgetsRtlViewPager.getCurrentItem() == (widgetsRtlViewPager.getAdapter().getCount() - 1)
                    ? -parallexOffset
                    : parallexOffset);
        });
        widgetsViewPagerIndicatorView = (GenericPagerIndicatorView) rootView.findViewById(R.id.indicatorView);

        if (imageLoader == null) {
            imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        }

        // Must follow the rootView assignment because showLoading() draws on it; every view
        // creation issues a fresh product request.
        getOffersData();

        return rootView;
    }

    private void getOffersData() {
        showLoading();
        // Tags the request with COMPONENT_TAG and the account opening id from the session; the two
        // middle arguments stay null.
        GetProductsInput getProductsInput =
                new GetProductsInput(COMPONENT_TAG,
                        null,
                        null,
                        SessionInformation.getSingleton().getProductSubscriptionAccountOpeningId());
        productListProductsPresenter.getProductsList(getProductsInput);
    }

    @Override
    public void onProductListProductsSuccess(ProductListProductsOutput output) {
        // The overlay is still showing here; getContents() begins the second step.
        createOfferList(output);
        getContents();
    }

    private void createOfferList(ProductListProductsOutput output) {
    }

    private OnItemClickListener getAdapterSelectionInterfaceHandler() {
        // Every click ignores the position and goes to ApplicationPageTag.UNKNOWN with null
        // arguments.
        return position -> goToPage(ApplicationPageTag.UNKNOWN, null, null);
    }

    private void getContents() {
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup object) {
        // Hides the overlay only after the content list is processed, ending the chain started in
        // getOffersData.
        updateOfferList(object);
        hideLoading();
    }

    private void updateOfferList(ResponseContentGroup object) {
        for (ResponseContent.ResponseContentResult responseContentResult : object.getResult()
                                                                                 .getContent()) {
            if (responseContentResult != null) {
                // Keeps the piece before the first underscore, e.g. PT_42 gives PT; an id without
                // an underscore yields the whole id.
                final String[] contentId = responseContentResult.getContentId()
                                                                .split("_");

                final String offerId = contentId[0];

                offerId.equals(CONTENT_PRODUCT_TEXT);
            }
        }
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        // Leaves the overlay showing; the dialog's buttons decide what follows.
        showErrorDialog();
    }

    private void showErrorDialog() {

        // Retry repeats only the content step, not the product request.
        AlertButtonListener retryButtonListener =
                () -> DashboardFirstAccessWidgetFragment.this.getContents();

        AlertButtonListener logoutButtonListener = () -> {
            // Skips logout when detached; otherwise the activity must be a
            // PrivateActivityWithNavigation or the cast throws ClassCastException.
            if (getActivity() != null) {
                ((PrivateActivityWithNavigation) getActivity()).doLogoutAndGoToLogin();
            }
        };

        showAlertWithTwoButtons(null,
                                getResources().getString(R.string.error_server_timeout),
                                new EbkAlertButton(getResources().getString(R.string.error_retry),
                                                   retryButtonListener),
                                new EbkAlertButton(getResources().getString(R.string.general_logout),
                                                   logoutButtonListener),
                                AlertDialogFragment.AlertType.ERROR.getValue(),
                                true);
    }

    @Override
    public void showLoading() {
        // Needs onCreateView to have run first, since rootView is null until then; hideLoading has
        // the same need.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onProductListProductsFailed(String apiErrorMessage, ErrorObj errorObj) {
        // Retry reruns getOffersData, showing the overlay and repeating the whole chain; Back only
        // hides the overlay and requests nothing further.
        AlertButtonListener retryButtonListener = DashboardFirstAccessWidgetFragment.this::getOffersData;
        AlertButtonListener backButtonListener = DashboardFirstAccessWidgetFragment.this::hideLoading;

        showAlertWithTwoButtons(null,
                                getResources().getString(R.string.error_server_timeout),
                                new EbkAlertButton(getResources().getString(R.string.error_retry),
                                                   retryButtonListener),
                                new EbkAlertButton(getResources().getString(R.string.general_back),
                                                   backButtonListener),
                                AlertDialogFragment.AlertType.ERROR.getValue(),
                                true);
    }
}
