package android.obledor.com.uicomponents.editTextView;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Formats an EditText according to inputType through a TextWatcher. editText, inputType,
 * integerDigits and decimalDigits must be set before attachWatcher, because configureInputType
 * reads them.
 */
class InputFormatter
{
    String pendingText;
    private String previousText = "";
    private boolean isFormatting = false;
    EditText editText;
    EbkEditText.InputType inputType;
    TextWatcher externalWatcher;
    boolean forwardEvents;
    int decimalDigits;
    int integerDigits;
    private int selectionPosition;
    FormatListener listener;

    InputFormatter(FormatListener listener)
    {
        this.listener = listener;
    }

    private int countChar(String str, char c)
    {
        int count = 0;

        for(int i=0; i < str.length() ; i++)
        {
            if(str.charAt(i) == c)
                count++;
        }

        return count;
    }

    /**
     * Groups the characters received in blocks of four, separated by a blank
     */
    private static String groupCharacters(String text)
    {
        // Only the first 25 characters are kept, as six groups of four plus one, so the output is
        // at most 31 characters long; this matches the IBAN LengthFilter(31). Example:
        // "ABCDEFGHIJKLMNOPQRSTUVWXYZ" gives "ABCD EFGH IJKL MNOP QRST UVWX Y".
        if (text == null || text.equals(""))
            return "";

        StringBuilder sb = new StringBuilder();
        int length = text.length();

        if (0 < length)
            sb.append(text.charAt(0));

        //4
        for (int i = 1; i < length; i++)
        {
            // Each loop copies up to the next multiple of four and adds a space only when more
            // characters follow, so "ABCDEFGH" ends without a trailing space.
            if (i % 4 != 0)
                sb.append(text.charAt(i));
            else
            {
                sb.append(" ");
                break;
            }
        }

        //8
        for (int i = 4; i < length; i++)
        {
            if (i % 8 != 0)
                sb.append(text.charAt(i));
            else
            {
                sb.append(" ");
                break;
            }
        }

        //12
        for (int i = 8; i < length; i++)
        {
            if (i % 12 != 0)
                sb.append(text.charAt(i));
            else
            {
                sb.append(" ");
                break;
            }
        }

        //16
        for (int i = 12; i < length; i++)
        {
            if (i % 16 != 0)
                sb.append(text.charAt(i));
            else
            {
                sb.append(" ");
                break;
            }
        }

        //20
        for (int i = 16; i < length; i++)
        {
            if (i % 20 != 0)
                sb.append(text.charAt(i));
            else
            {
                sb.append(" ");
                break;
            }
        }

        //24
        for (int i = 20; i < length; i++)
        {
            if (i % 24 != 0)
                sb.append(text.charAt(i));
            else
            {
                sb.append(" ");
                break;
            }
        }

        //25
        for (int i = 24; i < length; i++)
        {
            if (i % 25 != 0)
                sb.append(text.charAt(i));
            else {
                break;
            }
        }

        return sb.toString();
    }

    /**
     * Adds a comma, or a dot, depending on the Locale
     */
    private void formatAmount(Editable editable)
    {
        // One extra position holds the decimal separator. With 5 integer and 2 decimal digits,
        // maxPosition is 8.
        int maxPosition = integerDigits + decimalDigits +1;
        String theText = editable.toString();
        int theTextLength = theText.length();
        boolean formatCorrect = false;

        //Handle a scenario in which we have a dot and a comma.
        int containsDot = countChar(theText, '.');
        int containsComma = countChar(theText, ',');
        boolean devicePatternIsComma = false;

        // Only theText is trimmed here. theTextLength and the separator counts still describe the
        // text before trimming.
        if(containsComma > 0 && containsDot > 0)
        {
            //Remove the last added character
            theText = theText.substring(0, theText.length()-1);

            // This setText re-enters afterTextChanged synchronously, and isFormatting makes that
            // nested call return at once.
            editText.setText(theText);
        }

        // When there is no dot, containsDot is reused as the comma count, and the text is then
        // treated as comma-separated.
        if(containsDot == 0 && (containsDot = countChar(theText, ',')) > 0)
            devicePatternIsComma = true;

        // The text is accepted when it has at most one separator and either has none and a length
        // of at most integerDigits, or has one and stays within maxPosition. With 5 and 2,
        // "123456" and "12345.678" are rejected.
        if ((containsDot <= 1) && ((containsDot == 0) ? (theTextLength <= integerDigits) : (theTextLength < maxPosition + 1)))
            formatCorrect = true;

        boolean lessDecimalsThanLimit = false;

        if(containsDot == 1)
        {
            int dotPosition = theText.indexOf('.');

            if(devicePatternIsComma)
                dotPosition = theText.indexOf(',');

            // With the separator last, as in "12.", charAt throws. The exception is logged and the
            // flags keep their values.
            try
            {
                // A decimal part starting with '0' is handled separately, so "12.0" is kept as
                // typed instead of being reformatted. A longer one, as in "12.05", sets
                // formatCorrect to true regardless of the length check.
                if(theText.charAt(dotPosition + 1) == '0')
                {
                    if(theText.substring(dotPosition).length() > 2)
                        formatCorrect = true;
                    else
                    {
                        formatCorrect = false;
                        lessDecimalsThanLimit = true;
                    }
                }
            }
            catch (Exception e)
            {
                Log.e("CustomEditTextFormatter", e.getLocalizedMessage());
            }
        }

        //Confirm the format is correct
        if(formatCorrect && !lessDecimalsThanLimit)
        {
            if(devicePatternIsComma)
            {
                //When we have more than 1 digit
                if(theTextLength > 1 && theText.lastIndexOf(",") != theTextLength - 1)
                {
                    //When the comma is not in the end
                    try
                    {
                        // The comma is swapped for a dot so Double.parseDouble accepts the text.
                        // The parse only checks that the text is a number; the text is kept as
                        // typed, so its separator and trailing zeros stay.
                        Double.parseDouble(theText.replace(',', '.'));

                        editText.setText(theText);
                    }
                    catch (NumberFormatException e)
                    {
                        Log.e("CustomEditTextFormatter", e.getLocalizedMessage());
                    }
                }
            }
            else
            {
                //When we have more than 1 digit
                if (theTextLength > 1 && theText.lastIndexOf(".") != theTextLength - 1 )
                {
                    //When the dot is not in the end
                    editText.setText(theText);
                }
            }
        }
        else if(lessDecimalsThanLimit)
        {
            editText.setText(theText);
        }
        else
        {
            // Rejected input rolls back to previousText, which beforeTextChanged captured.
            editText.setText(previousText);
        }

        if(editText.getText().toString().length()>0)
        {
            // selectionPosition is clamped to integerDigits or maxPosition here, while the caret
            // itself is always moved to the end of the text below.
            if(!(containsDot == 0 && theTextLength >= integerDigits && selectionPosition > integerDigits))
            {
                if(!(containsDot > 0 && theTextLength >= maxPosition && selectionPosition > maxPosition))
                {

                }
                else
                {
                    selectionPosition = maxPosition;
                }
            }
            else
            {
                selectionPosition = integerDigits;
            }

            try
            {
                editText.setSelection(editText.getText().toString().length());
            }
            catch (Exception e)
            {
                Log.e("CustomEditTextFormatter",e.getLocalizedMessage());
            }
        }
    }

    /**
     * Format an IBAN number
     */
    private void formatIban(Editable editable)
    {
        // Dashes and spaces are stripped and letters upper-cased before regrouping, so pasted
        // values with either separator end up in the same layout.
        String theOriginalText = removeDashes(editable.toString());
        String theText = groupCharacters(removeSpaces(theOriginalText).toUpperCase());
        int inputType;

        //Text keyboard for the first two characters, numeric keyboard afterwards
        if(editText.getSelectionEnd() < 2)
            inputType = InputType.TYPE_CLASS_TEXT;
        else
            inputType = InputType.TYPE_CLASS_NUMBER;

        editText.setInputType(inputType);

        // The comparison uses the text that still has its spaces, so input that is already grouped
        // is not set again.
        if(!theOriginalText.equals(theText))
            editText.setText(theText);

        editText.setSelection(editText.length());
    }

    static String removeSpaces(String yourString)
    {
        return yourString.replace(" ", "");
    }

    static String removeDashes(String yourString)
    {
        return yourString.replace("-", "");
    }

    private void applyFormat(Editable s)
    {
        switch (this.inputType)
        {
            case amount:
                this.formatAmount(s);
                break;
            case IBAN:
                this.formatIban(s);
                break;
        }
    }

    void attachWatcher()
    {
        // Input type and filters are in place before the watcher is added, so the first edit is
        // already filtered.
        this.configureInputType();

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                if (InputFormatter.this.inputType == EbkEditText.InputType.amount)
                {
                    // For amounts, the caret and the text before the edit are saved so that
                    // formatAmount can roll back to previousText.
                    selectionPosition = editText.getSelectionEnd();
                    previousText = s.toString();
                }

                if(forwardEvents & externalWatcher != null)
                    externalWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (InputFormatter.this.inputType == EbkEditText.InputType.amount)
                {
                    // The caret ends at start + count - before. For example, typing one character
                    // at index 3 gives 4.
                    if(editText.getText().toString().length()>0)
                        selectionPosition = start + count - before;
                }

                if(forwardEvents & externalWatcher != null)
                    externalWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                //Ignore the changes made while formatting
                if(isFormatting)
                    return;

                //Notify the listener that there was a change
                listener.onChanged();

                // applyFormat calls setText, which fires afterTextChanged again synchronously.
                // This flag makes those nested calls return at once, so formatting never recurses.
                isFormatting = true;

                applyFormat(s);

                // The external watcher sees the formatted text and runs while isFormatting is
                // still set, so edits it makes are not formatted again.
                if(forwardEvents & externalWatcher != null)
                    externalWatcher.afterTextChanged(editText.getText());

                isFormatting = false;

                //Notify the listener that the formatting has been applied
                listener.onFormatted(s);
            }
        });
    }

    /**
     * Sets the input type of the field
     *
     */
    void configureInputType()
    {
        //We remember this value, so it can be restored once the input type has been changed
        Typeface typeFace = editText.getTypeface();

        // setFilters replaces the whole filter array. Cases that do not call it keep whatever
        // filters were set before.
        switch (this.inputType)
        {
            case anyString: //Allow all kinds of letters
                editText.setInputType(InputType.TYPE_CLASS_TEXT); //text
                break;
            case wholeNumber: //Only numeric values
                editText.setInputType(InputType.TYPE_CLASS_NUMBER); //number
                break;
            case decimalNumber:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case IBAN:
                // The keyboard is also chosen again on tap, because the caret can move into or out
                // of the first two characters without any text change.
                editText.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int inputType;

                        if (editText.getSelectionEnd() < 2)
                            inputType = InputType.TYPE_CLASS_TEXT;
                        else
                            inputType = InputType.TYPE_CLASS_NUMBER;

                        editText.setInputType(inputType);
                    }
                });

                // 31 is 25 characters plus the six spaces that groupCharacters inserts.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                break;
            case custom:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case amount:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new AmountInputFilter(integerDigits, decimalDigits)});
                break;
            case account:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                break;
            case email:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case passwordString:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case passwordNumber:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case anyStringMultiLine:
                editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setSingleLine(false);
                break;
        }

        // setInputType can change the typeface (password variations use monospace), so the saved
        // typeface is restored last.
        editText.setTypeface(typeFace);
    }

    /**
     * Class used to allow only numbers with a specific format
     */
    private class AmountInputFilter implements InputFilter
    {
        Pattern pattern;

        /**
         * Example with 5 and 2: [0-9]{0,4}+(([.,][0-9]{0,1})?)||([.,])?. The match runs on dest, the
         * text before the edit, so one more digit than the count fits: "1234" still matches and
         * takes a fifth digit, while "12345" no longer matches.
         */
        AmountInputFilter(int digitsBeforeZero,int digitsAfterZero)
        {
            String pattern = "[0-9]{0," + (digitsBeforeZero-1) + "}+(([.,][0-9]{0," + (digitsAfterZero-1) + "})?)||([.,])?";
            this.pattern = Pattern.compile(pattern);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            // Returning "" drops the incoming text and returning null keeps it. For a deletion the
            // source is empty, so dropping it still deletes, and backspace keeps working.
            if(!pattern.matcher(dest).matches())
                return "";

            return null;
        }
    }

    /**
     * onChanged runs before formatting and onFormatted after it.
     */
    public interface FormatListener
    {
        /**
         * This method will be fired after the formatting has been applied to the edit text.
         */
        void onFormatted(Editable s);

        /**
         * This method will be fired before applying a format or style to a text value.
         */
        void onChanged();
    }
}
