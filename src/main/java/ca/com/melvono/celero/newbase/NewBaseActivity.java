/*
 * Base activity that sets up the window and status bar on create and registers itself as the
 * application's top activity on create and on resume. It keeps a static background flag updated
 * through pause, resume and destroy. Page navigation goes through the inherited baseCoordinator
 * field, which this class reads but never assigns. Each push restores the default navigation
 * listener if a custom one was installed. The toolbar is built either as an EbToolbar or by
 * inflating a fresh toolbar layout into the coordinator layout, and at most one BaseDialogFragment
 * is tracked at a time.
 */
package ca.com.melvono.celero.newbase;

import android.app.Activity;
import android.content.Context;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.BaseDialogFragment;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.configs.ProductView;
import ca.com.melvono.celero.controller.AutoResizeTextView;
import ca.com.melvono.celero.interfaces.ToolbarOptionSelectedInterface;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.roundToolbar.EbToolbar;
import ca.com.melvono.celero.newbase.pvt.restrictedDefaultPage.RestrictedDefaultPageArgs;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.utils.FirebaseAnalitics;
import ca.com.melvono.celero.utils.FormatterUtils;

import com.apiguard3.APIGuard;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.security.cert.Certificate;
import java.util.List;

import moxy.MvpAppCompatActivity;

public class NewBaseActivity extends MvpAppCompatActivity implements Serializable, APIGuard.InitializationCallback {

    private static final String TAG = NewBaseActivity.class.getSimpleName();
    public static String INTERNAL_LINK_TAG = "INTERNAL_LINK_TAG";
    /**
     * Static, so the value is shared by every activity instance; the instance setter below writes
     * this same static field.
     */
    public static boolean canCallServiceWidgets = true;
    /**
     * Static flag shared by all instances: onPause sets it true, and onResume and onDestroy set it
     * false.
     */
    public static boolean isInBackground = false;
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected TabLayout tabLayout;
    public ProductView mProductView;
    /**
     * Never assigned in this class, so subclasses must set it before goBack, any goToFragment or
     * updateToolbarMenuForExistingFragment runs, because those dereference it without a null
     * check.
     */
    protected BaseCoordinator baseCoordinator;
    /**
     * Passed to each BaseDialogFragment and used for the access check in
     * goToEtransferDeeplinkFragment; like baseCoordinator, it is not assigned here.
     */
    protected ApplicationPageManager applicationPageManager;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The single tracked dialog page; non-null means isDialogOpen is true, and showDialogFragment
     * dismisses any previous one before replacing it.
     */
    private BaseDialogFragment baseDialogFragment;

    /**
     * Replaced by a new instance on each call of the private startToolbar;
     * setToolbarBackgroundColor acts on the latest one.
     */
    private EbToolbar ebToolbar;
    /**
     * Stored by setCustomNavigationTitleClickListener and applied to the toolbar title views only
     * when updateToolbarMenuForExistingFragment runs.
     */
    private View.OnClickListener toolbarTitleClickListener;
    /**
     * True while a caller-supplied navigation or title listener is active, so the next page push
     * knows to restore the default back behaviour.
     */
    private boolean isNavigationCustomListener = false;

    /**
     * Called after every page push so that a custom listener set for one page does not carry over
     * to the next; when no custom listener was set, the current listener is left alone.
     */
    private void checkAndSetNavigationClickListener() {
        if (isNavigationCustomListener) {
            isNavigationCustomListener = false;
            setDefaultNavigationClickListener();
        }
    }

    public static boolean isCanCallServiceWidgets() {
        return canCallServiceWidgets;
    }

    /**
     * Although this is an instance method, it writes the static field, so the change applies to
     * every activity.
     */
    public void setCanCallServiceWidgets(boolean canCallServiceWidgets) {
        NewBaseActivity.canCallServiceWidgets = canCallServiceWidgets;
    }

    /**
     * Selects the navigation drawable in the private startToolbar; menu also switches the
     * accessibility label from the back text to the menu title.
     */
    public enum ToolbarIcon {
        menu, backWhite, backBlack
    }

    @Override
    public void log(String s) {
        Log.d("#### SHAPE >>>>>> ", "log: sni" + s);
    }

    /**
     * These callbacks only write debug logs and change no state.
     */
    @Override
    public void onInitializationSuccess() {
        Log.d("#### SHAPE >>>>>> ", "onInitializationSuccess");
    }

    @Override
    public void onInitializationFailure(String s) {
        Log.d("#### SHAPE >>>>>> ", "onInitializationFailure - " + s);

    }

    /**
     * Runs on every onCreate: fetches the shared APIGuard instance and initializes it with the
     * application, this activity as the callback, and the raw configuration resource.
     */
    public void initApiGuard() {
        final String apiKey = "YOUR_APIGUARD_APP_ID";
        APIGuard apiGuard = APIGuard.getSharedInstance();
        apiGuard.initialize(getApplication(), this, R.raw.apiguard_v2_0, apiKey);
    }

    @Override
    public void checkCertificates(List<Certificate> list, String s) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is cleared before super.onCreate, so the window is already
        // non-fullscreen when content is attached.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The field is still null at this point, so getFirebaseAnalytics falls back to
        // FirebaseAnalytics.getInstance and the result is cached here.
        mFirebaseAnalytics = getFirebaseAnalytics();
        setStatusBarColor(this);

        MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
        mProductView = mobileApplicationClass.getProductView();
        // onResume repeats this registration, so the application always points at the activity
        // that was resumed most recently.
        mobileApplicationClass.setTopActivity(this);
        initApiGuard();
    }

    /**
     * Dismisses the dialog and clears the reference so isDialogOpen turns false; does nothing when
     * no dialog is tracked.
     */
    public void closeBaseDialog() {
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
            baseDialogFragment = null;
        }
    }

    /**
     * Ignores the popFragment result, so unlike onBackPressed it never finishes the activity when
     * there is nothing left to pop.
     */
    public void goBack() {
        baseCoordinator.popFragment(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInBackground = false;
    }


    /**
     * Only toggles the home icon; does nothing when no support action bar has been set.
     */
    public void setupToolbar(boolean hasMenu) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(hasMenu);
        }
    }

    /**
     * Delegates to the Drawable overload with a null drawable, so isMenu false gives the default
     * dark grey back icon.
     */
    public void startToolbar(boolean isMenu) {
        startToolbar(isMenu, null);
    }

    /**
     * Shows the chosen icon, with no arrow-back, background listener or navigation listener.
     */
    public void startToolbar(ToolbarIcon toolbarIcon) {
        startToolbar(true, false, toolbarIcon, null, null);
    }

    /**
     * The second argument becomes the navigation click listener, attached to the new EbToolbar.
     */
    public void startToolbar(ToolbarIcon toolbarIcon, View.OnClickListener toolbar) {
        startToolbar(true, false, toolbarIcon, null, toolbar);
    }

    /**
     * showIcon false leaves resourceId null, so the backWhite argument has no effect.
     */
    public void startToolbarWithoutNavigation() {
        startToolbar(false, false, ToolbarIcon.backWhite, null, null);
    }

    /**
     * Resolves the icon and label, resets any previous EbToolbar, then always builds a new one;
     * for example, menu gives navbar_menu with the menu title label, and backBlack gives
     * ic_navbar_back with the general back label.
     */
    private void startToolbar(boolean showIcon, boolean showArrowBack, ToolbarIcon toolbarIcon, View.OnClickListener toolbarBackgroundClickListener, View.OnClickListener navigationClickListener) {

        String backLabel = getResources().getString(R.string.general_back);

        // Boxed so that null can mean no navigation icon when showIcon is false.
        Integer resourceId = null;
        if (showIcon) {
            switch (toolbarIcon) {
                case menu:
                    resourceId = R.drawable.navbar_menu;
                    backLabel = getResources().getString(R.string.tour_guide_menu_title);
                    break;
                case backWhite:
                    resourceId = R.drawable.navbar_back;
                    break;
                case backBlack:
                    resourceId = R.drawable.ic_navbar_back;
                    break;
            }
        }

        // The previous toolbar is reset with the new icon and label before the field is
        // overwritten; on the first call there is nothing to reset.
        if (ebToolbar != null) {
            ebToolbar.resetToolbar(resourceId, backLabel);
        }

        ebToolbar = new EbToolbar(this, showArrowBack).create();
        // Listeners are attached only when supplied, so passing null keeps whatever EbToolbar sets
        // up by default.
        if (toolbarBackgroundClickListener != null) {
            ebToolbar.setupAddBackground(toolbarBackgroundClickListener);
        }
        if (navigationClickListener != null) {
            ebToolbar.attachNavigationListener(navigationClickListener);
        }
    }

    /**
     * Leaves only the general toolbar container visible and hides the voice, history, search and
     * transactions containers; in RTL it swaps in the mirrored gradient background.
     */
    public void formatToolbarIcons() {
        try {
            Toolbar toolbarHeader = findViewById(R.id.toolbar);
            if( CoreApplicationClass.isRtl() ) {
                toolbarHeader.setBackground( ContextCompat.getDrawable(this, R.drawable.shape_rtl_obledor_gradient) );
            }
            findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
        }
        catch (Exception e) {
            LogUtils.e(TAG, "Error handling toolbar: " + e.toString());
        }
    }

    /**
     * Replaces the layout's toolbar with a freshly inflated one and installs it as the support
     * action bar; showIcon true always uses the menu icon and ignores drawable.
     */
    public void startToolbar(boolean showIcon, Drawable drawable) {
        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(null);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.activity_generic_main_layout_ll);
        Toolbar toolbarHeader = findViewById(R.id.toolbar);
        if (coordinatorLayout != null && toolbarHeader != null) {
            // The old toolbar is removed from the coordinator so that the inflated one does not
            // sit alongside it.
            coordinatorLayout.removeView(toolbarHeader);
        }
        // Inflated without attaching, so it can be configured first and then added to the
        // coordinator below.
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar, coordinatorLayout, false);
        toolbarHeader = view.findViewById(R.id.toolbar);
        if (toolbarHeader != null) {
            setSupportActionBar(toolbarHeader);
            // Both branches enable home-as-up; only the icon differs.
            if (getSupportActionBar() != null && showIcon) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbarHeader.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.navbar_menu));
            } else if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Without a supplied drawable, the default dark grey back icon is used.
                toolbarHeader.setNavigationIcon(drawable == null ? ContextCompat.getDrawable(this, R.drawable.navbar_back_dark_grey) : drawable);
            }
        }
        // If the coordinator layout is absent, the new toolbar is still set as the action bar but
        // is never added to any view.
        if (coordinatorLayout != null) {
            coordinatorLayout.setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            R.color.transparent
                    )
            );
            coordinatorLayout.addView(view);
        }
    }

    /**
     * Shows an error-type top alert, with the text formatted by FormatterUtils first.
     */
    public void showDialogTopErrorMessage(String errorText) {
        TopAlertView topAlertView = TopAlertView.createTopAlert(
                TopAlertView.TopAlertType.ERROR.id(),
                FormatterUtils.formatTopDialogMessageAppearance(errorText)
        );

        topAlertView.show(getSupportFragmentManager(), TopAlertView.TAG);
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pushes onto the back stack with no tab history, parent tab, arguments or page data.
     */
    public void goToFragment(ApplicationPageTag applicationPageTag) {
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, null, null, null);
        checkAndSetNavigationClickListener();
    }

    /**
     * Opens the page when the page manager grants general access; otherwise it opens the
     * restricted default page with the deep link, and pageArgs, pageArgsClass and pageData are
     * dropped.
     */
    public void goToEtransferDeeplinkFragment(
            ApplicationPageTag applicationPageTag,
            Object pageArgs,
            Class pageArgsClass,
            PageData pageData,
            String deepLink){

        RestrictedDefaultPageArgs args;
        if( getApplicationPageManager().hasGeneralAccess( applicationPageTag )){
            baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, pageArgs, pageArgsClass, pageData);
            checkAndSetNavigationClickListener();
        }
        else {
            args = new RestrictedDefaultPageArgs(deepLink,false);
            // Uses the three-argument goToFragment, so the restricted page gets
            // RestrictedDefaultPageArgs with a null args class.
            goToFragment( ApplicationPageTag.RESTRICTED_DEFAULT_PAGE_TAG, args, null);
        }
    }

    public void goToFragment(ApplicationPageTag applicationPageTag, Object pageArgs, Class pageArgsClass, PageData pageData) {
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, pageArgs, pageArgsClass, pageData);
        checkAndSetNavigationClickListener();
    }

    public void goToFragment(ApplicationPageTag applicationPageTag, Object pageArgs, Class pageArgsClass) {
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, pageArgs, pageArgsClass, null);
        checkAndSetNavigationClickListener();
    }

    /**
     * Full form of the navigation push; the shorter overloads fix shouldAddToBackStack to true and
     * tabHistory to false.
     */
    public void goToFragment(ApplicationPageTag applicationPageTag, boolean shouldAddToBackStack, boolean tabHistory, Integer parentTabPosition, Object pageArgs, Class pageArgsClass, PageData pageData) {
        baseCoordinator.pushPageTag(null, applicationPageTag, shouldAddToBackStack, tabHistory, parentTabPosition, pageArgs, pageArgsClass, pageData);
        checkAndSetNavigationClickListener();
    }

    /**
     * The activity finishes only when the coordinator has nothing to pop; with a null coordinator,
     * the back press is consumed and nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (baseCoordinator != null) {
            boolean couldPop = baseCoordinator.popFragment(null);
            if (!couldPop) {
                this.finish();
            }
        }
    }

    /**
     * Reflects only the BaseDialogFragment; alerts and top alerts shown by this class are not
     * tracked.
     */
    public boolean isDialogOpen() {
        return baseDialogFragment != null;
    }


    /**
     * All three alert builders follow the same steps: create the fragment with the icon resource,
     * set the title and message, set dismiss-on-touch from isCancelable, and show it under
     * AlertDialogFragment.TAG.
     */
    public void showAlertNoButtons(String message, String description, int resourceId, boolean isCancelable) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(resourceId);
        alertDialogFragment.title = new DialogTextContent(message);
        alertDialogFragment.message = new DialogTextContent(description);

        alertDialogFragment.dismissOnTouch = isCancelable;
        alertDialogFragment.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    public void showAlertWithOneButton(String message, String description, EbkAlertButton buttonText, int resourceId, boolean isCancelable) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(resourceId);
        alertDialogFragment.title = new DialogTextContent(message);
        alertDialogFragment.message = new DialogTextContent(description);

        alertDialogFragment.firstButtonModel = buttonText;

        alertDialogFragment.dismissOnTouch = isCancelable;
        alertDialogFragment.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    public void showAlertWithTwoButtons(String message, String description, EbkAlertButton buttonText1, EbkAlertButton buttonText2, int resourceId, boolean isCancelable) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(resourceId);
        alertDialogFragment.title = new DialogTextContent(message);
        // Unlike the other two builders, this one recolours the title, the message and both
        // buttons; the button colours are set on the button objects the caller passed in.
        alertDialogFragment.title.setTextColor(R.color.colorBaseDark);
        alertDialogFragment.message = new DialogTextContent(description);
        alertDialogFragment.message.setTextColor(R.color.colorBaseDark);

        alertDialogFragment.firstButtonModel = buttonText1;
        alertDialogFragment.firstButtonModel.setTextColor(R.color.colorTertiary);
        alertDialogFragment.secondButtonModel = buttonText2;
        alertDialogFragment.secondButtonModel.setTextColor(R.color.product_light_grey);

        alertDialogFragment.dismissOnTouch = isCancelable;
        alertDialogFragment.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Analytics are sent on every call, even when the title view is missing from the layout; the
     * text size is forced to 18sp each time.
     */
    public void setActionBarTitle(String title) {
        AutoResizeTextView textView = findViewById(R.id.toolbar_title_tv);
        FirebaseAnalitics.sendEvent(getFirebaseAnalytics(), title);
        getFirebaseAnalytics().setCurrentScreen(this, title, getClass().getSimpleName());
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setText(title);
        }
    }

    /**
     * Clears the text as well as hiding the view; does nothing when the layout lacks
     * view_pager_title.
     */
    public void hideViewPagerTitle() {
        TextView textView = findViewById(R.id.view_pager_title);
        if (textView != null) {
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * No null check, so the current layout must contain view_pager_title.
     */
    public void setViewPagerTitle(String title) {
        TextView textView = findViewById(R.id.view_pager_title);
        textView.setText(title);
        textView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
        MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
        mobileApplicationClass.setTopActivity(this);
        // Refills the product view only if it was still unset.
        if (mProductView == null)
            mProductView = mobileApplicationClass.getProductView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInBackground = true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Refreshes the menu for the current fragment; returning true keeps the options menu
        // displayed.
        if (baseCoordinator != null)
            baseCoordinator.updateToolbarMenuForExistingFragment();

        return true;
    }

    /**
     * Draws the status bar with the app background colour; the light-status-bar flag makes the
     * system icons dark.
     */
    public static void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(activity.getColor(R.color.appBackgroundColor));

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Makes the status bar transparent and sets the gradient as the window background so that it
     * shows behind the bar; a null activity or window is ignored.
     */
    public static void setStatusBarGradient(Activity activity) {
        if (activity == null || activity.getWindow() == null)
            return;

        Window window = activity.getWindow();
        Drawable background = ContextCompat.getDrawable(activity, R.drawable.shape_obledor_gradient);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));
        window.setBackgroundDrawable(background);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        // When the field is unset, a fresh getInstance result is returned without being stored
        // here.
        return mFirebaseAnalytics == null ? FirebaseAnalytics.getInstance(this) : mFirebaseAnalytics;
    }

    /**
     * The flag is set even when toolbar is null, so the listener is not applied but the next push
     * still restores the default.
     */
    public void setCustomNavigationIconClickListener(View.OnClickListener onClickListener) {
        isNavigationCustomListener = true;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(onClickListener);
        }
    }

    /**
     * Only stored; it takes effect the next time updateToolbarMenuForExistingFragment runs.
     */
    public void setCustomNavigationTitleClickListener(View.OnClickListener onClickListener) {
        isNavigationCustomListener = true;
        toolbarTitleClickListener = onClickListener;
    }

    /**
     * Unlike setDefaultNavigationClickListener, this leaves the navigation icon with no click
     * handler at all.
     */
    public void cleanDefaultNavigationClickListener() {
        isNavigationCustomListener = false;
        toolbarTitleClickListener = null;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(null);
        }
    }

    public void setDefaultNavigationClickListener() {
        isNavigationCustomListener = false;
        toolbarTitleClickListener = null;
        if (toolbar != null) {
            // The default handler pops the coordinator through goBack.
            toolbar.setNavigationOnClickListener(view -> goBack());
        }
    }

    public void setToolbarBackgroundColor(Integer color) {
        if (ebToolbar != null) {
            ebToolbar.setToolbarBackgroundColor(color);
        }
    }

    /**
     * Delegates the menu refresh to the open dialog's coordinator when one exists, otherwise to
     * the activity's; then assigns the title listener, where null removes click handling.
     */
    public void updateToolbarMenuForExistingFragment() {
        if (baseDialogFragment != null && baseDialogFragment.getBaseCoordinator() != null) {
            if (baseDialogFragment.getBaseCoordinator() != null)
                baseDialogFragment.getBaseCoordinator().updateToolbarMenuForExistingFragment();
        } else {
            baseCoordinator.updateToolbarMenuForExistingFragment();
        }

        // Checks toolbar children at indexes 3 and 4 and binds only those that are
        // AppCompatTextView; toolbar must be non-null here.
        if (toolbar.getChildAt(3) != null && toolbar.getChildAt(3) instanceof AppCompatTextView) {
            toolbar.getChildAt(3).setOnClickListener(toolbarTitleClickListener);
        }
        if (toolbar.getChildAt(4) != null && toolbar.getChildAt(4) instanceof AppCompatTextView) {
            toolbar.getChildAt(4).setOnClickListener(toolbarTitleClickListener);
        }
    }

    public BaseCoordinator getBaseCoordinator() {
        return baseCoordinator;
    }

    public BaseDialogFragment getCurrentBaseDialogFragment() {
        return baseDialogFragment;
    }

    /**
     * Opens a dialog to the user.
     *
     * @param applicationPageTag     Page name
     * @param toolbarOptionListener  toolbar option listener for dialog
     * @param pageArgs               Page arguments to send to the destination page
     * @param pageArgsClass          Page arguments class to know how the page should parse its arguments
     */

    public void showDialogFragment(ApplicationPageTag applicationPageTag, ToolbarOptionSelectedInterface toolbarOptionListener, Object pageArgs, Class pageArgsClass) {
        // Closing first keeps only one tracked dialog, and the arguments are set before show so
        // the dialog has them when it starts.
        closeBaseDialog();
        baseDialogFragment = BaseDialogFragment.newInstance(applicationPageTag, applicationPageManager, toolbarOptionListener);

        baseDialogFragment.setPageArgs(pageArgs);
        baseDialogFragment.setPageArgsClass(pageArgsClass);

        baseDialogFragment.show(getSupportFragmentManager(), BaseDialogFragment.TAG);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ApplicationPageManager getApplicationPageManager() {
        return applicationPageManager;
    }
}
