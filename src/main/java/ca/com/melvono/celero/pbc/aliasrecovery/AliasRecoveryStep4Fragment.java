/*
 * The final page of the recovery flow. It shows a conclusion message and image, and its button
 * sends the user back to login. When it is created, it hides a back control in the activity's
 * toolbar layout. Its parent is AliasRecoveryManagerFragment, and the activity ignores back
 * presses while this page is on screen.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class AliasRecoveryStep4Fragment extends NewBaseFragment {

    private AliasRecoveryManagerFragment managerFragment;

    private SuperRelativeLayout rootView;

    public AliasRecoveryStep4Fragment newInstance() {
        AliasRecoveryStep4Fragment fragment = new AliasRecoveryStep4Fragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the page to be hosted by AliasRecoveryManagerFragment.
        managerFragment = (AliasRecoveryManagerFragment) getParentFragment();
        if (getActivity() != null) {
            // This looks up a view in the activity, and that view is absent from some layouts. A
            // missing view is skipped.
            View backBtn = getActivity().findViewById(R.id.toolbar_recover_password_go_back_ll_ll);
            if (backBtn != null) {
                backBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false without going to any other page.
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_alias_recovery_step_4, container, false);
        rootView.hideLoadingView();
        setRetainInstance(true);

        formatHeader();
        formatButtons();
        return rootView;
    }

    private void formatHeader() {
        TextView message = (TextView) rootView.findViewById(R.id.message_layout_text_tv);

        message.setText(getString(R.string.alias_recovery_description_conclusion_label));

        CircleImageView image = (CircleImageView) rootView.findViewById(R.id.transaction_detail_description_image);
        // The image view comes from the shared layout and is filled with a fixed drawable.
        image.setImageResource(R.drawable.access_code);
    }

    private void formatButtons() {
        Button button = (Button) rootView.findViewById(R.id.continue_btn);
        button.setText(getString(R.string.alias_recovery_conclusion_button_label));
        // Same exit as the step-three cancel button: the task is cleared and login opens through
        // the host activity, which must be AliasRecoveryActivity.
        button.setOnClickListener(showErrorMessageListener -> {
            if (getActivity() != null) {
                AliasRecoveryActivity activity = (AliasRecoveryActivity) getActivity();
                activity.returnToLogin();
            }
        });
    }
}
