/*
 * Checks the text that InputFormatter leaves in an EbkEditTextView's inner EditText for the amount
 * and IBAN input types, chosen through the editTextInputType attribute.
 */
package android.obledor.com.uicomponents.editTextView;

import static org.junit.Assert.assertEquals;

import android.obledor.com.uicomponents.UiComponentIds;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ca.com.melvono.celero.R;

/**
 * Formatting that InputFormatter applies while the user types into an EbkEditTextView.
 */
@RunWith(RobolectricTestRunner.class)
public class InputFormatterTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private EbkEditTextView field(String inputType) {
        return new EbkEditTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.editTextInputType, inputType).build());
    }

    /**
     * Appends one character at a time, so formatting runs after each key as it does when a person
     * types.
     */
    private static void type(EditText editText, String keys) {
        for (char key : keys.toCharArray()) {
            editText.getText().append(key);
        }
    }

    @Test
    public void amountKeepsAtMostTwoDecimals() {
        EbkEditTextView view = field("amount");
        EditText editText = view.findViewById(UiComponentIds.floating_label_edit_text);

        type(editText, "12.345");

        // The third decimal digit is dropped, so "12.345" becomes "12.34", and the view's getText
        // reports the same.
        assertEquals("12.34", editText.getText().toString());
        assertEquals("12.34", view.getText());
    }

    @Test
    public void ibanIsUpperCasedAndGroupedInFours() {
        EbkEditTextView view = field("IBAN");
        EditText editText = view.findViewById(UiComponentIds.floating_label_edit_text);

        // Set in one go: the dashes are removed, the letters upper-cased, and the text grouped by
        // four, leaving a last group of one.
        editText.setText("pt50-0002-0123-1234-5678-9015-4");

        assertEquals("PT50 0002 0123 1234 5678 9015 4", editText.getText().toString());
    }
}
