/*
 * Shows the pre-login screen inside a parent PreLoginManagerFragment, which it relies on for
 * navigation, loading indicators and toolbar decisions. When its view is created, it wires the
 * login and onboarding taps to the parent and hosts a banner campaign fragment and a modal
 * campaign fragment. It asks the widgets presenter for widgets only after the banner's campaign
 * request ends, whether that request succeeds or fails. The presenter answers through the
 * PreLoginWidgetsView callbacks. A successful answer is filtered to widgets flagged visible, shown
 * in a swipeable pager with an indicator, and read out to accessibility services. SystemWidget
 * updates are blocked while the request runs and are re-enabled and refreshed only when the
 * widgets arrive.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.GenericPagerIndicatorView;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.banner.BannerCampaignFragment;
import ca.com.melvono.celero.newbase.components.campaigns.modal.ModalCampaignManagerFragment;
import ca.com.melvono.celero.pbc.preLogin.PreLoginWidget;
import ca.com.melvono.celero.pbc.preLogin.PreLoginWidgetsViewPagerAdapter;
import ca.com.melvono.celero.newbase.pbc.preLogin.widgets.WrapContentRtlViewPager;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.widgetModule.SystemWidget;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.FormatterClass;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PreLoginFragment extends NewBaseFragment implements PreLoginWidgetsView {

    public static final String TAG = PreLoginFragment.class.getSimpleName();
    /**
     * Hash of the Class object, passed as the first WidgetsInput argument; it is stable within one
     * process run only.
     */
    private static final Integer COMPONENT_TAG = PreLoginFragment.class.hashCode();

    private PreLoginManagerFragment managerFragment;

    private WrapContentRtlViewPager widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;

    private View widgetsContainerSv;

    /**
     * Package-private so the generated PresentersBinder can assign it directly.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    public static PreLoginFragment newInstance() {
        PreLoginFragment fragment = new PreLoginFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a PreLoginManagerFragment or this cast throws ClassCastException.
        // With no parent, the field is null and later calls on it throw NullPointerException.
        managerFragment = (PreLoginManagerFragment)getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_pre_login, container, false);

        widgetsRtlViewPager = view.findViewById(R.id.pagerView);
        widgetsViewPagerIndicatorView = view.findViewById(R.id.indicatorView);

        widgetsContainerSv = view.findViewById(R.id.widgets_container_sv);

        EbkButton loginBtn = view.findViewById(R.id.login_button);
        TextView onBoardingTv = view.findViewById(R.id.on_boarding_tv);

        // The label comes from the application context's resources rather than the fragment's own
        // context.
        loginBtn.setText(CoreApplicationClass.getInstance().getContext().getResources().getText(R.string.login_login));

        loginBtn.setOnClickListener((v)->{
            managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN);
        });

        onBoardingTv.setOnClickListener((v)->{
            managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.ON_BOARDING);
        });

        BannerCampaignFragment bannerCampaignFragment = BannerCampaignFragment.newInstance(CampaignPosition.PRE_LOGIN);
        // Both outcomes call getWidgets, so a failed campaign request still loads the widgets; the
        // widget request simply waits for the banner to finish.
        bannerCampaignFragment.setCampaignsListener(new BannerCampaignFragment.CampaignsListener()
        {
            @Override
            public void onGetCampaignsWithSuccess()
            {
                getWidgets();
            }

            @Override
            public void onGetCampaignsWithFailure()
            {
                getWidgets();
            }
        });

        FragmentManager fragmentManager = getChildFragmentManager();
        // commit() is asynchronous, so the banner fragment attaches on a later pass, and its
        // listener is set before that happens.
        fragmentManager.beginTransaction().replace(R.id.pre_login_campaigns_fl, bannerCampaignFragment).commit();

        // modal campaigns
        if (getActivity() != null)
        {
            // The modal campaign host is added only while the fragment is attached to an activity.
            ModalCampaignManagerFragment modalCampaignManagerFragment =  ModalCampaignManagerFragment.newInstance(CampaignPosition.PRE_LOGIN_POPUP);
            fragmentManager.beginTransaction().replace(R.id.pre_login_modal_campaigns_fl, modalCampaignManagerFragment).commit();
        }

        return view;
    }

    @Override
    public void formatToolbarIcons() {

        // Does nothing unless hosted by LoginActivity, which must also be a NewBaseActivity for
        // the cast below.
        if(getActivity() instanceof LoginActivity){

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((NewBaseActivity)getActivity()).startToolbarWithoutNavigation();

            // Looked up in the activity's window, not this fragment's layout, so the toolbar must
            // already contain this view.
            View otherOptions = getActivity().findViewById(R.id.toolbar_other_options_ll);
            otherOptions.setOnClickListener((v)->{
                managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.OPTIONS_LOGIN);
            });
            hideSettings();
            showOtherOptions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Toolbar icons are reapplied on every resume unless the parent asks to keep its current
        // toolbar.
        if( ! managerFragment.isToMaintainToolbar()){
            formatToolbarIcons();
        }
    }

    // region Methods - Widgets
    //------------------------------------------------------------------------------------------------------------------

    private void getWidgets() {

        showLoadingView();

        // Blocks SystemWidget updates until widgets arrive; only the success callback sets the
        // flag back to true, so a failed request leaves it false.
        SystemWidget.canUpdate = false;

        WidgetsInput input = new WidgetsInput(COMPONENT_TAG, null, null);
        preLoginWidgetsPresenter.getWidgets(input);
    }

    /**
     * Builds two lines: the widget name, then its value. A null widget yields an empty string, so
     * the caller announces only the swipe hint.
     */
    private String getAccessibilityAnnouce(PreLoginWidget preLoginWidget) {

        if(preLoginWidget == null)
            return "";

        String accessibilityAnnouce = "";

        accessibilityAnnouce += preLoginWidget.getName() + System.lineSeparator();

        if(preLoginWidget.isPercentage()){

            // Example: balance 50 and valueForPercentage 200 give 25.0; balance 300 gives 150,
            // which is capped to "100". A zero valueForPercentage with a positive balance gives
            // Infinity, which the cap also turns into "100".
            double value = (preLoginWidget.getBalance() / (double) preLoginWidget.getValueForPercentage()) * 100;
            String stringValue = value > 100 ? "100" : Double.toString(value);

            stringValue = FormatterClass.formatNumberToDisplayXDecimals(stringValue, 2);

            // The doubled percent sign prints a literal "%" after the formatted two-decimal value.
            accessibilityAnnouce += String.format("%s %%", stringValue);
        }
        else {
            // Balance and currency are joined with no separator between them.
            accessibilityAnnouce += preLoginWidget.getBalance().toString() + preLoginWidget.getCurrency();
        }

        accessibilityAnnouce += System.lineSeparator();

        return accessibilityAnnouce;
    }

    private void handleWidgetsIfAny(List<PreLoginWidgets> preLoginWidgets) {

        List<PreLoginWidget> widgets = new ArrayList<>();
        for (PreLoginWidgets preLoginWidget : preLoginWidgets) {
            // A null visibility flag counts as hidden. Visible entries must carry a widget
            // account, or the getters below throw NullPointerException.
            if (preLoginWidget.getVisibleInPreLogin() != null && preLoginWidget.getVisibleInPreLogin())
                widgets.add(new PreLoginWidget(preLoginWidget.getName(),
                        preLoginWidget.getWidgetAccount().getBalance(),
                        preLoginWidget.getWidgetAccount().getCurrency(),
                        preLoginWidget.getType(), preLoginWidget.getWidgetAccount().getAccountNumber(),
                        preLoginWidget.getWidgetAccount().getPercentage(),
                        preLoginWidget.getWidgetAccount().getValueForPercentage(),
                        preLoginWidget.getWidgetAccount().getRemoved()));
        }

        // With no visible widgets, nothing below runs: no adapter, indicator or accessibility
        // listener is set.
        if (widgets.size() > 0) {
            PreLoginWidgetsViewPagerAdapter preLoginWidgetsViewPagerAdapter = new PreLoginWidgetsViewPagerAdapter(getContext(), widgets);

            widgetsRtlViewPager.setAdapter(preLoginWidgetsViewPagerAdapter);

            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);

            // Reading the current viewpage on page selected and announce it for accessibility mode
            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {}

                @Override
                public void onPageSelected(int position) {
                    // Accessibility is checked again on each page change, so turning it on later
                    // still produces announcements.
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {

                        // The position indexes the same list that backs the adapter, so each page
                        // maps to its widget.
                        String contentDescription = getAccessibilityAnnouce(widgets.get(position)) +
                                getString(R.string.accessibilityGeneral_swipe);

                        widgetsRtlViewPager.announceForAccessibility(contentDescription);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {}
            };

            widgetsRtlViewPager.addOnPageChangeListener(onPageChangeListener);

            // This check runs once, when widgets load; the focus delegate is installed only if
            // accessibility was on at that moment.
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                widgetsContainerSv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                widgetsRtlViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        // The super call keeps the default event dispatch before the extra
                        // announcement.
                        super.sendAccessibilityEvent(host, eventType);
                        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {

                            String contentDescription = "";
                            // Only when the manufacturer string equals "samsung" exactly
                            // (case-sensitive) are the current widget's details read out; on other
                            // devices, focus announces only the swipe hint.
                            if (Build.MANUFACTURER.equals("samsung")) {
                                contentDescription = getAccessibilityAnnouce(widgets.get(widgetsRtlViewPager.getCurrentItem()));
                            }
                            contentDescription = contentDescription +
                                    getString(R.string.accessibilityGeneral_swipe);
                            widgetsRtlViewPager.announceForAccessibility(contentDescription);
                        }
                    }
                });
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // endregion

    public void showLoadingView() {
        // Loading state lives in the parent, so showing and hiding it here affects the parent's
        // indicator.
        managerFragment.showLoadingView();
    }

    public void hideLoadingView() {
        managerFragment.hideLoadingView();
    }

    // region Callbacks - Widgets
    //------------------------------------------------------------------------------------------------------------------

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> preLoginFavourites) {

    }

    /**
     * These favourites and storage callbacks from PreLoginWidgetsView have no effect on this
     * screen.
     */
    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> favouritesId) {

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean isStored) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean isStored) {

    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> preLoginWidgets) {
        // The pager is built before the loading view hides, and SystemWidget is unblocked and
        // refreshed last.
        handleWidgetsIfAny(preLoginWidgets);
        hideLoadingView();
        SystemWidget.canUpdate = true;
        SystemWidget.updateWidgets();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        // The server message and ErrorObj are ignored; the user always sees the generic server
        // error.
        hideLoadingView();
        showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        // SystemWidget.canUpdate stays false after this failure, because only the success path
        // resets it.
        showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        hideLoadingView();
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> strings) {
        // A permission failure only clears the loading view.
        hideLoadingView();

        if ((getActivity() instanceof LoginActivity)) {
        }
    }

    //--------------------------------------------------------------------------------------------------------------------
    // endregion



}
