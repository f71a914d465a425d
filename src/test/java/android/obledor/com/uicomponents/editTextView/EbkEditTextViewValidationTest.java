/*
 * Builds EbkEditTextView instances in code with an optional editTextInputType attribute and a
 * ConstraintValidator over the given constraints. Each test sets a text and checks the result of
 * validateText, the error label's visibility and text, and the errors the validator collected. The
 * tests cover length, numeric and regex rules and the order in which a list of constraints is
 * checked. A last case checks that a bare EbkEditText's inner text field can take focus once it is
 * attached.
 */
package android.obledor.com.uicomponents.editTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.NumberValidationConstraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.RegexValidationConstraint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import ca.com.melvono.celero.R;

/**
 * Validation of EbkEditTextView (and the EbkEditText inside it) with the constraint rules and
 * ConstraintValidator.
 */
@RunWith(RobolectricTestRunner.class)
public class EbkEditTextViewValidationTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * A null input type leaves the attribute out, so the view keeps its default type.
     */
    private EbkEditTextView field(String inputType, Constraint... constraints) {
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        if (inputType != null) {
            attrs.addAttribute(R.attr.editTextInputType, inputType);
        }
        EbkEditTextView view = new EbkEditTextView(activity, attrs.build());
        // The varargs are copied into a new ArrayList rather than passed as the fixed-size
        // Arrays.asList view.
        view.setGenericValidator(new ConstraintValidator(new ArrayList<>(Arrays.asList(constraints))));
        return view;
    }

    /**
     * Each call sets new text and validates it, so the error label and errors reflect only the
     * latest text.
     */
    private boolean validate(EbkEditTextView view, String text) {
        view.setText(text);
        return view.validateText();
    }

    private TextView errorLabel(EbkEditTextView view) {
        return view.findViewById(UiComponentIds.custom_edit_text_label_error);
    }

    @Test
    public void lengthConstraintRejectsShortTextAndShowsItsMessage() {
        EbkEditTextView view = field(null, new LengthValidationConstraint(
                Constraint.Comparison.GreaterThanOrEqual, 4, "At least 4 characters"));

        // "abc" has 3 characters, fewer than 4, so it fails; "abcd" meets GreaterThanOrEqual 4
        // exactly.
        assertFalse(validate(view, "abc"));
        assertEquals(View.VISIBLE, errorLabel(view).getVisibility());
        assertEquals("At least 4 characters", errorLabel(view).getText().toString());

        assertTrue(validate(view, "abcd"));
    }

    @Test
    public void numberConstraintChecksTheValueOfANumericField() {
        EbkEditTextView view = field("wholeNumber", new NumberValidationConstraint(
                Constraint.Comparison.LessThanOrEqual, 100.0, "At most 100"));

        // 150 is above 100 and fails; 100 passes because LessThanOrEqual includes the bound.
        assertFalse(validate(view, "150"));
        assertEquals("At most 100", errorLabel(view).getText().toString());

        assertTrue(validate(view, "100"));
    }

    @Test
    public void regexConstraintNeedsTheWholeTextToMatch() {
        EbkEditTextView view = field(null, new RegexValidationConstraint(
                Pattern.compile("[A-Z]{3}"), "Three capital letters"));

        // "ABCD" contains three capitals but is rejected, so a match of part of the text is not
        // enough.
        assertFalse(validate(view, "ABCD"));
        assertEquals("Three capital letters", errorLabel(view).getText().toString());

        assertTrue(validate(view, "ABC"));
    }

    @Test
    public void validatorListStopsAtTheFirstFailingConstraint() {
        EbkEditTextView view = field(null,
                new LengthValidationConstraint(Constraint.Comparison.LessThanOrEqual, 5, "Too long"),
                new RegexValidationConstraint(Pattern.compile("[a-z]*"), "Lower case only"));

        // "ABCDEFG" is 7 characters and not lower case, yet only "Too long" is collected. "ABC"
        // passes the length rule and fails only the regex. "abc" passes both rules.
        assertFalse(validate(view, "ABCDEFG"));
        assertEquals(Arrays.asList("Too long"), view.getGenericValidator().getErrors());
        assertEquals("Too long", errorLabel(view).getText().toString());

        assertFalse(validate(view, "ABC"));
        assertEquals(Arrays.asList("Lower case only"), view.getGenericValidator().getErrors());

        assertTrue(validate(view, "abc"));
    }

    @Test
    public void anEditTextWithNoCallbackYetTakesFocus() {
        // Set as the content view so that the field is attached to a window before it is asked to
        // take focus.
        EbkEditText field = new EbkEditText(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(field);
        View text = field.findViewById(UiComponentIds.floating_label_edit_text);

        assertTrue(text.requestFocus());
        assertTrue(text.isFocused());
    }
}
