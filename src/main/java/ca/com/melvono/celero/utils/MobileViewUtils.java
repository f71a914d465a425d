/*
 * Static helpers for Android form screens: they validate email, amount, date, picker, checkbox and
 * plain text fields, and show errors on the views themselves. Text watchers built here call back
 * into the same class. getAmountTextWatcher and getWholeAmountTextWatcher reformat typed amounts
 * through onAmountTextChanged and onWholeAmountTextChanged, and these two share the static
 * toListen flag so they skip the change event their own setText raises. Link-like and emoji
 * content is flagged through containInvalidWords and EmojiManager. The rest decodes and opens a
 * Base64 PDF, bolds part of a string, and converts display widths and dp values to pixels.
 */
package ca.com.melvono.celero.utils;

import android.app.Activity;
import com.obledor.android.core.utils.collections.CollectionUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.RegexValidationConstraint;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vdurmont.emoji.EmojiManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class MobileViewUtils {

    public static final String MESSAGE_REGEX = "^(.|\\s)*?(http:.*|https://.*|www\\..*|javascript.*|function.*)(.|\\s)*$";
    private static final String REGEX_ALPHA_NUMERIC_WITH_SPACES = "^[a-zA-Z0-9 ]*$";
    /**
     * Regex behind the constraint built in both validateEmailEditText and addEmailValidator.
     */
    public static final String REGEX_EMAIL1 = "(?:[A-Z0-9a-z!#$%&'*+/=?^_`{|}~\\-€£§]+(?:\\.[A-Z0-9a-z!#$%&'*+/=?^_`{|}~-]+)*|\"(?:[\\x01-\\x08\\x0b\\x0c\\x0e-\\x1f\\x21\\x23-\\x5b\\x5d-\\x7f]|\\\\[\\x01-\\x09\\x0b\\x0c\\x0e-\\x7f])*\")@(?:(?:[A-Z0-9a-z](?:[A-Z0-9a-z-]*[A-Z0-9a-z])?\\.)+[A-Z0-9a-z](?:[A-Z0-9a-z-]*[A-Z0-9a-z])?|\\[(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?|[A-Z0-9a-z]*A-Z0-9a-z]:(?:[\\x01-\\x08\\x0b\\x0c\\x0e-\\x1f\\x21-\\x5a\\x53-\\x7f]|\\\\[\\x01-\\x09\\x0b\\x0c\\x0e-\\x7f])+)])";
    /**
     * An optional minus sign, then digits, then an optional fraction: "-12" and "12.50" match,
     * while "1,000", ".5" and the empty string do not.
     */
    public static final String REGEX_NUMERIC = "-?\\d+(\\.\\d+)?";
    private static final String EXTENSION_PDF = ".pdf";
    private static final String EXTENSION_PROVIDER = ".provider";
    private static final String REGEX_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}";
    // Texts of this length or longer are checked word by word
    static final int MAX_CHARS_WITHOUT_FREEZE = 150;
    /**
     * One-element array used as a mutable flag shared by both amount handlers; it is false only
     * while a handler is rewriting the field, so the change event raised by that setText does not
     * reformat the text a second time.
     */
    static final boolean[] toListen = {true};

    //region Email

    public static boolean validateEmailEditText(final EbkEditTextView emailView) {

        // Set the email validator if none is present
        if (emailView.getGenericValidator() == null) {
            Constraint constraintText = new RegexValidationConstraint(Pattern.compile(REGEX_EMAIL1), MobileApplicationClass.getInstance().getResources().getString(R.string.error_invalid_email));
            ArrayList<Constraint> constraints = new ArrayList<>();
            constraints.add(constraintText);
            ConstraintValidator email = new ConstraintValidator(constraints);
            emailView.setGenericValidator(email);
        }
        // Blank text shows the view's default error and never reaches the validator; otherwise the
        // result is whatever validateText returns for the current text.
        if (StringUtils.isBlank(emailView.getText())) {
            emailView.showErrorMessage();

            return false;
        }

        return emailView.validateText();
    }

    public static boolean validateEditTextAlphaNumericWithSpaces(final CeleroEditText editText) {

        // Whether the text matches letters, digits and spaces only, or fails StringUtils.isNotBlank.
        return editText.getText().matches(REGEX_ALPHA_NUMERIC_WITH_SPACES) || !StringUtils.isNotBlank(editText.getText());
    }

    /**
     * Returns true only when StringUtils.isNotBlank accepts the email and the part StringUtils.substringAfterLast gives for "." is all
     * digits, e.g. "123".
     */
    public static boolean isTopLevelDomainInvalid(String email) {

        if (StringUtils.isNotBlank(email)) {
            String topLevelDomain = StringUtils.substringAfterLast(email, ".");
            return topLevelDomain.matches("[0-9]+");
        }

        return false;
    }

    public static void topLevelDomainValidTextWatcher(final EbkEditTextView emailView) {
        emailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (StringUtils.isNotBlank(editable.toString()) && isTopLevelDomainInvalid(editable.toString())) {
                    emailView.showErrorMessage(MobileApplicationClass.getInstance().getResources().getString(R.string.error_invalid_email));
                }
            }
        });
    }

    /**
     * Shows the message when the text holds a link-like word or, if emojisAllowed is false, when
     * EmojiManager.a accepts it; otherwise clears the error.
     */
    public static TextWatcher getTextWatcherInvalidWord(final CeleroEditText editText, final String message, final boolean emojisAllowed) {

        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is checked again after every edit, so deleting the last offending
                // word or emoji hides the error.
                if (containInvalidWords(editText) || (!emojisAllowed && EmojiManager.containsEmoji(editText.getText()))) {
                    editText.setErrorMessage(message);
                } else {
                    editText.hideErrorMessage();
                }
            }
        };
    }
    //endregion

    //region Amounts formats

    public static boolean containInvalidWords(CeleroEditText editText) {

        // A null view or blank text counts as free of invalid words.
        if (editText == null || StringUtils.isBlank(editText.getText())) {
            return false;
        }

        String text = editText.getText();

        if (editText.getText().length() < MAX_CHARS_WITHOUT_FREEZE) {
            return text.toLowerCase().matches(MESSAGE_REGEX);
        } else {
            return containInvalidWordsMoreThan150Chars(text);
        }

    }

    private static boolean containInvalidWordsMoreThan150Chars(String text) {
        String[] splitWords = text.split(" ");
        for (String word : splitWords) {
            if (word.toLowerCase().matches(MESSAGE_REGEX)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Bolds only the first occurrence that indexOf finds, spanning exactly its length: for "Pay $5
     * now" with "$5", characters 4 to 6 are bolded.
     */
    public static SpannableString boldString(String fullText, String stringToBold) {

        Spannable wordToSpan = new SpannableString(fullText);
        int boldStart = fullText.indexOf(stringToBold);
        int boldEnd = boldStart + stringToBold.length();
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, 0);
        return (SpannableString) wordToSpan;
    }

    /**
     * Reformatting runs in onTextChanged on the view passed in, so each keystroke can replace the
     * field's text.
     */
    public static TextWatcher getAmountTextWatcher(final CeleroAmountEditText editText) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onAmountTextChanged(editText, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Same shape as getAmountTextWatcher, but it goes through onWholeAmountTextChanged, which
     * formats only whole numbers that fit in an int.
     */
    public static TextWatcher getWholeAmountTextWatcher(final CeleroEditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onWholeAmountTextChanged(editText, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Strips $ and commas; if what is left matches REGEX_NUMERIC and parses as an int, the field
     * is rewritten with a $ and Canadian grouping, so typing 5 after "$1,234" gives "$1,2345",
     * then "12345", then "$12,345".
     */
    public static void onWholeAmountTextChanged(CeleroEditText editText, CharSequence s) {

        if (!String.valueOf(s).isEmpty()) {
            if (toListen[0]) {
                String inputNumber = s.toString().replace("$", "");
                String unFormattedNumber = inputNumber.replace(",", "");
                if (inputNumber.length() > 0) {
                    NumberFormat formatter = NumberFormat.getInstance(Locale.CANADA);

                    if (unFormattedNumber.matches(REGEX_NUMERIC)) {
                        // Cleared before setText so that the change event setText fires comes back
                        // here and skips this formatting block.
                        toListen[0] = false;
                        try {
                            int number = Integer.parseInt(unFormattedNumber);
                            editText.setText("$" + formatter.format(number));
                        } catch (NumberFormatException e) {
                            // Not a whole amount within int range; leave the text as typed.
                        }
                    }

                    // The cursor goes to the end after every pass, because the rewritten text can
                    // be longer than what was typed.
                    int n = editText.getText().length();
                    editText.setSelection(n);
                }
            }

            // Reset for every non-empty text so that the next user edit is formatted again.
            toListen[0] = true;
        }
    }


    /**
     * Handles decimals as well: text without a dot is formatted as a long in the same way as
     * onWholeAmountTextChanged, while text with a dot keeps everything from the dot on and formats
     * only the part before it.
     */
    public static void onAmountTextChanged(CeleroAmountEditText editText, CharSequence s) {

        if (!String.valueOf(s).isEmpty()) {
            if (toListen[0]) {
                String inputNumber = s.toString().replace("$", "");
                String unFormattedNumber = inputNumber.replace(",", "");
                // The dot test runs on the raw text s, so any dot sends the text to the decimal
                // branch below.
                if (inputNumber.length() > 0 && !s.toString().contains(".")) {
                    NumberFormat formatter = NumberFormat.getInstance(Locale.CANADA);

                    if (unFormattedNumber.matches(REGEX_NUMERIC)) {
                        toListen[0] = false;
                        try {
                            long number = Long.parseLong(unFormattedNumber);
                            editText.setText("$" + formatter.format(number));
                        } catch (NumberFormatException e) {
                            // Out of long range; leave the text as typed.
                        }
                    }

                    int n = editText.getAllText().length();
                    editText.setSelection(n);
                } else if (inputNumber.length() > 0) {
                    // Example: "$1234.5" becomes "1234.5", the integer part "1234" is formatted to
                    // "1,234" and ".5" is appended, giving "$1,234.5"; for ".5" the empty integer
                    // part becomes "0", giving "$0.5".
                    String c = unFormattedNumber.substring(0, unFormattedNumber.indexOf("."));
                    c = c.isEmpty() ? "0" : c;
                    NumberFormat formatter = NumberFormat.getInstance(Locale.CANADA);

                    // As in the branch above, the flag is cleared so the nested change event from
                    // setText is skipped.
                    toListen[0] = false;
                    long number = Long.parseLong(c);
                    editText.setText("$" + formatter.format(number) + unFormattedNumber.substring(unFormattedNumber.indexOf(".")));

                    int n = editText.getAllText().length();
                    editText.setSelection(n);
                }
            }

            toListen[0] = true;
        }
    }

    /**
     * "$1,234.50" becomes "1234.50"; every $ and comma is removed and all other characters stay.
     */
    public static String getStringAmountNoSymbols(String amount) {

        amount = amount.replace("$", "");
        amount = amount.replace(",", "");

        return amount;
    }
    //endregion

    //region Pickers

    public static boolean validateStartEndDate(NewBaseFragment currentFragment, CeleroPickerView startDatePicker, CeleroPickerView endDatePicker) {

        // If the start or end date is missing, the method returns false without showing any
        // warning; the dialog can appear only when both dates are set.
        if (startDatePicker.getSelectedDate() != null && endDatePicker.getSelectedDate() != null) {
            // Both dates are formatted at day precision before comparing, so two selections on the
            // same calendar day count as equal even if their times differ, and equal days are
            // rejected just like a start after the end.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            if (sdf.format(startDatePicker.getSelectedDate()).equals(sdf.format(endDatePicker.getSelectedDate())) ||
                    startDatePicker.getSelectedDate().after(endDatePicker.getSelectedDate())) {
                currentFragment.showDialogTopWarningMessageNoTitle(currentFragment.getResources().getString(R.string.error_invalid_dates));
                return false;

            }
        } else return false;
        return true;
    }

    public static boolean isDatePickerValid(EbkPickerView datePicker) {
        // Checks only that some date was chosen; the error state is set on failure and left alone
        // on success.
        boolean isValid = datePicker.getSelectedDate() != null;
        if (!isValid) {
            datePicker.showError();
        }
        return isValid;
    }

    public static boolean validatePicker(EbkPickerView pickerView) {
        // An empty selection, or one whose first entry is null, fails and marks the picker through
        // showError.
        boolean isValid = CollectionUtils.isNotEmpty(pickerView.getSelectedItems()) && (pickerView.getSelectedItems().get(0) != null);
        if (!isValid)
            pickerView.showError();
        return isValid;
    }
    //endregion

    //region CeleroEditText

    public static boolean validateEditText(final EbkEditTextView editText) {

        // Empty or whitespace-only text such as "  " fails and shows the view's default error.
        boolean isValid = StringUtils.isNotBlank(editText.getText());
        if (!isValid) {
            editText.showErrorMessage();
        }
        return isValid;
    }

    public static boolean validateAmountEditText(final EbkEditTextView editText) {

        return validateAmountEditText(editText, null);
    }

    /**
     * Fails unless the text passes StringUtils.isNotBlank and its parsed value is strictly greater than zero; a
     * null message goes straight to showErrorMessage.
     */
    public static boolean validateAmountEditText(final EbkEditTextView editText, final String errorMessage) {

        // Text that parses to zero or a negative number fails in the same way as blank text,
        // showing errorMessage.
        if (!StringUtils.isNotBlank(editText.getText()) || !(FormatterUtils.formatNumberToDouble(editText.getText()).compareTo(new Double(0)) > 0)) {
            editText.showErrorMessage(errorMessage);
            return false;
        }
        return true;
    }


    public static void addEmailValidator(EbkEditTextView editText) {

        // Unlike validateEmailEditText, this replaces any validator the view already has with a
        // new single-constraint one.
        Constraint constraintText = new RegexValidationConstraint(Pattern.compile(REGEX_EMAIL1), MobileApplicationClass.getInstance().getResources().getString(R.string.error_invalid_email));

        ArrayList<Constraint> constraints = new ArrayList<>();
        constraints.add(constraintText);
        ConstraintValidator email = new ConstraintValidator(constraints);
        editText.setGenericValidator(email);
    }

    public static boolean validateEditTextMinSize(final EbkEditTextView editText, final int size, String errorMessage) {

        // Text that StringUtils.isBlank accepts gets the view's default error; text shorter than size gets
        // errorMessage.
        if (StringUtils.isBlank(editText.getText())) {
            editText.showErrorMessage();
            return false;
        } else if (editText.getText().length() < size) {
            editText.showErrorMessage(errorMessage);
            return false;
        }
        return true;
    }

    public static InputFilter accountNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Every inserted character must be a letter, digit or space character; one bad
                // character rejects the whole insertion by returning the empty string, so pasting
                // "ab-c" inserts nothing, while returning null keeps the input unchanged.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    public static void defineAllowedSymbols(CeleroEditText editText, String allowedSymbols) {
        // The array holds only this one filter, which MobileFilterUtils builds from
        // allowedSymbols.
        editText.setFilters(new InputFilter[]{MobileFilterUtils.getInputFilterWithSpacesAndSymbols(allowedSymbols)});
    }

    public static void defineMaxInputLength(CeleroEditText editText, int maxLength) {
        // The array holds only the length limit, with no character filter beside it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    //endregion

    //region CheckBox
    public static boolean isCheckboxNotChecked(CheckBox checkBox) {

        // An unchecked box gets the error drawable and returns true; a checked box returns false
        // with its drawable unchanged, so an earlier error look stays until something else resets
        // it.
        if (checkBox.isChecked()) {
            return false;
        } else {
            checkBox.setButtonDrawable(R.drawable.checkbox_error);
            return true;
        }
    }
    //endregion

    public static void openPdf(Context context, String pdfContent, String title) {
        // The file name is title plus .pdf, and the stream is opened without append, so an
        // existing file with that name is overwritten.
        File destination = new File(title + EXTENSION_PDF);
        byte[] decodedPdf = Base64.decode(pdfContent, Base64.DEFAULT);
        try (FileOutputStream fileOutputStream = new FileOutputStream(destination, false)) {
            fileOutputStream.write(decodedPdf);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The URI comes from the FileProvider whose authority is the package name plus .provider;
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the receiving
        // app open the file.
        Intent intentUrl = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context,  (context.getApplicationContext().getPackageName() + EXTENSION_PROVIDER), destination));
        intentUrl.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intentUrl.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ContextCompat.startActivity(context, intentUrl, null);
    }

    /**
     * Returns the width in pixels of the activity's default display, read through its window
     * manager.
     */
    public static int getDisplayWidthPixels(Activity currentActivity) {

        Display display = currentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        return metrics.widthPixels;
    }

    public static int getDisplayWidthPixels() {
        // Reads the system Resources instead of an app context, so it needs no activity.
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return metrics.widthPixels;
    }

    public static int getMarginInPixelsFromDpValue(int dp, Context currentActivity) {

        Resources resources = currentActivity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Pixels are dp times the display density, truncated: 16 dp at density 2.625 gives 42, and
        // 5 dp gives 13.125, returned as 13.
        float px = dp * ((float) metrics.density);

        return (int) px;

    }

    public static boolean isNumeric(String inputData) {
        // The whole string must match REGEX_NUMERIC, so "-3.5" is numeric but "3." and "$3" are
        // not.
        return inputData.matches(REGEX_NUMERIC);
    }
}
