/*
 * Base for activities shown while a user is logged in: it applies the app locale, restarts the
 * shared inactivity timer on each touch, and ends the session on timeout or when the no-session
 * local broadcast arrives. Both endings mark the session as timed out in MobileSessionInformation,
 * request logout, and replace the task with LoginActivity. The receiver is registered in onCreate
 * and unregistered in onDestroy, or earlier by doLogoutAndGoToLogin.
 */
package ca.com.melvono.celero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.com.melvono.celero.interfaces.TimeoutInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;

import moxy.presenter.InjectPresenter;

public abstract class SessionActivity extends NewBaseActivity implements LogoutView, TimeoutInterface {

    private static final String TAG = SessionActivity.class.getSimpleName();

    @InjectPresenter
    LogoutPresenter logoutPresenter;

    /**
     * Only broadcasts sent through LocalBroadcastManager within this process with this action
     * reach the receiver.
     */
    private static final String SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION = "showErrorMessageServiceNoSession";

    private BroadcastReceiver errorServiceNoSessionBroadcastReceiver;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in one built from the LocaleUtils configuration, so resources
        // resolve in that locale.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        errorServiceNoSessionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.v(TAG, "onReceive BroadcastReceiver!!!!!");
                MobileSessionInformation.getSingleton().setSessionTimeout(true);
                doLogoutAndGoToLogin();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(
                errorServiceNoSessionBroadcastReceiver,
                new IntentFilter(SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer lives in the singleton, so it is cancelled here when one exists to keep it
        // from running on after this activity.
        if (MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
            MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    public void doLogoutAndGoToLogin() {
        BaseInput bi = new BaseInput(null, null);
        // The logout request is sent with an empty input and not awaited; onLogoutSuccess and
        // onLogoutFailed do nothing.
        logoutPresenter.doLogout(bi);
        // Unregistering now stops a second broadcast from starting another logout while this
        // activity finishes.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
        Intent login = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen cannot
        // return to a session screen.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch restarts the session inactivity timer
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancel then start restarts the countdown from its full length; the timer is not
            // null-checked here, so one must exist before the first touch.
            MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
            MobileSessionInformation.getSingleton().getCountDownTimer().start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTimeOut(NewBaseActivity activity) {
        // Same path as the broadcast receiver: flag the timeout, then log out and go to login.
        MobileSessionInformation.getSingleton().setSessionTimeout(true);
        doLogoutAndGoToLogin();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void goToLoginMultiUserContractSelectorScreen() {
        // Same task-clearing launch as doLogoutAndGoToLogin, but with no logout call and with the
        // boolean extra multiUserContractSelectorScreen set to true.
        Intent login = new Intent(this, LoginActivity.class);
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle extras = new Bundle();
        extras.putBoolean("multiUserContractSelectorScreen", true);
        login.putExtras(extras);
        startActivity(login);
        finish();
    }

    @Override
    public void onLogoutSuccess(ResponseLogout responseLogout) {

    }

    @Override
    public void onLogoutFailed(String msgError, ErrorObj errorObj) {

    }
}
