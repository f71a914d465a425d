/*
 * Shows the closing screen of the first-time login flow and sends the user back to sign in. In
 * onCreate the fragment takes its parent fragment as a FirstTimeLoginManager. In onCreateView it
 * reads from that manager the business flag for the title, the registration outcome for the banner
 * and the detail rows for a RecyclerView. setSuccessfulHeader fills a shared message layout
 * through fillTopMessage, using manager content only when it is non-blank. The confirm button
 * replaces the whole task with LoginActivity.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

public class FirstTimeLoginStep5Fragment extends NewBaseFragment {

    private SuperRelativeLayout rootView;
    private FirstTimeLoginManager firstTimeLoginManager;
    private Button goToSignInButton;

    public FirstTimeLoginStep5Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails if the parent is another fragment type. With no parent the reference
        // stays null, yet onCreateView uses it unchecked, so this fragment must be nested inside
        // the manager.
        firstTimeLoginManager = (FirstTimeLoginManager) getParentFragment();
        if (firstTimeLoginManager != null)
            firstTimeLoginManager.setBaseView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.first_time_login_step5, container, false);
        setActionBarTitle(getString(firstTimeLoginManager.isSmallBusiness() ? R.string.first_time_login_setup_title_business : R.string.first_time_login_setup_title));

        // The button is looked up before setSuccessfulHeader runs, because that method changes its
        // text on failure.
        goToSignInButton = rootView.findViewById(R.id.confirm_btn);
        goToSignInButton.setOnClickListener(getConfirmButtonListener());

        setSuccessfulHeader(firstTimeLoginManager.isRegisterUserSuccessful());

        RecyclerView detailsRv = rootView.findViewById(R.id.details_list);
        RecyclerView.Adapter mAdapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, firstTimeLoginManager.getDetailsListToShow(), false, 1);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        detailsRv.setLayoutManager(mLayoutManager);
        detailsRv.setAdapter(mAdapter);

        hideKeyboardFromTouchView(rootView.findViewById(R.id.ftl_fifth_step_cl));
        return rootView;
    }

    @NonNull
    private View.OnClickListener getConfirmButtonListener() {
        // One listener serves both outcomes, so the retry label shown on failure still leads to
        // the login screen.
        return v -> {
            // Go back to the login screen in a fresh task
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK wipes the existing task, so Back from LoginActivity cannot
            // return into this flow. finish() then ends the host as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        };
    }

    /**
     * The arguments bundle is empty and nothing in this fragment reads it.
     */
    public static FirstTimeLoginStep5Fragment newInstance() {
        Bundle args = new Bundle();

        FirstTimeLoginStep5Fragment fragment = new FirstTimeLoginStep5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast needs the host to be FirstTimeLoginActivity, and the back button is hidden for both
     * outcomes. On failure the fetched text goes into the banner. On success the banner gets a
     * fixed message and the fetched text goes into step5_message, which stays hidden if the
     * content is null or blank.
     */
    private void setSuccessfulHeader(boolean successful) {
        ((FirstTimeLoginActivity) getActivity()).hideBackButton();
        if (!successful) {
            ResponseContent.ResponseContentResult responseContentResult = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_FAILED, UmbracoEnum.SB_FTL_FAILED);
            // Null content, or text rejected by StringUtils.isBlank, falls back to an empty banner message.
            if (responseContentResult != null && !StringUtils.isBlank(responseContentResult.getValueAsText()))
                fillTopMessage(R.drawable.warning_error, R.string.general_alert, responseContentResult.getValueAsText());
            else
                fillTopMessage(R.drawable.warning_error, R.string.general_alert, "");

            goToSignInButton.setText(getString(R.string.error_retry));
        } else {
            ResponseContent.ResponseContentResult responseContentResult = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_SUCCESSFUL, UmbracoEnum.SB_FTL_SUCCESSFUL);
            if (responseContentResult != null && !StringUtils.isBlank(responseContentResult.getValueAsText())) {
                fillTopMessage(R.drawable.warning_success, R.string.celero_success, getString(R.string.first_time_login_step5_success_message));
                ((TextView) rootView.findViewById(R.id.step5_message)).setText(responseContentResult.getValueAsText());
                rootView.findViewById(R.id.step5_message).setVisibility(View.VISIBLE);
            } else
                fillTopMessage(R.drawable.warning_success, R.string.celero_success, "");

            // This lookup goes through rootView rather than the message layout, and it runs after
            // fillTopMessage has already written the title.
            rootView.findViewById(R.id.conclusion_step_success_title).setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the icon, title and text inside transaction_message_layout. The title is a string
     * resource id resolved here, while the message is shown as given, so an empty string leaves
     * the text view blank.
     */
    private void fillTopMessage(final int imageResource, final int title, final String message) {
        ConstraintLayout cl = (ConstraintLayout) rootView.findViewById(R.id.transaction_message_layout);
        ((ImageView) cl.findViewById(R.id.message_icon)).setImageResource(imageResource);
        ((TextView) cl.findViewById(R.id.conclusion_step_success_title)).setText(getString(title));
        ((TextView) cl.findViewById(R.id.message_layout_text_tv)).setText(message);
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the root's loading overlay as soon as the view exists, so no loading state carries
        // over into this step.
        hideLoading();
    }
}
