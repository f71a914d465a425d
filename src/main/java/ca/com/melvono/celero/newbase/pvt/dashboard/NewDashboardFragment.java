/*
 * Shows the dashboard and fills its toolbar. Creating the view sends three presenter requests
 * (dashboard state, new message count and customer image), offers the fingerprint suggestion on a
 * first login, and adds a campaign popup until the dashboard has been paused once. The dashboard
 * callbacks choose the widgets and build the product slider. The image callbacks decode a base64
 * picture, crop it round and store it in SessionInformation and CustomLogin.
 * SystemWidget.canUpdate is false while the dashboard request is pending. The customerImageUpdated
 * flag decides when the overridden toolbar refresh actually runs.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.ajalt.reprint.core.Reprint;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.modal.ModalCampaignManagerFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidgetAdapter;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.enhancedMessages.EnhancedMessagesDashboardWidget;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.favourites.FavouritesDashboardWidget;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.firstAccess.DashboardFirstAccessWidget;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.latestTransactions.LatestTransactionsDashboardWidget;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.productsList.AccountListActionsDashboardWidget;
import ca.com.melvono.celero.newbase.toolbar.ToolbarHelper;
import ca.com.melvono.celero.newbase.toolbar.ToolbarTitleType;
import ca.com.melvono.celero.newbase.utils.BitmapUtils;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.widgetModule.SystemWidget;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.features.views.dashboard.DashboardSetupView;
import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Description: In charge of displaying the dashboard page.
 */
public class NewDashboardFragment extends NewBaseFragment implements MessagesCounterView, DashboardSetupView, CustomerImageView {
    /**
     * Used as the fragment tag when the fingerprint suggestion dialog is shown.
     */
    static final String TAG = NewDashboardFragment.class.getSimpleName();
    /**
     * The hash of the class object. It is passed as the component tag in every request input built
     * in this class.
     */
    private static final Integer COMPONENT_TAG = NewDashboardFragment.class.hashCode();

    /**
     * The three presenters are assigned by the generated binder in this package. They must not be
     * made private, or the binder's direct field writes stop compiling.
     */
    @InjectPresenter
    MessagesCounterPresenter messagesCounterPresenter;

    @InjectPresenter
    DashboardSetupPresenter dashboardPresenter;

    @InjectPresenter
    CustomerImagePresenter customerImagePresenter;

    public static String VOICE_RESULT_INTENT_FILTER = "voiceResultIntentFilter";

    private SuperRelativeLayout rootView;
    private ToolbarHelper toolbarHelper;
    private DashboardWidgetAdapter widgetsAdapter;

    /**
     * The application context, set in onCreateView. The icon helpers and the image success
     * callback rely on it, so they must not run before the view is created.
     */
    private Context context;

    /**
     * Holds a single id, read from the session when the fragment is constructed.
     */
    private final List<Integer> productIdsToAvoid = new ArrayList<>(Collections.singletonList(
            SessionInformation.getSingleton().getProductSubscriptionOnBoardingId()));

    private BroadcastReceiver getVoiceResultBroadcastReceiver;

    private VoiceNavigationResult voiceNavigationResult;

    /**
     * Lazy cache of the fallback avatar; getDefaultIconProfile fills it.
     */
    private Bitmap defaultIconProfile = null;

    /**
     * Set only by onCustomerImageSuccess. It is cleared in onCreateView and again after each
     * refresh that actually runs.
     */
    private boolean customerImageUpdated = false;

    /**
     * When the session holds a picture, scales it to a square whose two sides are both the
     * dashboardToolbarIconSize dimension. Otherwise it returns the cached default avatar, which is
     * not scaled.
     */
    private Bitmap formatIconProfile() {
        return SessionInformation.getSingleton().getProfilePicture() != null ?
                Bitmap.createScaledBitmap(SessionInformation.getSingleton().getProfilePicture(),
                    context.getResources().getDimensionPixelSize(R.dimen.dashboardToolbarIconSize),
                    context.getResources().getDimensionPixelSize(R.dimen.dashboardToolbarIconSize), true)
                : getDefaultIconProfile();
    }

    /**
     * Clears SystemWidget.canUpdate before the request, and both dashboard callbacks set it back.
     * The input carries an empty list and COMPONENT_TAG, with every other argument null. The error
     * state also reuses this method as its retry action.
     */
    private void getDashboardState() {
        SystemWidget.canUpdate = false;
        ProductPendingProcessesInput productPendingProcessesInput = new ProductPendingProcessesInput(new ArrayList<>(), null, null, null, null, COMPONENT_TAG, null, null);
        dashboardPresenter.getDashboardState(productPendingProcessesInput);
    }

    /**
     * The small-business check runs only on the first call. After that the cached bitmap is
     * returned even if the profile type changes.
     */
    private Bitmap getDefaultIconProfile() {
        if (defaultIconProfile ==  null) {
            int iconId = MobileSessionInformation.getSingleton().isSmallBusiness() ? R.drawable.business_photo_avatar_really_small : R.drawable.ic_user_picture;
            defaultIconProfile = BitmapUtils.getBitmapFromDrawable(context, iconId);
        }
        return defaultIconProfile;
    }

    /**
     * Draws a rounded rectangle whose radii are half the width and half the height, using integer
     * division. For a 100x60 bitmap that gives radii 50 and 30, an oval that fills the bounds.
     * SRC_ATOP then paints the source only where the oval already has alpha, so the corners stay
     * transparent. A square input therefore gives a circle.
     */
    private Bitmap getRoundedCroppedBitmap(Bitmap bitmap) {
        int sizeClipBitmap = bitmap.getWidth();
        int sizeClipBitmapH = bitmap.getHeight();
        Bitmap clipedbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipedbitmap);

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.drawRoundRect((new RectF(new Rect(0, 0, sizeClipBitmap, sizeClipBitmapH))), sizeClipBitmap / 2, sizeClipBitmapH / 2,  paint);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        return clipedbitmap;
    }

    public NewDashboardFragment() {
    }

    public static NewDashboardFragment newInstance() {
        return new NewDashboardFragment();
    }

    /**
     * The widget list has to be set before setupWidgets runs. The widgets are laid into
     * widgets_container inside rootView, so this needs onCreateView to have run first.
     */
    private void setupWidgets(List<DashboardWidget> widgets) {
        this.widgetsAdapter.setWidgets(widgets);
        this.widgetsAdapter.setupWidgets(getContext(), getChildFragmentManager(), rootView.findViewById(R.id.widgets_container));
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * On API 23 and above, clears only the light-status-bar bit and keeps the other visibility
     * flags. This switches the status bar to light icons while the dashboard is visible.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getActivity().getWindow().getDecorView();
                int systemUiVisibilityFlags = decorView.getSystemUiVisibility();
                systemUiVisibilityFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(systemUiVisibilityFlags);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem messagesMenuItem = menu.findItem(R.id.action_messages);
        if (messagesMenuItem != null && messagesMenuItem.getActionView() != null) {
            // An item with its own action view does not route clicks to onOptionsItemSelected by
            // itself, so the click is forwarded here.
            messagesMenuItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(messagesMenuItem));
        }
    }

    /**
     * A new widget adapter is created for every view. The toolbar comes from the host activity, so
     * requireActivity throws if the fragment is detached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = MobileApplicationClass.getInstance().getContext();
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_dashboard, container, false);
        this.widgetsAdapter = new DashboardWidgetAdapter();
        toolbarHelper = new ToolbarHelper(requireActivity().findViewById(R.id.toolbar), requireActivity().getWindow());

        // If the device has no fingerprint hardware or no enrolled fingerprint, the first-login
        // flag is cleared at once. Otherwise it stays set until the dialog's negative button
        // clears it.
        if (SessionInformation.getSingleton().isFirstLogin()) {
            if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()) {
                showFingerprintSuggestionAlert();
            } else {
                SessionInformation.getSingleton().setFirstLogin(false);
            }
        }

        getDashboardState();

        // A single input object with COMPONENT_TAG is shared by the message-count request and the
        // image request.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        messagesCounterPresenter.getMessagesNewCount(baseInput);

        customerImagePresenter.getCustomerImage(baseInput);
        // Resets the gate for the new view, so the toolbar refresh waits for this view's own image
        // response.
        customerImageUpdated = false;

        // onPause sets hasPassedDashboardOnce, so the popup fragment is added only to views
        // created before the first pause.
        if (!SessionInformation.getSingleton().isHasPassedDashboardOnce())
            getChildFragmentManager().beginTransaction().replace(R.id.dashboard_modal_campaigns_fl, ModalCampaignManagerFragment.newInstance(CampaignPosition.DASHBOARD_POPUP)).commit();

        return rootView;
    }

    /**
     * Records the user with the default avatar and an empty name when none is known. It leaves
     * customerImageUpdated unset, so the gated toolbar refresh does not run from this path.
     */
    @Override
    public void onCustomerImageFailed(String message, ErrorObj error) {
        CustomLogin.addNewUser(
                SessionInformation.getSingleton().getUsername(),
                SessionInformation.getSingleton().getCustomerName() != null ? SessionInformation.getSingleton().getCustomerName(): "",
                getDefaultIconProfile(), null
        );
        CustomLogin.setPicture(getDefaultIconProfile());
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 response) {
        // Flags 0 means Base64.DEFAULT decoding.
        if(response != null && response.getBase64Result() != null && !response.getBase64Result().isEmpty()){
            byte[] s = android.util.Base64.decode(response.getBase64Result(), 0);
            if (s != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(s, 0, s.length);
                // A picture is stored only when the bytes decode to a bitmap and a customer name
                // is known. If decoding yields no bitmap, nothing is stored, but the flag below is
                // still set.
                if (bitmap != null && SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getCustomerName() != null) {
                    bitmap = getRoundedCroppedBitmap(bitmap);
                    // The session keeps the full-size rounded bitmap. The toolbar receives a
                    // scaled copy, the same size that formatIconProfile produces on resume.
                    SessionInformation.getSingleton().setProfilePicture(bitmap);
                    applicationPage.getToolbarPageConfigs().setCustomNavigationIcon(Bitmap.createScaledBitmap(bitmap,
                                    context.getResources().getDimensionPixelSize(R.dimen.dashboardToolbarIconSize),
                                    context.getResources().getDimensionPixelSize(R.dimen.dashboardToolbarIconSize), true));

                    CustomLogin.addNewUser(
                            SessionInformation.getSingleton().getUsername(),
                            SessionInformation.getSingleton().getCustomerName(),
                            bitmap, null
                    );
                    CustomLogin.setPicture(bitmap);
                }
            }
        } else {
            CustomLogin.addNewUser(
                    SessionInformation.getSingleton().getUsername(),
                    SessionInformation.getSingleton().getCustomerName(),
                    getDefaultIconProfile(), null
            );
            CustomLogin.setPicture(getDefaultIconProfile());
            applicationPage.getToolbarPageConfigs().setCustomNavigationIcon(getDefaultIconProfile());
            // Clearing the session picture makes formatIconProfile fall back to the default avatar
            // on the next resume.
            SessionInformation.getSingleton().setProfilePicture(null);
        }

        // Every success response sets the gate, so the refresh just after it always runs and then
        // clears the flag.
        customerImageUpdated = true;
        updateToolbarMenuForExistingFragment();
    }

    @Override
    public void onDashboardSetupFailed() {
        // Lets SystemWidget update again even after a failure. The retry action sends the same
        // request again.
        SystemWidget.canUpdate = true;
        hideLoading();
        showErrorState(R.string.error_generic_server_error_message, this::getDashboardState);
    }

    @Override
    public void onDashboardSetupSuccess(boolean hasProducts, boolean hasPendingProcess, ProductPendingProcessesListOutput pendingProcessesList) {
        SystemWidget.canUpdate = true;
        cleanStateView();

        // The seven product type ids the slider loads, sent together with hasProducts.
        ArrayList<Integer> productsToLoad = new ArrayList<>(Arrays.asList(
            CustomerProductsEnum.CURRENT_ACCOUNT.getId(),
            CustomerProductsEnum.SAVING_ACCOUNT.getId(),
            CustomerProductsEnum.LOAN.getId(),
            CustomerProductsEnum.TERM_DEPOSIT.getId(),
            CustomerProductsEnum.POCKET_ACCOUNT.getId(),
            CustomerProductsEnum.INSURANCE_ACCOUNT.getId(),
            CustomerProductsEnum.SECURITIES_ACCOUNT.getId()
        ));

        NewHorizontalProductSliderFragment productSliderFragment = NewHorizontalProductSliderFragment.newInstance();
        productSliderFragment.setPageArgs(new NewHorizontalProductSliderFragment.HorizontalProductSliderArgsObject(productsToLoad, hasProducts));
        // Each load reported by the slider recolours the toolbar background.
        productSliderFragment.setOnProductLoadListener(bg -> {
            applicationPage.getToolbarPageConfigs().setBackgroundColor(bg);
        });

        hideLoading();

        List<DashboardWidget> widgets = new ArrayList<>();
        DashboardWidget firstWidget;
        // Without products, the list holds only the first-access widget. With products, the order
        // is enhanced messages, account actions (which embeds the slider), favourites, and the
        // latest-transactions widget, which is always appended last.
        if (!hasProducts) {
            firstWidget = new DashboardFirstAccessWidget();
        } else {
            widgets.add(new EnhancedMessagesDashboardWidget());
            widgets.add(new AccountListActionsDashboardWidget(productSliderFragment));
            widgets.add(new FavouritesDashboardWidget());
            firstWidget = new LatestTransactionsDashboardWidget();
        }
        widgets.add(firstWidget);

        // Skipped while the fragment is detached, but the widgets are still set up.
        if (getActivity() != null)
            setupCollapseToolbar(getActivity().getSupportFragmentManager(), productSliderFragment);

        setupWidgets(widgets);

        // Runs only if an image response has already set the gate.
        updateToolbarMenuForExistingFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(getVoiceResultBroadcastReceiver);
    }

    /**
     * Sets the app background colour on the status bar. It replaces all visibility flags with only
     * the light-status-bar flag, which undoes what onActivityCreated cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            Window window = getActivity().getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(getActivity().getColor(R.color.appBackgroundColor));
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * A failed request leaves a count of 0. Both counter callbacks call the base refresh directly,
     * so the badge updates whatever the image gate's state.
     */
    @Override
    public void onGetMessagesCounterFailed(String message, ErrorObj error) {
        SessionInformation.getSingleton().setMessagesCounter(0);
        super.updateToolbarMenuForExistingFragment();
    }

    @Override
    public void onGetMessagesCounterSuccess(ResponseMessageNewCount responseMessageNewCount) {
        SessionInformation.getSingleton().setMessagesCounter(responseMessageNewCount.getResult().getCount());
        super.updateToolbarMenuForExistingFragment();
    }

    /**
     * Puts back the default navigation listener in place of the profile-page listeners set in
     * onResume. It also marks the dashboard as passed, which stops the campaign popup being added
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        setDefaultNavigationClickListener();
        SessionInformation.getSingleton().setHasPassedDashboardOnce(true);

        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(getVoiceResultBroadcastReceiver);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Refreshes the counter badge every time the menu is prepared.
        toolbarHelper.updateActionViewCounter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the icon again on each resume, so a picture stored by an earlier image response
        // shows even after the view is recreated.
        applicationPage.getToolbarPageConfigs().setCustomNavigationIcon(formatIconProfile());

        String firstName = FormatterUtils.getFirstName(SessionInformation.getSingleton().getCustomerName());
        String customerName = getResources().getString(R.string.dashboard_hi, firstName);

        // The subtitle shows the profile name only when a selected profile is a business profile
        // with a non-empty name. In every other case it is cleared.
        if (SessionInformation.getSingleton().getUserProfileSelected() == null ||
                !MobileCredentialsUtils.isBusinessProfile(SessionInformation.getSingleton().getUserProfileSelected()) ||
                !StringUtils.isNotEmpty(SessionInformation.getSingleton().getUserProfileSelected().getName())) {
            applicationPage.getToolbarPageConfigs().setSubTitle(null);
        } else {
            String businessProfileName = getResources().getString(R.string.dashboard_profile, SessionInformation.getSingleton().getUserProfileSelected().getName());
            applicationPage.getToolbarPageConfigs().setSubTitle(businessProfileName);
        }

        applicationPage.getToolbarPageConfigs().setCustomTitle(customerName);
        applicationPage.getToolbarPageConfigs().setToolbarTitleType(ToolbarTitleType.Title);
        // Both the navigation icon and the title open the profile page; onPause removes these
        // listeners.
        setCustomNavigationIconClickListener(v -> goToPage(ApplicationPageTag.MORE_PROFILE_PAGE_TAG, null, null));
        setCustomNavigationTitleClickListener(v -> goToPage(ApplicationPageTag.MORE_PROFILE_PAGE_TAG, null, null));
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Only the negative button clears the first-login flag. After the positive button, this
     * fragment leaves the flag set, so onCreateView can offer the suggestion again.
     */
    public void showFingerprintSuggestionAlert() {
        CeleroDialogBuilder alertDialogFragment = new CeleroDialogBuilder();

        alertDialogFragment.setTitle(getString(R.string.dashboard_fingerprintSuggestionTitle));
        alertDialogFragment.setMessage(getString(R.string.dashboard_fingerprintSuggestionDescription));
        alertDialogFragment.setPositiveButtonText(getString(R.string.general_set));
        alertDialogFragment.setPositiveListener(v -> goToPage(ApplicationPageTag.GOTO_SETTINGS_BIOMETRIC_LOGIN));
        alertDialogFragment.setNegativeButtonText(getString(R.string.general_no));
        alertDialogFragment.setNegativeListener(v -> SessionInformation.getSingleton().setFirstLogin(false));

        alertDialogFragment.build().show(getFragmentManager(), TAG);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Gates the base refresh so it runs once after each customer image response. Resume and
     * dashboard callbacks do nothing until that flag is set.
     */
    @Override
    public void updateToolbarMenuForExistingFragment() {
        if (customerImageUpdated) {
            super.updateToolbarMenuForExistingFragment();
            customerImageUpdated = false;
        }
    }
}
