/*
 * Shows the last onboarding screen. A banner and button reflect whether registration succeeded,
 * and a list shows the entered details, all read from the parent fragment acting as
 * OnBoardingManager. The manager is captured in onCreate and registered as its base view, and
 * onCreateView then reads it. The fragment must therefore be hosted as a child of a fragment that
 * implements that interface. Whatever the outcome, the button clears the session and restarts at
 * the login screen.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.utils.oauth.AuthManager;

public class OnBoardingStep4Fragment extends NewBaseFragment {

    private Button goToSignInButton;
    private SuperRelativeLayout rootView;
    private OnBoardingManager onBoardingManager;

    public OnBoardingStep4Fragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle; the fragment takes its data from the parent manager
     * instead.
     */
    public static OnBoardingStep4Fragment newInstance() {
        Bundle args = new Bundle();
        OnBoardingStep4Fragment fragment = new OnBoardingStep4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent fragment does not implement
        // OnBoardingManager. A null parent, as when the fragment is added straight to an activity,
        // leaves the field null and skips registration.
        onBoardingManager = (OnBoardingManager) getParentFragment();
        if (onBoardingManager != null) {
            onBoardingManager.setBaseView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.on_boarding_step4, container, false);
        if (getActivity() != null) {
            // Hides the activity's dialog close control on this final step.
            getActivity().findViewById(R.id.dialog_container_toolbar_close_ll).setVisibility(View.GONE);
        }
        goToSignInButton = rootView.findViewById(R.id.confirm_btn);
        // Must run after goToSignInButton is assigned, because the failure branch rewrites that
        // button's label.
        setSuccessfulHeader(onBoardingManager.isRegisterUserSuccessful());

        goToSignInButton.setOnClickListener(getConfirmButtonListener());

        setupUserDetails();

        // Clears any loading overlay left on the root layout; this screen makes no request of its
        // own.
        hideLoading();

        hideKeyboardFromTouchView(rootView.findViewById(R.id.on_boarding_step4_cl));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so the title is set again after returning from another screen.
        // Small-business onboarding gets the business profile title.
        setActionBarTitle(getString(onBoardingManager.isSmallBusiness() ?
                R.string.first_time_login_create_business_user_profile :
                R.string.first_time_login_create_user_profile));
    }

    private void setupUserDetails() {
        RecyclerView recyclerView = rootView.findViewById(R.id.details_list);
        // The rows come straight from the manager's detail list. The layout manager must be set
        // before the RecyclerView can lay out any rows.
        GenericTransactionKeyValueAdapter genericTransactionKeyValueAdapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, onBoardingManager.getDetailsListToShow(), false, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(genericTransactionKeyValueAdapter);
    }

    private View.OnClickListener getConfirmButtonListener() {
        return v -> {
            // Ignores clicks that arrive after the fragment detaches, when requireActivity() below
            // would throw.
            if (getActivity() != null) {
                onBoardingManager.getHideLoadingInterface().setResultToHideLoading();
                if (SessionInformation.getSingleton().isOauthEnable()) {
                    // The OAuth manager is reset only when OAuth is enabled, but the stored login
                    // is deleted either way, so the login screen starts without the onboarding
                    // user.
                    AuthManager.resetInstance();
                }
                CustomLogin.deleteUser();
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK empties the current task, so login becomes its only
                // activity and Back cannot return to onboarding; finish() then ends this activity
                // explicitly.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                requireActivity().finish();
            }
        };
    }

    /**
     * On success, the Umbraco text goes into step5_message and the banner shows a fixed success
     * string. On failure, the banner carries the Umbraco failure text, Back is hidden and the
     * button reads retry. Missing content leaves step5_message as it is, or the banner text empty.
     * Both cases use the same listener to go to login.
     */
    private void setSuccessfulHeader(boolean isSuccessful) {
        if (isSuccessful) {
            ResponseContent.ResponseContentResult successfulMessage =
                    onBoardingManager.getUmbracoContent(UmbracoEnum.ONBOARDING_SUCCESSFUL, UmbracoEnum.SB_ONBOARDING_SUCCESSFUL);
            if (successfulMessage != null) {
                ((TextView) rootView.findViewById(R.id.step5_message)).setText(successfulMessage.getValueAsText());
            }
            fillTopMessage(R.drawable.warning_success, R.string.celero_success, getString(R.string.on_boarding_step4_success_message));
        } else {
            ResponseContent.ResponseContentResult failedMessage =
                    onBoardingManager.getUmbracoContent(UmbracoEnum.ONBOARDING_FAILED, UmbracoEnum.SB_ONBOARDING_FAILED);
            fillTopMessage(R.drawable.warning_error, R.string.general_alert, failedMessage != null ? failedMessage.getValueAsText() : "");
            ((OnBoardingActivity) getActivity()).hideBackButton();
            goToSignInButton.setText(getString(R.string.error_retry));
        }
    }

    /**
     * title is a string resource id resolved here, while description is already text, so callers
     * can pass server content or an empty string.
     */
    private void fillTopMessage(int icon, int title, String description) {
        ConstraintLayout topLayout = rootView.findViewById(R.id.transaction_message_layout);
        ImageView messageIcon = topLayout.findViewById(R.id.message_icon);
        messageIcon.setImageResource(icon);
        TextView messageTitle = topLayout.findViewById(R.id.conclusion_step_success_title);
        messageTitle.setText(getString(title));

        TextView messageDescription = topLayout.findViewById(R.id.message_layout_text_tv);
        messageDescription.setText(description);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }
}
