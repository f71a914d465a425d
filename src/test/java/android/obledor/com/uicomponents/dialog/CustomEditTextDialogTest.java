/*
 * Shows CustomEditTextDialog with a constraint that needs more than zero characters and presses
 * confirm on an empty field. The test then checks that nothing is recorded, that the fragment is
 * still found under its tag, and what the error label shows. It then sets a value and confirms
 * again, expecting exactly that value to be recorded.
 */
package android.obledor.com.uicomponents.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * CustomEditTextDialog keeps itself open and does not report an empty value.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomEditTextDialogTest {

    /**
     * Static because the static nested callback writes to it, so the test clears it first to drop
     * entries from earlier runs in the same JVM.
     */
    static final List<String> confirmed = new ArrayList<>();

    /**
     * Records each confirmed value; onCancel records nothing.
     */
    static class RecordingCallback implements CustomEditTextDialog.DialogCallback {
        @Override
        public void onConfirm(String text) {
            confirmed.add(text);
        }

        @Override
        public void onCancel() {
        }
    }

    @Test
    public void emptyValueIsRefusedAndTheDialogStaysOpen() {
        confirmed.clear();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fifth argument, "Enter a nickname", is the text the error label is later expected to
        // show.
        CustomEditTextDialog dialog = CustomEditTextDialog.newInstance(EbkEditText.InputType.anyString,
                "Nickname", null, "Nickname", "Enter a nickname", "Save", "Cancel", new RecordingCallback());
        ArrayList<Constraint> constraints = new ArrayList<>();
        // A length of 0 fails GreaterThan 0; "Rainy day" (9 characters) passes.
        constraints.add(new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, "Required"));
        dialog.setGenericValidator(new ConstraintValidator(constraints));
        dialog.show(activity.getSupportFragmentManager(), CustomEditTextDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.confirmButton.findViewById(UiComponentIds.ebkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed.isEmpty());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CustomEditTextDialog.TAG));
        TextView error = dialog.inputEditText.findViewById(UiComponentIds.custom_edit_text_label_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The label shows the text passed to newInstance, not the constraint's "Required".
        assertEquals("Enter a nickname", error.getText().toString());

        dialog.inputEditText.setText("Rainy day");
        dialog.confirmButton.findViewById(UiComponentIds.ebkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One entry only: the empty attempt added nothing.
        assertEquals(List.of("Rainy day"), confirmed);
    }
}
