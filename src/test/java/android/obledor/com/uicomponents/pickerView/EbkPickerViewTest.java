/*
 * Builds an EbkPickerView in code with a pickerType attribute and three items (Chequing, Savings,
 * Credit) and makes it the activity's content. The tests check the label and getSelectedPositions
 * after a choice. Choices are made by selectOption, or by clicking the main layout to open the
 * PickerDialogFragment found under EbkPickerView.TAG and clicking rows of its list. A
 * single-choice tap closes the dialog, while multiple choices are reported only when the select
 * button is pressed. A clear-all while a search filters the list must also uncheck rows the filter
 * hides.
 */
package android.obledor.com.uicomponents.pickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import ca.com.melvono.celero.R;

/**
 * Choosing items in EbkPickerView, directly and through its PickerDialogFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class EbkPickerViewTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private EbkPickerView picker(String pickerType) {
        EbkPickerView picker = new EbkPickerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pickerType, pickerType)
                .addAttribute(R.attr.pickerFloatingLabelText, "Account")
                .build());
        picker.setListItems(new ArrayList<>(Arrays.asList(
                new SelectionItem("Chequing"), new SelectionItem("Savings"), new SelectionItem("Credit"))));
        // Attached as content so clicks reach it and its dialog uses this activity's fragment
        // manager.
        activity.setContentView(picker);
        return picker;
    }

    private static TextView label(EbkPickerView picker) {
        return picker.findViewById(UiComponentIds.picker_label_tv);
    }

    private PickerDialogFragment openDialog(EbkPickerView picker) {
        picker.findViewById(UiComponentIds.picker_main_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click opened no dialog under that tag.
        return (PickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(EbkPickerView.TAG);
    }

    private static RecyclerView list(PickerDialogFragment dialog) {
        SuperRecyclerView list = dialog.getView().findViewById(UiComponentIds.picker_dialog_super_recycler_view);
        RecyclerView recyclerView = list.getRecyclerView();
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    @Test
    public void selectOptionShowsTheChosenItemInTheLabel() {
        EbkPickerView picker = picker("singleOption");

        // Positions count from 0, so 1 is Savings.
        picker.selectOption(1);

        assertEquals("Savings", label(picker).getText().toString());
        assertEquals(View.VISIBLE, label(picker).getVisibility());
        assertEquals(Arrays.asList(1), picker.getSelectedPositions());
    }

    @Test
    public void singleChoiceDialogReportsTheTappedItemAndCloses() {
        EbkPickerView picker = picker("singleOption");
        PickerDialogFragment dialog = openDialog(picker);

        // Position 2 is Credit.
        list(dialog).findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Credit", label(picker).getText().toString());
        assertEquals(Arrays.asList(2), picker.getSelectedPositions());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(EbkPickerView.TAG));
    }

    @Test
    public void multiChoiceDialogReportsTheCheckedItemsOnConfirm() {
        EbkPickerView picker = picker("multiOption");
        PickerDialogFragment dialog = openDialog(picker);
        RecyclerView list = list(dialog);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Checking rows alone does not fill the label; it stays hidden until confirm.
        assertFalse(label(picker).getVisibility() == View.VISIBLE);

        dialog.getView().findViewById(UiComponentIds.picker_dialog_select_button)
                .findViewById(UiComponentIds.ebkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen items are joined with ", " in position order: 0 and 2 give "Chequing,
        // Credit".
        assertEquals("Chequing, Credit", label(picker).getText().toString());
        assertEquals(Arrays.asList(0, 2), picker.getSelectedPositions());
        // Any of the three states counts as the dialog closing.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void clearAllAfterASearchAlsoUnchecksTheItemsTheSearchHid() {
        EbkPickerView picker = picker("multiOption");
        picker.setShowSearchBar(true);
        picker.setShowSelectAllButton(true);
        PickerDialogFragment dialog = openDialog(picker);
        // Chequing is checked before the search.
        list(dialog).findViewHolderForAdapterPosition(0).itemView.performClick();

        // Chequing does not contain "sav", so the search leaves its checked row out of the list
        // before clear all.
        dialog.searchEditText.setText("sav");
        dialog.clearAllButton.findViewById(UiComponentIds.ebkButton).performClick();
        dialog.getView().findViewById(UiComponentIds.picker_dialog_select_button)
                .findViewById(UiComponentIds.ebkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Empty: clear all also removed the check from the row the search hid.
        assertEquals(Arrays.asList(), picker.getSelectedPositions());
    }
}
