/*
 * Hosts the side menu's actions and an embedded profile view. On creation it places a
 * DashboardProfileFragment into the user_profile_fl container of the PrivateActivity passed to the
 * constructor. onMenuClick routes an action name: the price list and generic actions may close the
 * ResideMenu, while logout opens a confirmation dialog whose positive button logs out and restarts
 * at LoginActivity. The LogoutView callbacks are empty, so nothing here depends on the server's
 * logout reply.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.dashboard.DashboardProfileFragment;
import ca.com.melvono.celero.pvt.settings.widgets.WidgetsSettingsFragment;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

public class NavigationDrawerFragment extends MvpAppCompatFragment implements LogoutView {

    /**
     * Logger tag: the class's simple name.
     */
    public static String TAG = NavigationDrawerFragment.class.getSimpleName();
    public static String PRIVATE_ACTIVITY = "privateActivity";
    public static String RESIDE_MENU = "resideMenu";

    private DashboardProfileFragment dashboardProfileFragment;
    private PrivateActivity privateActivity;
    private ResideMenu resideMenu;
    @InjectPresenter
    LogoutPresenter logoutPresenter;


    /**
     * Leaves privateActivity and resideMenu null; doLogout then falls back to getActivity(), and
     * each use of resideMenu is null-checked.
     */
    public NavigationDrawerFragment() {
    }

    public NavigationDrawerFragment(PrivateActivity privateActivity, ResideMenu resideMenu) {
        this.privateActivity = privateActivity;
        this.resideMenu = resideMenu;
    }

    private void doLogout() {
        // The logout request is sent with an input whose two fields are null; the app then marks
        // itself logged out and finishes the host activity at once, without waiting for
        // onLogoutSuccess or onLogoutFailed.
        BaseInput input = new BaseInput(null,null);
        logoutPresenter.doLogout(input);
        MobileApplicationClass.getInstance().setIsLoggedIn(false);
        if (privateActivity != null) privateActivity.finish();
        else if (getActivity() != null) getActivity().finish();

    }

    public void getPricelistContent() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps this same instance, with its constructor-supplied fields, across configuration
        // changes of the host.
        setRetainInstance(true);
        try {
            FragmentTransaction ft = privateActivity.getSupportFragmentManager().beginTransaction();
            dashboardProfileFragment = DashboardProfileFragment.newInstance();
            ft.replace(R.id.user_profile_fl, dashboardProfileFragment);
            ft.commit();
        } catch (Exception ex) {
            Logger.w(TAG, ex.toString());
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLogoutSuccess(ResponseLogout responseLogout) {
    }

    @Override
    public void onLogoutFailed(String errorMessage, ErrorObj errorObj) {
    }

    /**
     * shouldClose starts false and each branch decides it; the menu closes at the end only if it
     * ended true and a ResideMenu was supplied. For example "priceListPage" sets it true, while
     * "logoutAction" leaves it false so the menu stays open behind the dialog.
     */
    public void onMenuClick(String actionName, boolean shouldCheck) {
        boolean shouldClose = false;

        if (actionName.equals("priceListPage")) {
            getPricelistContent();
            shouldClose = true;
        } else if (actionName.equals("logoutAction")) {

            CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
            celeroDialogBuilder.setTitle(getResources().getString(R.string.dialog_logout_title));
            celeroDialogBuilder.setMessage(getResources().getString(R.string.dialog_logout_confirm));
            celeroDialogBuilder.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the visible content is WidgetsSettingsFragment, widget service calls are
                    // switched off on the host, cast to NewBaseActivity, before logging out.
                    if(getActivity() != null && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WidgetsSettingsFragment)
                        ((NewBaseActivity)getActivity()).setCanCallServiceWidgets(false);
                    doLogout();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // These flags start LoginActivity in a fresh task and clear the existing one,
                    // so Back does not return to the private screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            celeroDialogBuilder.setPositiveButtonText(getResources().getString(R.string.general_sign_out));
            celeroDialogBuilder.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining only closes the side menu; the user stays logged in.
                    if (resideMenu != null) resideMenu.closeMenu();
                }
            });
            celeroDialogBuilder.setNegativeButtonText(getResources().getString(R.string.general_no));
            CeleroDialog errorDialog = celeroDialogBuilder.build();
            errorDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());

        } else {
            // Any other action goes to MobileApplicationWorkFlow, whose return value decides
            // whether the menu closes.
            shouldClose = MobileApplicationWorkFlow.parseGotoAction(privateActivity, actionName, null, false);

        }

        if (shouldClose && resideMenu != null) resideMenu.closeMenu();


    }

    /**
     * Does nothing unless onCreate managed to create the profile fragment.
     */
    public void refreshCustomerProfilePicture() {
        if (dashboardProfileFragment != null) {
            dashboardProfileFragment.refreshCustomerProfilePicture();
        }
    }

}
