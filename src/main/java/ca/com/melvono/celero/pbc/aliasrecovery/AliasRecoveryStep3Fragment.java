package ca.com.melvono.celero.pbc.aliasrecovery;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername.RecoverUsernameLoginPresenter;
import ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername.RecoverUsernameLoginRequest;
import ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername.RecoverUsernameLoginView;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import moxy.presenter.InjectPresenter;

public class AliasRecoveryStep3Fragment extends NewBaseFragment implements RecoverUsernameLoginView {

    @InjectPresenter
    RecoverUsernameLoginPresenter recoverUsernameLoginPresenter;

    private AliasRecoveryManagerFragment managerFragment;
    /**
     * Caps the password field at 35 characters.
     */
    private static final int MAX_LENGTH_35 = 35;

    private SuperRelativeLayout rootView;
    private ScrollView scrollView;
    private CeleroEditText passwordCet;
    private TextView umbracoTv;
    private RadioGroup radioGroup;
    private TextView labelSelectUsers;
    private TextView errorRadioGroup;


    public AliasRecoveryStep3Fragment newInstance() {
        AliasRecoveryStep3Fragment fragment = new AliasRecoveryStep3Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment must be created as a child of AliasRecoveryManagerFragment, or this cast
        // fails.
        managerFragment = (AliasRecoveryManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_alias_recovery_step_3, container, false);
        rootView.hideLoadingView();
        scrollView = rootView.findViewById(R.id.scroll_form_recover_alias);
        hideKeyboardFromTouchView(rootView.findViewById(R.id.recover_alias_form_2));
        passwordCet = rootView.findViewById(R.id.password_alias_recovery_cet);
        MobileViewUtils.defineMaxInputLength(passwordCet, MAX_LENGTH_35);

        umbracoTv = (TextView) rootView.findViewById(R.id.welcome_message);
        // The text is whatever an earlier page stored in the manager, and it is empty if nothing
        // was set.
        umbracoTv.setText(managerFragment.getUmbracoText());

        radioGroup = rootView.findViewById(R.id.alias_radio_group);
        labelSelectUsers = rootView.findViewById(R.id.label_select_users);


        radioGroup.setOrientation(RadioGroup.VERTICAL);

        ArrayList<String> aliasList = managerFragment.getListAliasObfuscated();
        // With only one alias, the label and group are hidden and no button is ever checked.
        // getDataToLogin then turns the -1 into position 0.
        if (aliasList.size() > 1) {
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 25, 0, 0);
            for (int i = 0; i < aliasList.size(); i++) {
                RadioButton rdbtn = (RadioButton) inflater.inflate(R.layout.adapter_alias_radio_button, null, true);
                rdbtn.setText(aliasList.get(i));
                // The id is the alias index, so getCheckedRadioButtonId gives the list position
                // directly. For example, the third button gives 2, and getDataToLogin reads
                // listAlias.get(2).
                rdbtn.setId(i);
                rdbtn.setTag(i);
                rdbtn.setLayoutParams(lp);


                radioGroup.addView(rdbtn);
            }
            // The tag matches the index, so tag 0 finds the first alias and it starts out
            // selected.
            RadioButton firstAliasButton = radioGroup.findViewWithTag(0);
            firstAliasButton.setChecked(true);
        } else {
            labelSelectUsers.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        }
        setRetainInstance(true);

        formatButtons();
        return rootView;
    }

    private void confirmChanges() {
        // The loading view goes up before validation and comes down again right away if validation
        // fails.
        rootView.showLoadingView();
        if (validateFields()) {
            RecoverUsernameLoginRequest recoverUsernameLoginRequest = managerFragment.getDataToLogin(radioGroup.getCheckedRadioButtonId(), passwordCet.getText());
            recoverUsernameLoginPresenter.doLogin(recoverUsernameLoginRequest);
        } else {
            rootView.hideLoadingView();
        }
    }

    private boolean validateFields() {
        boolean validate = true;
        // A null or empty password fails the check.
        if (StringUtils.isEmpty(passwordCet.getText())) {
            passwordCet.showErrorMessage();
            validate = false;
            // The scroll is posted so it runs after layout and can reach the newly shown error
            // message at the bottom.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        return validate;
    }

    private void formatButtons() {
        //Confirm Changes
        EbkButton confirmButton = rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(showConfirmMessageListener -> {
            confirmChanges();
        });
        //Cancel Changes
        EbkButton cancelButton = rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(showErrorMessageListener -> {
            if (getActivity() != null) {
                // The host activity must be AliasRecoveryActivity for this cast to work.
                AliasRecoveryActivity activity = (AliasRecoveryActivity) getActivity();
                activity.returnToLogin();
            }
        });
    }


    @Override
    public void onRecoverUsernameLoginFailed(String errorDesc, ErrorObj error) {
        rootView.hideLoadingView();
        showDialogTopErrorMessageNoTitle(errorDesc);
    }

    @Override
    public void onRecoverUsernameLoginSuccess(ResponseObjectResultDefault response) {
        rootView.hideLoadingView();
        if (response.getResult().isSuccess()) {
            // The same rule as the view setup: with several aliases, the checked button id is the
            // position, and otherwise the position is 0.
            int pos = managerFragment.getListAliasObfuscated().size() > 1 ? radioGroup.getCheckedRadioButtonId() : 0;
            managerFragment.setDataToDetails(pos);
            managerFragment.nextPage();
        } else {
            // A response can arrive without error and still not report success. That case gets a
            // generic server error message and the user stays on this page.
            showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        }
    }
}
