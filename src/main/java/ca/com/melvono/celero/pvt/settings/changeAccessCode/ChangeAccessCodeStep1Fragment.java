/*
 * Shows the form for changing the session user's access code: an old-password field that must not
 * be empty and a password-definition view that produces the new password. On confirm, validateData
 * checks both fields and stores the new password. execute then builds the input and a summary
 * workflow object and hands them to the parent manager fragment's executeSimulation. The parent
 * link is taken in onCreate and the views are wired in onCreateView, so both must run before a
 * click.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.DefinePasswordCallbackInterface;
import ca.com.melvono.celero.components.DefinePasswordView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.service.ChangeAccessCodeCustomInput;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeAccessCodeStep1Fragment extends NewBaseTransactionStep1Fragment implements DefinePasswordCallbackInterface {

    /**
     * Class.hashCode is an identity hash, so this tag can differ between process runs.
     */
    private static final Integer COMPONENT_TAG = ChangeAccessCodeStep1Fragment.class.hashCode();
    private static String contentKey = "ChangePassword";
    private static String contentModule = "SETTINGS";
    private static String pageTitle = "ChangePassword";
    private ChangeAccessCodeCustomInput changeAccessCodeInput;
    private boolean characterRequirement;
    private DefinePasswordView definePasswordView;
    private SuperRelativeLayout fragmentView;
    private boolean lengthRequirement;
    /**
     * Taken from the parent in onCreate; the cast throws if the parent is another type, and
     * execute calls it without a null check.
     */
    ChangeAccessCodeManagerFragment managerFragment;
    private EbkEditTextView oldPasswordCetv;
    /**
     * Written by validateData and read by execute, so execute is valid only right after a passing
     * validation.
     */
    private String passwordString;

    private String userName;

    private void execute() {
        // Both passwords are trimmed, so "  abc1 " is sent as "abc1"; the credential type comes
        // from the session.
        changeAccessCodeInput = new ChangeAccessCodeCustomInput(SessionInformation.getSingleton().getUsername(),
                oldPasswordCetv.getText().trim(),
                passwordString.trim(),
                SessionInformation.getSingleton().getAuthCredentialType());
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildChangePasswordObject(generateDetailsList(),
                getResources().getString(R.string.main_menu_settings_change_password), R.drawable.access_code);
        managerFragment.executeSimulation(changeAccessCodeInput, transactionWorkflowObject);
    }

    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> details = new ArrayList<>();
        // The client-number row is skipped when onCreateView found no username.
        if (!TextUtils.isEmpty(userName)) {
            details.add(new ObjectDetailValue(getString(R.string.settings_private_change_password_client_number), userName));
        }
        // Both access codes appear as a fixed six asterisks, so the summary never shows their
        // content or length.
        details.add(new ObjectDetailValue(getString(R.string.settings_private_change_password_old_access_key), "******"));
        details.add(new ObjectDetailValue(getString(R.string.settings_private_change_password_new_access_key), "******"));

        return details;
    }

    public static ChangeAccessCodeStep1Fragment newInstance() {
        return new ChangeAccessCodeStep1Fragment();
    }

    private Boolean validateData() {
        Boolean isValid = true;

        // The old-password check runs first but does not end the method, so the new password is
        // still evaluated and stored.
        if (!oldPasswordCetv.validateText()) {
            isValid = false;
        }

        passwordString = definePasswordView.getValidPassword(SessionInformation.getSingleton().getUsername(), oldPasswordCetv);

        // A blank new password returns false without the warning dialog below.
        if (StringUtils.isBlank(passwordString)) {
            return false;
        }

        // Reached only with a non-blank new password; e.g. an empty old field fails the length
        // rule and shows the warning.
        if (!isValid) {
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void fillWithData(BaseTransactionInput input) {
    }

    @Override
    public void formatSchedulingFragment(List list) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getParentFragment returns null when the fragment is not nested, and setBaseView is then
        // skipped.
        managerFragment = (ChangeAccessCodeManagerFragment) getParentFragment();
        if(managerFragment != null) {
            managerFragment.setBaseView(this);
        }

        formatToolbarIcons();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_access_code, container, false);
        fragmentView.hideLoadingView();

        userName = SessionInformation.getSingleton().getUsername();

        Button confirmBt = fragmentView.findViewById(R.id.change_password_confirm_bt);

        // Requires a length greater than zero, so an empty old password fails.
        LengthValidationConstraint constraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan,0,null);
        ArrayList<Constraint> arrayList = new ArrayList<>();
        arrayList.add(constraint);

        oldPasswordCetv = fragmentView.findViewById(R.id.change_password_old_password_cetv);
        oldPasswordCetv.setGenericValidator(new ConstraintValidator(arrayList));

        definePasswordView = fragmentView.findViewById(R.id.password_define_new_password);
        // Registering this fragment routes DefinePasswordView warnings to warningMessage.
        definePasswordView.setCallback(this);
        ((CeleroEditText) definePasswordView.findViewById(R.id.layout_define_password_password)).setLabelText(getString(R.string.settings_private_change_password_new_access_key));

        ((TextView) fragmentView.findViewById(R.id.change_password_user_name_tv)).setText(userName);

        confirmBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // execute runs only after validateData passes, which also sets passwordString.
                if (validateData()) {
                    execute();
                }
            }
        });
        return fragmentView;
    }

    @Override
    public void warningMessage(String message) {
        showDialogTopErrorMessageNoTitle(message);
    }
}
