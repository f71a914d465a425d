/*
 * Login-screen fragment that shows pre-login account widgets and starts the customer picture
 * download. On each onStart it requests widgets when product or favourite widgets are enabled. The
 * widgets callback fills the pager with visible product widgets, refreshes any placed home-screen
 * SystemWidget instances, then requests the customer image. The image's Base64 payload is decoded
 * into a bitmap and stored in CustomLogin. The login button and the loading indicator act on the
 * host only when it is a LoginActivity.
 */
package ca.com.melvono.celero.pbc.preLogin;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.topAlert.TopAlertTextObject;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.widgetModule.SystemWidget;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.features.views.onBoarding.SetCookiesView;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

public class PreLoginFragment extends MvpAppCompatFragment implements PreLoginWidgetsView, CustomerImageView, SetCookiesView,
        LoginWorkflowView
{

    public static final String TAG = PreLoginFragment.class.getSimpleName();
    /**
     * Hash code of this class, passed as the component tag in both the widgets input and the
     * customer image input.
     */
    private static final Integer COMPONENT_TAG = PreLoginFragment.class.hashCode();
    private RtlViewPager widgetsRtlViewPager;
    private WidgetsViewPagerIndicatorView widgetsViewPagerIndicatorView;
    private TopAlertView topAlertView;

    /**
     * PreLoginFragment$$PresentersBinder assigns these package-visible fields directly, so they
     * must not be made private.
     */
    @InjectPresenter
    CustomerImagePresenter customerImagePresenter;
    @InjectPresenter
    LoginWorkflowPresenter loginWorkflowPresenter;
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;
    @InjectPresenter
    SetCookiesPresenter setCookiesPresenter;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen fetches the widgets again.
        getWidgets();
    }

    private void getWidgets() {
        // When neither widget type is enabled no request goes out. getCustomerImage is called only
        // from the widget callbacks, so no customer image is requested either.
        if (ConfigData.isProductsWidgetsEnabled() || ConfigData.isFavouritesWidgetsEnabled()) {
            showLoading();
            WidgetsInput widgetsInput = new WidgetsInput(COMPONENT_TAG, null, null);
            preLoginWidgetsPresenter.getWidgets(widgetsInput);
        }
    }

    /**
     * Only product widgets go into the pager, and the list is iterated directly. Each kept
     * widget's account supplies the balance, currency, account number and percentage values for
     * the new PreLoginWidget.
     */
    private void handleWidgetsIfAny(List<PreLoginWidgets> widgetsArrayList) {
        if (ConfigData.isProductsWidgetsEnabled()) {
            List<PreLoginWidget> widgetsList = new ArrayList<>();
            for (PreLoginWidgets originalWidget : widgetsArrayList) {
                // getVisibleInPreLogin returns a Boolean, so null counts as hidden; only an
                // explicit true keeps the widget.
                if (originalWidget.getVisibleInPreLogin() != null && originalWidget.getVisibleInPreLogin()) {
                    widgetsList.add(new PreLoginWidget(originalWidget.getName(), originalWidget.getWidgetAccount().getBalance(), originalWidget.getWidgetAccount().getCurrency(),
                            originalWidget.getType(), originalWidget.getWidgetAccount().getAccountNumber(), originalWidget.getWidgetAccount().getPercentage(), originalWidget.getWidgetAccount().getValueForPercentage()));
                }
            }
            // With no visible widgets the pager keeps whatever adapter it already had, and the
            // indicator is left untouched.
            if (widgetsList.size() > 0) {
                PreLoginWidgetsViewPagerAdapter widgetsViewPagerAdapter = new PreLoginWidgetsViewPagerAdapter(getContext(), widgetsList);
                widgetsRtlViewPager.setAdapter(widgetsViewPagerAdapter);
                widgetsViewPagerIndicatorView.setShouldShowFirst(true);
                widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);
            }
        }
        // Runs even when product widgets are off, so home-screen widgets also refresh when only
        // favourites are enabled.
        updateSystemWidgets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.fragment_pre_login, container, false);

        widgetsRtlViewPager = (RtlViewPager)v.findViewById(R.id.pagerView);
        widgetsViewPagerIndicatorView = (WidgetsViewPagerIndicatorView)v.findViewById(R.id.indicatorView);

        Button loginButton = (Button) v.findViewById(R.id.login_button);
        // The label is read from the application context's resources rather than the fragment's.
        loginButton.setText(CoreApplicationClass.getInstance().getContext().getResources().getText(R.string.login_login));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The idling counter is raised before the screen switch and lowered after it, so
                // the pair must stay balanced on every path through the click.
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                // When the host is not a LoginActivity, the click changes nothing.
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).setCurrentLoginScreenType(LoginActivity.LoginScreenType.LOGIN);
                    ((LoginActivity) getActivity()).updateUIByScreenType();
                }
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
            }
        });

        return v;
    }

    private void showCookiesErrorAlert() {
    }

    @Override
    public void showLoading() {
        // The loading UI belongs to the host; outside a LoginActivity, both this method and
        // hideLoading do nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }


    /*****
     * PreLoginWidgetsView
     ****************************************************************/

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj response) {
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> response) {
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> response) {
    }

    /**
     * The pager and the system widgets are updated before the customer image request goes out.
     */
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> response) {
        handleWidgetsIfAny(response);
        getCustomerImage();
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj response) {
        // The customer image is requested even when the widgets request fails.
        getCustomerImage();

        // Loading is hidden and system widgets are refreshed here only once the host flag is true,
        // and updateSystemWidgets sets that flag at its end.
        if (NewBaseActivity.isCanCallServiceWidgets()) {
            hideLoading();
            updateSystemWidgets();
        }

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean response) {
    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean response) {
    }


    /**
     * Asks home-screen instances of SystemWidget to refresh. Nothing happens unless a widget type
     * is enabled. If any instances are placed, their list views are told their data changed, and
     * an ACTION_APPWIDGET_UPDATE broadcast is sent carrying their ids, a refresh flag and move
     * position 0. requireActivity throws IllegalStateException if the fragment is detached, and
     * the host must be a NewBaseActivity for the final cast.
     */
    private void updateSystemWidgets(){
        if (ConfigData.isProductsWidgetsEnabled() || ConfigData.isFavouritesWidgetsEnabled()) {
            Intent updateIntent = new Intent(requireActivity().getApplicationContext(), SystemWidget.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(requireActivity().getApplicationContext());
            ComponentName provider = new ComponentName(requireActivity().getApplicationContext(), SystemWidget.class);
            int[] ids = appWidgetManager.getAppWidgetIds(provider);
            // With no placed widgets the notification and broadcast are skipped, but the host's
            // can-call flag is still set to true afterwards.
            if (ids.length > 0) {
                appWidgetManager.notifyAppWidgetViewDataChanged(ids, android.R.id.list);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                updateIntent.putExtra("WIDGET_REFRESH_SERVICE", true);
                updateIntent.putExtra("WIDGET_MOVE_POSITION_SERVICE", 0);
                requireActivity().getApplicationContext().sendBroadcast(updateIntent);
            }
            ((NewBaseActivity) getActivity()).setCanCallServiceWidgets(true);
        }
    }

    /*****
     * CustomerImageView
     **************************************************************/

    public void getCustomerImage() {
        // Uses the same component tag as the widgets request; the result arrives in
        // onCustomerImageSuccess or onCustomerImageFailed.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        customerImagePresenter.getCustomerImage(input);
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 responseBase64) {
        // A null or empty payload leaves the stored picture unchanged.
        if (responseBase64 != null && responseBase64.getBase64Result() != null && !responseBase64.getBase64Result().isEmpty()) {
            // Malformed Base64 makes decode throw IllegalArgumentException.
            byte[] decodedString = Base64.decode(responseBase64.getBase64Result(), Base64.DEFAULT);
            if (decodedString != null) {
                // decodeByteArray returns null for bytes that are not a decodable image, so the
                // picture is replaced only by a real bitmap.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (decodedByte != null) {
                    CustomLogin.setPicture(decodedByte);
                }
            }
        }
    }

    @Override
    public void onCustomerImageFailed(String errorMessage, ErrorObj response) {
    }

    @Override
    public void onSetCookiesSuccess(ResponseSetCookies response) {
    }

    @Override
    public void onSetCookiesFailed(String errorMessage, ErrorObj response) {
    }

    @Override
    public void onExecuteSuccess(LoginWorkflowOutput response) {
    }

    @Override
    public void onExecuteFailed(String errorMessage, ErrorObj response) {
    }

    /*****
     * LoginWorkflowView
     **************************************************************/

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj response, List<String> missingPermissions) {
        // Any alert already showing is dismissed first, so only the newest permission error is
        // visible; missingPermissions is not displayed.
        if (topAlertView != null) {
            topAlertView.dismiss();
        }
        TopAlertTextObject description = new TopAlertTextObject(errorMessage);
        topAlertView = TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), description);
        // The title is set on the new alert before it is shown in the child fragment manager.
        topAlertView.mTitleInfo = new TopAlertTextObject(getResources().getString(R.string.general_alert));
        topAlertView.show(getChildFragmentManager(), TopAlertView.TAG);
    }
}
