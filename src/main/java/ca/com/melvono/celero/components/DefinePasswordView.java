/*
 * Lays out a password field and a confirmation field, grades the first one live as it is typed,
 * and hands back a checked password on request. A text watcher on the first field reruns four rule
 * checks: a length of at least 10, an uppercase letter, a lowercase letter and a digit. Each check
 * also paints its own indicator, and then a three-step strength bar and label are redrawn.
 * getValidPassword reads the state the watcher leaves behind (isCorrectInput and the username
 * flag) and adds username, field-validation and match checks. It reports problems on the fields
 * and through the callback.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.content.res.Resources;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.MobileViewUtils;

import org.apache.commons.lang3.StringUtils;

public class DefinePasswordView extends ConstraintLayout {

    /**
     * Cap on typed characters, applied to both fields in init.
     */
    private static final int MAX_LENGTH_PASSWORD = 128;

    /**
     * Inflated layout; every rule indicator, the progress bar and the strength label are looked up
     * from it on each update.
     */
    View rootView;
    private CeleroEditText passwordEt, reEnterPasswordEt;
    private DefinePasswordCallbackInterface callback;
    /**
     * Only the username flag starts true; the other two start false and are recomputed from the
     * text on every strength update. getValidPassword clears the username flag when the password
     * equals the username, and the next keystroke sets it back to true.
     */
    private boolean lengthRequirement, characterRequirement, passwordNotEqualToUsernameRequirement = true;
    /**
     * True only when the last text change passed all four rules. It stays false until the first
     * change, so getValidPassword rejects a form nobody has typed into.
     */
    private boolean isCorrectInput;

    public DefinePasswordView(Context context) {
        super(context);
        init(context);
    }

    public DefinePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefinePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Maps the text to a level from 0 to 3. Level 3 means all rules pass and the password is not
     * the username; level 2 means only length and username pass; level 1 is any other non-empty
     * text; level 0 is empty. For example, "abcdefghij" is 10 long but has no uppercase letter or
     * digit, so it gets level 2. While the username flag is false, non-empty text never rises
     * above 1.
     */
    private void changeStrengthIndication(CharSequence charSequence) {
        lengthRequirement = verifyPasswordLengthRule(charSequence);
        // The && stops at the first failing rule, so later indicators are not repainted here; the
        // watcher repaints all of them before calling this method.
        characterRequirement = verifyUppercaseRule(charSequence) &&
                verifyLowercaseRule(charSequence) &&
                verifyNumberRule(charSequence);
        int enumPosition;
        if (lengthRequirement && characterRequirement && passwordNotEqualToUsernameRequirement)
            enumPosition = 3;
        else if (lengthRequirement && passwordNotEqualToUsernameRequirement)
            enumPosition = 2;
        else if (charSequence.length() > 0)
            enumPosition = 1;
        else
            enumPosition = 0;

        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        setProgressBarBackground(progressBar, enumPosition);
        // The level is used directly as the progress value.
        progressBar.setProgress(enumPosition);
        ((TextView) rootView.findViewById(R.id.change_password_strength_text_indicator))
                .setText(getResources()
                        .getString(R.string.passwordRecovery_accessCode_change_access_code_password_strength_indicator
                                , getPasswordStrengthText(enumPosition)));
    }

    private void cleanAllErrors() {
        passwordEt.hideErrorMessage();
        reEnterPasswordEt.hideErrorMessage();
    }

    private Drawable getIndicationDrawable(boolean rule) {
        return getResources().getDrawable(
                rule ? R.drawable.action_save :
                        R.drawable.action_cancel);
    }

    /**
     * Levels 0 and 1 share the first array entry, 2 takes the second and 3 the third, so the array
     * needs at least three entries.
     */
    private String getPasswordStrengthText(int strengthEnum) {
        String[] strengthArray = getResources().getStringArray(R.array.password_strength_array);
        if (strengthEnum > 0)
            return strengthArray[(strengthEnum - 1)];
        else
            return strengthArray[strengthEnum];
    }

    private TextWatcher getPasswordValidator() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The single & evaluates all four checks, so every rule indicator is refreshed on
                // each change even after an earlier rule fails.
                isCorrectInput = verifyPasswordLengthRule(charSequence) &
                        verifyUppercaseRule(charSequence) &
                        verifyLowercaseRule(charSequence) &
                        verifyNumberRule(charSequence);
                // Reset before redrawing, so editing the password lifts a username-match penalty
                // set by getValidPassword.
                passwordNotEqualToUsernameRequirement = true;
                changeStrengthIndication(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    private void init(Context context) {
        // Attaches the inflated layout to this view, so lookups through rootView search this
        // view's own children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_define_password, this, true);

        passwordEt = rootView.findViewById(R.id.layout_define_password_password);
        MobileViewUtils.defineMaxInputLength(passwordEt, MAX_LENGTH_PASSWORD);
        // Only the first field is graded live; the confirmation field is looked at only when
        // getValidPassword runs.
        passwordEt.setTextWatcherValidator(getPasswordValidator());

        reEnterPasswordEt = rootView.findViewById(R.id.layout_define_password_reenter_password);
        MobileViewUtils.defineMaxInputLength(reEnterPasswordEt, MAX_LENGTH_PASSWORD);
    }

    /**
     * Level 0 returns early and keeps whatever progress drawable the bar already had, so emptying
     * the text leaves the last colour while progress drops to 0.
     */
    private void setProgressBarBackground(ProgressBar progressBar, int enumPosition) {
        Resources resources;
        int drawableId;
        switch (enumPosition) {
            case 1:
                resources = getResources();
                drawableId = R.drawable.shape_progress_bar_weak;
                break;
            case 2:
                resources = getResources();
                drawableId = R.drawable.shape_progress_bar_medium;
                break;
            case 3:
                resources = getResources();
                drawableId = R.drawable.shape_progress_bar_strong;
                break;
            default:
                return;
        }
        progressBar.setProgressDrawable(resources.getDrawable(drawableId));

    }

    private boolean verifyLowercaseRule(CharSequence charSequence) {
        // matches must cover the whole string, hence the surrounding .* patterns; one lowercase
        // ASCII letter anywhere is enough.
        boolean rule = charSequence.toString().matches(".*([a-z]).*");
        rootView.findViewById(R.id.change_password_rule_lowercase).setBackground(
                getIndicationDrawable(rule)
        );
        return rule;
    }

    private boolean verifyNumberRule(CharSequence charSequence) {
        boolean rule = charSequence.toString().matches(".*([0-9]).*");
        rootView.findViewById(R.id.change_password_rule_number).setBackground(
                getIndicationDrawable(rule)
        );
        return rule;
    }

    private boolean verifyPasswordLengthRule(CharSequence charSequence) {
        // Exactly 10 characters passes; 9 fails.
        boolean rule = charSequence.toString().length() >= 10;
        rootView.findViewById(R.id.change_password_rule_8_character).setBackground(
                getIndicationDrawable(rule)
        );
        return rule;
    }

    private boolean verifyUppercaseRule(CharSequence charSequence) {
        boolean rule = charSequence.toString().matches(".*([A-Z]).*");
        rootView.findViewById(R.id.change_password_rule_uppercase).setBackground(
                getIndicationDrawable(rule)
        );
        return rule;
    }

    public void cleanFields() {
        passwordEt.setText("");
        reEnterPasswordEt.setText("");
    }

    /**
     * Returns the password text when every check passes, otherwise null after showing why. The
     * order is: clear old errors, reject a password equal to the username ignoring case, reject
     * failed field validation or rules, then reject a mismatch with the confirmation. The callback
     * must be set beforehand, because the last two rejections call it.
     */
    public String getValidPassword(String userName) {
        cleanAllErrors();
        // A blank username skips the match check; otherwise "Alice" as username rejects the
        // password "alice".
        if (StringUtils.isNotBlank(userName)) {
            //Condition to check if the newPassword is equal to username
            if (userName.equalsIgnoreCase(passwordEt.getText())) {
                passwordEt.showErrorMessage(getResources().getString(R.string.settings_private_change_password_new_password_equals_username_error));
                passwordNotEqualToUsernameRequirement = false;
                // Redraws with the flag now false, so the bar drops to level 1 for this input.
                changeStrengthIndication(passwordEt.getText());
                return null;
            }
        }
        // The non-short-circuit | runs validation on both fields even when the first fails.
        // isCorrectInput comes from the last keystroke, not from this call.
        if (!MobileViewUtils.validateEditText(reEnterPasswordEt) | !MobileViewUtils.validateEditText(passwordEt) | !isCorrectInput) {
            callback.warningMessage(getResources().getString(R.string.error_invalid_password));
            return null;
        }

        // This comparison is case-sensitive, unlike the username and old-password checks.
        if (!passwordEt.getText().equals(reEnterPasswordEt.getText())) {
            passwordEt.showErrorMessage(getResources().getString(R.string.settings_private_change_password_new_error));
            reEnterPasswordEt.showErrorMessage();
            callback.warningMessage(getResources().getString(R.string.settings_private_change_password_new_access_key_mismatch_error));
            return null;
        } else if (!passwordEt.getText().equals(reEnterPasswordEt.getText()))

        {
            passwordEt.showErrorMessage(getResources().getString(R.string.settings_private_change_password_new_error));
            reEnterPasswordEt.showErrorMessage();
            return null;
        } else {
            return passwordEt.getText();
        }
    }

    /**
     * Runs the checks above first. When an old-password field is given and both it and the result
     * are non-blank, a new password equal to the old one (ignoring case) is rejected and both
     * fields are marked. A null field just returns the first result.
     */
    public String getValidPassword(String userName, EbkEditTextView oldPassword) {
        String validPassword = getValidPassword(userName);
        if (oldPassword == null) {
            return validPassword;
        } else {
            // Cleared whenever the field is given, even when the new password was already rejected
            // above.
            oldPassword.hideErrorMessage();
            //Condition to check if the new access code is not equal to old access code
            if (StringUtils.isNotBlank(validPassword) && StringUtils.isNotBlank(oldPassword.getText())) {
                if (oldPassword.getText().equalsIgnoreCase(passwordEt.getText())) {
                    oldPassword.showErrorMessage(getResources().getString(R.string.passwordRecovery_accessCode_change_access_code_oldPass_equals_newPass_error));
                    passwordEt.showErrorMessage(getResources().getString(R.string.passwordRecovery_accessCode_change_access_code_oldPass_equals_newPass_error));
                    validPassword = null;
                }
            }
            return validPassword;
        }
    }

    public void setCallback(DefinePasswordCallbackInterface callback) {
        this.callback = callback;
    }
}
