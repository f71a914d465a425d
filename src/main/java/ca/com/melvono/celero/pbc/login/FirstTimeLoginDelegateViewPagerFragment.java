/*
 * Hosts a tabbed pager in the first-time login flow, with one tab for each contact credential the
 * user can use. onCreate takes the parent login manager and the SMS token map, then asks the
 * delegate presenter for the user's credentials. onCreateView shows loading, wires the tab strip
 * to the pager and reads the old access code from the parent's workflow output. The presenter
 * answers through getUserCredentialsFirstTimeLoginSuccess or
 * getUserCredentialsFirstTimeLoginFailed, and both hide loading. On success, initCredentialsTabs
 * builds one FirstTimeLoginDelegateFragment per usable credential. Each tab receives the manager,
 * the contact value, the token map and the old access code.
 */
package ca.com.melvono.celero.pbc.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabFragmentPagerAdapter;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabSetupInfo;
import ca.com.melvono.celero.newbase.pbc.login.BaseLoginManagerFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult.FirstTimeLoginDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult.FirstTimeLoginDelegateView;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.views.registration.RegistrationView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.loginWorkflow.LoginRegistrationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginDelegateViewPagerFragment extends NewBaseFragment implements FirstTimeLoginDelegateView, RegistrationView {
    /**
     * The tag is the hash of the class object, so every instance in a process sends the same tag
     * with its credentials request.
     */
    private static final int COMPONENT_TAG = FirstTimeLoginDelegateViewPagerFragment.class.hashCode();

    /**
     * These fields are package-visible so the generated presenters binder can assign them.
     */
    @InjectPresenter
    FirstTimeLoginDelegatePresenter delegatePresenter;

    @InjectPresenter
    RegistrationPresenter registrationPresenter;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BaseLoginManagerFragment managerFragment;
    private UserCredentialResponse userCredential;
    private HashMap<String, String> hashMapForSmsToken;
    /**
     * This stays null when the workflow body parses to null. Each tab fragment then receives null.
     */
    private String oldAccessCode;

    public FirstTimeLoginDelegateViewPagerFragment() {
    }

    public static FirstTimeLoginDelegateViewPagerFragment newInstance() {
        FirstTimeLoginDelegateViewPagerFragment fragment = new FirstTimeLoginDelegateViewPagerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a BaseLoginManagerFragment, or the cast throws. A null parent would
        // fail later, at showLoading.
        managerFragment = (BaseLoginManagerFragment) getParentFragment();
        // The map is read once here and handed to each tab fragment created in createTab.
        hashMapForSmsToken = registrationPresenter.getHashMapForSmsToken();
        // The reply arrives later through one of the two credential callbacks, and both of them
        // hide the loading view.
        delegatePresenter.getUserCredentialsFirstTimeLogin(COMPONENT_TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_registration_pager, container, false);
        // The loading view stays up until a credentials callback hides it.
        showLoading();

        // let the window extend beyond the screen and leave full-screen mode
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager = (ViewPager) view.findViewById(R.id.registration_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // The strip is linked before any adapter exists. Its tabs appear once initCredentialsTabs
        // sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
        LoginWorkflowOutput loginWorkflowOutput = managerFragment.getLoginWorkflowOutput();
        // Gson returns null for a null or empty body, which is why dataResponse is checked below.
        LoginRegistrationOutput dataResponse = new Gson().fromJson(loginWorkflowOutput.getBody(), LoginRegistrationOutput.class);
        if (dataResponse != null) {
            oldAccessCode = dataResponse.getOldAccessCode();
        }

        return view;
    }

    @Override
    public void showLoading() {
        managerFragment.showLoadingView();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoadingView();
    }

    @Override
    public void getUserCredentialsFirstTimeLoginSuccess(ResponseObjectResult<UserCredentialResponse> res) {
        managerFragment.hideLoadingView();
        // A null response or result builds no tabs, so the pager stays as inflated.
        if (res != null && res.getResult() != null) {
            userCredential = res.getResult();
            initCredentialsTabs();
        }
    }

    @Override
    public void onRegistrationSuccess(ResponseGeneric responseGeneric) {

    }

    @Override
    public void onRegistrationFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void getUserCredentialsFirstTimeLoginFailed(String s, ErrorObj errorObj) {
        managerFragment.hideLoadingView();
        // The failure message is shown without a title, and no tabs are built.
        showDialogTopErrorMessageNoTitle(s);
    }


    /**
     * SMS is added first, then email, and each only when that credential is active and its contact
     * value is non-empty. For example, if both are usable, two tabs show. If only SMS is usable,
     * one tab shows and the strip is hidden. If neither is, the adapter is empty and the strip
     * stays visible.
     */
    private void initCredentialsTabs() {
        //mount data tabs setup

        List<TabSetupInfo> tabsData = new ArrayList<>();
        // Fill tabs
        if (userCredential.isHasSmsCredActive() && StringUtils.isNotEmpty(userCredential.getMobilePhone())) {
            tabsData.add(createTab(CredentialType.SMS));
        }
        if (userCredential.isHasEmailCredActive() && StringUtils.isNotEmpty(userCredential.getMobileEmail())) {
            // The email tab uses the VASCO_TOKEN type, which createTab maps to the email title and
            // email address.
            tabsData.add(createTab(CredentialType.VASCO_TOKEN));
        }
        if (tabsData.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.setVisibility(View.VISIBLE);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), tabsData);
        viewPager.setAdapter(adapter);

        // The listener is added after the adapter is set. On selection it fetches the fragment at
        // the tab's position from the adapter and calls swapTab on it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FirstTimeLoginDelegateFragment fragment = (FirstTimeLoginDelegateFragment) ((TabFragmentPagerAdapter) viewPager.getAdapter()).getItem(tab.getPosition());
                fragment.swapTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The boolean sent to newInstance is true for the SMS tab and false for the email tab. Any
     * other type leaves both the title and the fragment null in the returned TabSetupInfo.
     */
    private TabSetupInfo createTab(CredentialType type) {
        FirstTimeLoginDelegateFragment fragment = null;
        Integer registrationTitle = null;

        switch (type) {
            case SMS:
                registrationTitle = R.string.transactions_validation_sms;
                fragment = FirstTimeLoginDelegateFragment.newInstance(managerFragment, true, userCredential.getMobilePhone(), hashMapForSmsToken, oldAccessCode);
                break;
            case VASCO_TOKEN:
                registrationTitle = R.string.branches_details_email;
                fragment = FirstTimeLoginDelegateFragment.newInstance(managerFragment, false, userCredential.getMobileEmail(), hashMapForSmsToken, oldAccessCode);
                break;
        }

        return new TabSetupInfo(registrationTitle, fragment);
    }
}
