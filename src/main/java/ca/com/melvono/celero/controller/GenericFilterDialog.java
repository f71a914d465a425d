/*
 * Builds a filter dialog from a list of filter descriptors, draws one input row per descriptor,
 * and returns the user's choices through a callback. The static factories pack the callback,
 * descriptors and display options into the fragment arguments. onCreate unpacks them into fields,
 * onCreateView sets up the title and the apply and clear buttons, and onViewCreated draws the rows
 * through constructFilter. On apply, getDataFromFilter reads each row back by its child position
 * into a result list. That pass also fills the shared date and error fields that dateValidations
 * and the apply handler check next. Only when every check passes does the callback fire and the
 * dialog close.
 */
package ca.com.melvono.celero.controller;

import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.components.DialogContainer;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Runs as a dialog fragment: arguments are read in onCreate, the frame is built in onCreateView
 * and the rows are drawn in onViewCreated. The fields below are shared between the row builder,
 * the data collector and the validators.
 */
public class GenericFilterDialog extends DialogContainer {
    public static String TAG = GenericFilterDialog.class.getSimpleName();

    /**
     * Each constant is a distinct value used as a case label in both constructFilter and
     * getDataFromFilter, and is copied into each result's filter type. A new type needs a case in
     * both switches. Without one, the builder stops at that row and the collector returns an empty
     * list.
     */
    public static final int INPUT_TYPE_STRING = 136598;
    public static final int INPUT_TYPE_AMOUNT_RANGE = 678968;
    public static final int INPUT_TYPE_AMOUNT = 678969;
    public static final int INPUT_TYPE_PAY_BILLS = 678970;
    public static final int INPUT_TYPE_STATEMENT = 678971;
    public static final int INPUT_TYPE_DATE_RANGE = 654986;
    public static final int INPUT_TYPE_DATE = 654987;
    public static final int INPUT_TYPE_SPINNER = 659874;
    public static final int INPUT_TYPE_PICKER = 679023;
    public static final int INPUT_TYPE_SECTION_TITLE = 679025;
    public static final int INPUT_TYPE_MULTICHOICE = 216679;
    public static final int INPUT_TYPE_RADIO_GROUP = 235341;
    public static final int INPUT_TYPE_SECTION = 216670;

    /**
     * These are matched, with exact case, against the selected statement option's text in
     * filterSelected and in the statement branch of getDataFromFilter. They must equal entries of
     * the statement_filters string array for those branches to be taken.
     */
    private static final String AMOUNT = "Amount";
    private static final String DESCRIPTION = "Description";
    private static final String CONFIRMATION_NUMBER = "Confirmation number";
    private static final String CHEQUE_NUMBER = "Cheque number";

    /**
     * Argument bundle keys written by the factories and read back in onCreate.
     */
    private static final String FILTER_DIALOG_INTERFACE_TAG = "FILTER_DIALOG_INTERFACE_TAG";
    private static final String TITLE_TAG = "TITLE_TAG";
    private static final String FILTER_OBJECTS_TAG = "FILTER_OBJECTS_TAG";
    private static final String BUTTON_TEXT_TAG = "BUTTON_TEXT_TAG";
    private static final String WITH_CLEAR_TAG = "WITH_CLEAR_TAG";
    private static final String IS_SCHEDULED_ORDERS_TAG = "IS_SCHEDULED_ORDERS_TAG";
    private static final String DEFAULT_FILTER_OBJECTS_TAG = "DEFAULT_FILTER_OBJECTS_TAG";

    /**
     * Holds the drawn rows. Child i is the view for filterObjects item i, and getDataFromFilter
     * depends on that position match to find each row's widgets.
     */
    private LinearLayout filterObjectsContainerLL;

    /**
     * Callback read from the arguments, called with the collected results only after all
     * validations pass.
     */
    private GenericFilterDialogInterface genericFilterDialogInterface;
    private String title;
    /**
     * Descriptors for the rows drawn on first display, and the list that getDataFromFilter walks
     * when collecting results.
     */
    private List<GenericFilterObject> filterObjects;
    private String buttonText;
    /**
     * Descriptors the Clear button redraws from. When no defaults were passed, this is the same
     * list object as filterObjects.
     */
    private List<GenericFilterObject> defaultFilterObjects;

    /**
     * Assigned only when a pay-bills row is built, and read when that row's data is collected.
     * They stay null if the descriptors hold no such row.
     */
    private CeleroPickerView payBillsPayToPicker;
    private CeleroPickerView payBillsDate;
    /**
     * Assigned when a date-range row is built, so the collector and dateValidations can reach the
     * start and end pickers directly.
     */
    private CeleroPickerView pickerStartDate;
    private CeleroPickerView pickerEndDate;
    /**
     * Count of failed pay-bills checks from the latest collection pass. It is reset there, and the
     * apply handler only proceeds when it is 0.
     */
    private int inputPaymentNumberOfErrors;
    private CeleroAmountEditText payBillsAmount;
    private TopAlertView topAlertView;
    /**
     * Set only when a statement row is built. descriptionValidate checks it for null, so dialogs
     * without that row skip the description check.
     */
    private CeleroEditText statementFilterDescription;

    /**
     * When true, dateValidations skips the end-date-after-today check, so a range may reach into
     * the future.
     */
    private Boolean isScheduledOrders = false;
    private Boolean withClear = false;

    /**
     * Display-format strings of the chosen range, written by the date-range branch of
     * getDataFromFilter. They stay null until a range is collected, and dateValidations only
     * compares them when both are set.
     */
    private String startDate = null;
    private String endDate = null;

    /**
     * Extends Serializable because the factories store the callback in the argument Bundle with
     * putSerializable.
     */
    public interface GenericFilterDialogInterface extends Serializable {
        /**
         * The result list holds one entry per collected row, in row order.
         */
        void onSearchClicked(ArrayList<GenericFilterResult> result);
    }

    /**
     * Stores only the callback and the descriptors. Title and button text stay null, so the cancel
     * string becomes the title, and withClear and isScheduledOrders read back as false. The dialog
     * is returned, not shown.
     */
    public static GenericFilterDialog showGenericFilter(FragmentActivity activity, GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> items) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Same as the basic factory, plus a title string for the header.
     */
    public static GenericFilterDialog showGenericFilter(FragmentActivity activity, GenericFilterDialogInterface genericFilterDialogInterface, String title, ArrayList<GenericFilterObject> items) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        b.putString(TITLE_TAG, title);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Adds the Clear button flag, the scheduled-orders flag and a separate default list for Clear.
     * isScheduledOrders is stored as a serialized Boolean, and onCreate still reads it back with
     * getBoolean because the stored object is a Boolean.
     */
    public static GenericFilterDialog showGenericFilter(FragmentActivity activity, GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> items, Boolean withClear, Boolean isScheduledOrders, ArrayList<GenericFilterObject> defaultFilterObjects) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        b.putBoolean(WITH_CLEAR_TAG, withClear);
        b.putSerializable(IS_SCHEDULED_ORDERS_TAG, isScheduledOrders);
        b.putSerializable(DEFAULT_FILTER_OBJECTS_TAG, defaultFilterObjects);
        dialog.setArguments(b);
        return dialog;
    }


    /**
     * Adds a title and the Clear button flag. Clear then redraws from filterObjects itself,
     * because no default list is passed.
     */
    public static GenericFilterDialog showGenericFilter(FragmentActivity activity, GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> items, String title, boolean withClear) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        b.putBoolean(WITH_CLEAR_TAG, withClear);
        b.putString(TITLE_TAG, title);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Like the title-and-clear factory, plus a custom label for the apply button.
     */
    public static GenericFilterDialog showGenericFilter(FragmentActivity activity, GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> items, String title, boolean withClear, String buttonText) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        b.putBoolean(WITH_CLEAR_TAG, withClear);
        b.putString(TITLE_TAG, title);
        b.putString(BUTTON_TEXT_TAG, buttonText);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Sets title and apply-button text without the Clear button.
     */
    public static GenericFilterDialog showGenericFilter(GenericFilterDialogInterface genericFilterDialogInterface, String title, String buttonText, ArrayList<GenericFilterObject> items) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        b.putString(TITLE_TAG, title);
        b.putString(BUTTON_TEXT_TAG, buttonText);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Same stored arguments as the first factory, for callers without an activity reference.
     */
    public static GenericFilterDialog showGenericFilter(GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> items) {
        GenericFilterDialog dialog = new GenericFilterDialog();
        Bundle b = new Bundle();
        b.putSerializable(FILTER_DIALOG_INTERFACE_TAG, genericFilterDialogInterface);
        b.putSerializable(FILTER_OBJECTS_TAG, items);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Runs after the dialog window exists, so getDialog().getWindow() can take the slide-up
     * animation style here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up slide animations
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set in onCreate, before the dialog is created, so the frameless theme
        // applies.
        super.onCreate(savedInstanceState);
        // Setup dialog style and theme
        setStyle(STYLE_NO_FRAME, R.style.MyDialogFragment);

        // Without arguments every field keeps its initial value. filterObjects then stays null,
        // and constructFilter cannot draw rows from it.
        if (getArguments() != null) {
            Bundle b = getArguments();
            if (b.getSerializable(FILTER_DIALOG_INTERFACE_TAG) != null) {
                genericFilterDialogInterface = (GenericFilterDialogInterface) b.getSerializable(FILTER_DIALOG_INTERFACE_TAG);
            }
            if (b.getString(TITLE_TAG) != null) {
                title = b.getString(TITLE_TAG);
            }
            if (b.getSerializable(FILTER_OBJECTS_TAG) != null) {
                filterObjects = (List<GenericFilterObject>) b.getSerializable(FILTER_OBJECTS_TAG);
            }
            if (b.getString(BUTTON_TEXT_TAG) != null) {
                buttonText = b.getString(BUTTON_TEXT_TAG);
            }
            // getBoolean yields false when the key is absent, so factories that omit these flags
            // get no Clear button and keep the future-date check.
            withClear = b.getBoolean(WITH_CLEAR_TAG);
            isScheduledOrders = b.getBoolean(IS_SCHEDULED_ORDERS_TAG);
            // Falling back to filterObjects makes Clear redraw the same descriptors the dialog
            // opened with.
            if (b.getSerializable(DEFAULT_FILTER_OBJECTS_TAG) != null) {
                defaultFilterObjects = (List<GenericFilterObject>) b.getSerializable(DEFAULT_FILTER_OBJECTS_TAG);
            } else {
                defaultFilterObjects = filterObjects;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the outer container view. This dialog's own layout is inflated
        // separately and added into containerViewGroup further down.
        final View dialogContainerView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, so it is only attached by the explicit addView into
        // the container below.
        SuperRelativeLayout dialogView = (SuperRelativeLayout) inflater.inflate(R.layout.generic_filter_dialog_layout, container, false);
        // The inflated layout starts with its loading overlay hidden, since the dialog shows the
        // form at once.
        dialogView.hideLoadingView();
        //Add the listener to the container so the keyboard will close if touch outside a edittext
        dialogView.findViewById(R.id.generic_filter_root_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        //Setting the title, in case the title is empty use the cancel text
        if(!StringUtils.isEmpty(title)){
            titleTextView.setText(title);
        }else {
            titleTextView.setText(getString(R.string.celero_cancel));
        }



        // The default apply label comes from the layout. It is replaced only when a non-empty
        // buttonText was passed.
        Button applyBt = dialogView.findViewById(R.id.generic_filter_dialog_apply_bt);

        if (!TextUtils.isEmpty(buttonText)) {
            applyBt.setText(buttonText);
        }

        // Reset so a rebuilt view does not carry an error count from an earlier pass.
        inputPaymentNumberOfErrors = 0;

        applyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collection must run first. It fills startDate, endDate and
                // inputPaymentNumberOfErrors, which the checks on the next line read.
                final ArrayList<GenericFilterResult> result = getDataFromFilter();

                // The check chains with short-circuit &&. A date-range error stops
                // descriptionValidate from running, so its field error shows only on a later tap
                // once the dates pass. The dialog closes only after the callback has been called.
                if (!dateValidations() && !descriptionValidate() && inputPaymentNumberOfErrors == 0) {
                    genericFilterDialogInterface.onSearchClicked(result);
                    dismiss();
                }
            }
        });

        // The Clear button stays hidden in the layout unless the flag is set, so its listener is
        // attached only here.
        if (withClear) {
            Button clearBt = dialogView.findViewById(R.id.generic_filter_dialog_clear_bt);
            clearBt.setVisibility(View.VISIBLE);
            clearBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear only redraws the rows from the defaults. It neither calls the callback
                    // nor closes the dialog.
                    constructFilter(defaultFilterObjects);
                }
            });
        }

        // Looked up here because onViewCreated, which runs after this method, draws the rows into
        // this container.
        filterObjectsContainerLL = dialogView.findViewById(R.id.generic_filter_dialog_container_ll);


        // The inner layout goes into the container made by the parent, and that outer view is what
        // the fragment returns.
        containerViewGroup.addView(dialogView);
        containerViewGroup.invalidate();
        return dialogContainerView;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the view is still attached, before the parent tears it
        // down.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows are drawn here because the container view now exists.
        constructFilter(filterObjects);
    }

    /**
     * The lowercase names are the category strings used by the statement filter. For example,
     * Billpayments becomes "billpayments". getIndexForCategory and getDataFromFilter both derive
     * their strings from this enum.
     */
    public enum TransactionFilterCategory {
        Deposits, Checks, Withdrawals, Billpayments, Description, Amount, Chequenumber, Confirmationnumber
    }

    /**
     * Draws one child view per descriptor into the container, in list order. The pay-bills,
     * date-range and statement branches also store their widgets in fields for later collection
     * and validation.
     */
    private void constructFilter(List<GenericFilterObject> filterObjects) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Clearing first lets Clear redraw without doubling the rows, and keeps child positions
        // equal to list positions.
        filterObjectsContainerLL.removeAllViews();

        for (int arrayIndex = 0; arrayIndex < filterObjects.size(); arrayIndex++) {
            GenericFilterObject object = filterObjects.get(arrayIndex);
            // A category string overrides selectedItemIndex with its position from
            // getIndexForCategory, which the spinner, radio and statement branches then use. An
            // unknown category gives -1.
            if (object.category != null) {
                object.selectedItemIndex = getIndexForCategory(object.category);
            }
            LinearLayout stringBasedView;
            EbkEditTextView editText;
            LinearLayout radioBasedView;
            LinearLayout amountBasedView;
            CeleroAmountEditText amountRangeEditText;
            LinearLayout amountRangeBasedView;
            LinearLayout dateRangeBasedView;

            switch (object.inputType) {
                // The section row's background comes from object.color, and its label shows
                // titleText or is hidden when that is empty.
                case INPUT_TYPE_SECTION:
                    // Section View
                    LinearLayout sectionBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_section_layout, filterObjectsContainerLL, false);
                    View sectionWhiteView = sectionBasedView.findViewById(R.id.generic_filter_dialog_section_white_header_view);
                    View sectionGrayView = sectionBasedView.findViewById(R.id.generic_filter_dialog_section_gray_header_view);
                    sectionWhiteView.setVisibility(View.VISIBLE);
                    // The grey header band is hidden only when the section is the first row, so it
                    // appears only between earlier rows and a later section.
                    if (arrayIndex == 0) {
                        sectionGrayView.setVisibility(View.GONE);
                    } else {
                        sectionGrayView.setVisibility(View.VISIBLE);
                    }
                    sectionBasedView.setBackgroundColor(object.color);

                    TextView sectionTitle = sectionBasedView.findViewById(R.id.generic_filter_dialog_section_label_tv);
                    if (TextUtils.isEmpty(object.titleText)) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setText(object.titleText);
                    }
                    filterObjectsContainerLL.addView(sectionBasedView);
                    break;
                case INPUT_TYPE_DATE_RANGE:
                    // Date Range View
                    dateRangeBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_date_range_layout, filterObjectsContainerLL, false);

                    // A non-empty titleText replaces the dialog's header title, not a label inside
                    // the row.
                    if (!TextUtils.isEmpty(object.titleText)) {
                        titleTextView.setText(object.titleText);
                    }

                    pickerStartDate = dateRangeBasedView.findViewById(R.id.generic_filter_dialog_date_start_date_picker);
                    pickerEndDate = dateRangeBasedView.findViewById(R.id.generic_filter_dialog_date_end_date_picker);

                    // A value of 0 from the display-string parse counts as no preset, and the
                    // picker keeps its default.
                    if(DateUtils.getMillisFromDisplayString(object.startValue) != 0) {
                        pickerStartDate.setSelectedDate(new Date(DateUtils.getMillisFromDisplayString(object.startValue)));
                    }

                    // The minimum date, when given, bounds both pickers. The maximum is always
                    // today for both, so neither can pick a future day.
                    if(object.minDate != null) {
                        pickerStartDate.setMinDate(object.minDate);
                        pickerEndDate.setMinDate(object.minDate);
                    }
                    pickerStartDate.setMaxDate(new Date());
                    pickerStartDate.setPickerFloatingLabelText(object.firstOptionLabel);
                    pickerStartDate.refreshUI();

                    if(DateUtils.getMillisFromDisplayString(object.endValue) != 0) {
                        pickerEndDate.setSelectedDate(new Date(DateUtils.getMillisFromDisplayString(object.endValue)));
                    }
                    pickerEndDate.setMaxDate(new Date());
                    pickerEndDate.setPickerFloatingLabelText(object.secondOptionLabel);
                    pickerEndDate.refreshUI();
                    filterObjectsContainerLL.addView(dateRangeBasedView);
                    break;

                case INPUT_TYPE_AMOUNT_RANGE:
                    // Amount Range View
                    amountRangeBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_amount_range_layout, filterObjectsContainerLL, false);
                    CeleroAmountEditText amountRangeEditTextMin = amountRangeBasedView.findViewById(R.id.generic_filter_dialog_amount_min_cetv);
                    // Each amount field gets its own formatting watcher, built for that field.
                    amountRangeEditTextMin.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountRangeEditTextMin));
                    amountRangeEditTextMin.setLabelText(object.firstOptionLabel);
                    amountRangeEditTextMin.setText(object.startValue);

                    amountRangeEditText = amountRangeBasedView.findViewById(R.id.generic_filter_dialog_amount_max_cetv);
                    amountRangeEditText.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountRangeEditText));
                    amountRangeEditText.setLabelText(object.secondOptionLabel);
                    amountRangeEditText.setText(object.endValue);
                    filterObjectsContainerLL.addView(amountRangeBasedView);
                    break;

                case INPUT_TYPE_AMOUNT:
                    // Amount View
                    amountBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_amount_layout, filterObjectsContainerLL, false);
                    CeleroAmountEditText amountEditText = amountBasedView.findViewById(R.id.generic_filter_dialog_amount_cetv);
                    amountEditText.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountEditText));
                    amountEditText.setLabelText(object.firstOptionLabel);
                    amountEditText.setText(object.startValue);
                    filterObjectsContainerLL.addView(amountBasedView);
                    break;

                case INPUT_TYPE_MULTICHOICE:
                    // Multichoice
                    LinearLayout pickerBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_default_layout, filterObjectsContainerLL, false);
                    CeleroPickerView pickerBasedViewPicker = pickerBasedView.findViewById(R.id.generic_filter_dialog_picker);
                    ArrayList<SelectionItem> adapterItems = new ArrayList<>();

                    for (int arrayIt = 0; arrayIt < object.itemsNameList.size(); arrayIt++) {
                        adapterItems.add(new SelectionItem(object.itemsNameList.get(arrayIt)));
                    }

                    Integer[] selectedItemsArray = object.selectedItemsIndexArray;
                    // Indexes past the end are skipped. For example, with three names and selected
                    // [0, 2, 5], the first and third options are checked and 5 is ignored.
                    if (selectedItemsArray != null && selectedItemsArray.length != 0) {
                        for (Integer selectedIndex : selectedItemsArray) {
                            if (selectedIndex < adapterItems.size())
                                adapterItems.get(selectedIndex).isChecked = true;
                        }
                    }

                    // Multi-select mode with a select-all button. Labels and the option list must
                    // be set before refreshUI redraws the picker.
                    pickerBasedViewPicker.setPickerType(EbkPickerView.PickerType.multiOption);
                    pickerBasedViewPicker.setShowSelectAllButton(true);
                    pickerBasedViewPicker.setListItems(adapterItems);
                    pickerBasedViewPicker.setPickerFloatingLabelText(object.titleText);
                    pickerBasedViewPicker.setPickerDialogToolbarTitle(object.titleText);
                    pickerBasedViewPicker.refreshUI();

                    filterObjectsContainerLL.addView(pickerBasedView);
                    break;
                case INPUT_TYPE_SPINNER:
                    // DropDown View
                    LinearLayout spinnerBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_default_layout, filterObjectsContainerLL, false);
                    CeleroPickerView spinnerBasedViewPicker = spinnerBasedView.findViewById(R.id.generic_filter_dialog_picker);
                    ArrayList<SelectionItem> spinnerItems = new ArrayList<>();

                    for (int i = 0; i < object.itemsNameList.size(); i++) {
                        if (object.selectedItemIndex != null && object.selectedItemIndex == i) {
                            SelectionItem item = new SelectionItem(object.itemsNameList.get(i), true);
                            spinnerItems.add(item);
                        } else {
                            SelectionItem initialItem = new SelectionItem(object.itemsNameList.get(i));
                            spinnerItems.add(initialItem);
                        }
                    }

                    spinnerBasedViewPicker.setPickerType(EbkPickerView.PickerType.singleOption);
                    spinnerBasedViewPicker.setListItems(spinnerItems);
                    spinnerBasedViewPicker.setPickerFloatingLabelText(object.titleText);
                    spinnerBasedViewPicker.setPickerDialogToolbarTitle(object.titleText);

                    spinnerBasedViewPicker.refreshUI();

                    filterObjectsContainerLL.addView(spinnerBasedView);
                    break;

                case INPUT_TYPE_PICKER:
                    // Picker View
                    LinearLayout newPickerBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_layout, filterObjectsContainerLL, false);
                    CeleroPickerView newPickerBasedViewPicker = newPickerBasedView.findViewById(R.id.generic_filter_dialog_picker);

                    newPickerBasedViewPicker.setPickerFloatingLabelText(object.titleText);
                    newPickerBasedViewPicker.setPickerDialogToolbarTitle(object.titleText);
                    newPickerBasedViewPicker.setPickerType(object.pickerType);
                    newPickerBasedViewPicker.getPickerLabel().setText(object.pickerLabel);

                    newPickerBasedViewPicker.setListItems(object.pickerAdapterItemsIdList);
                    // Date pickers are preset from object.date. List pickers with options get an
                    // initial selection from the branch below.
                    if(object.pickerType == EbkPickerView.PickerType.date) {
                        newPickerBasedViewPicker.setSelectedDate(object.date);
                    } else if(CollectionUtils.isNotEmpty(object.pickerAdapterItemsIdList)) {
                        // An empty startValue selects the first option. Otherwise the first option
                        // already marked checked is selected, and if none is checked nothing is
                        // selected.
                        if (!StringUtils.isNotEmpty(object.startValue)) {
                            newPickerBasedViewPicker.selectOption(0);
                        } else {
                            for(int i = 0; i < object.pickerAdapterItemsIdList.size(); i++) {
                                if(object.pickerAdapterItemsIdList.get(i).isChecked) {
                                    newPickerBasedViewPicker.selectOption(i);
                                    break;
                                }
                            }
                        }
                    }

                    filterObjectsContainerLL.addView(newPickerBasedView);
                    break;

                case INPUT_TYPE_STRING:
                    // String View
                    stringBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_string_layout, filterObjectsContainerLL, false);
                    editText = stringBasedView.findViewById(R.id.generic_filter_dialog_string_cetv);
                    editText.setLabelText(object.titleText);
                    editText.setText(object.firstOptionLabel);
                    filterObjectsContainerLL.addView(stringBasedView);
                    break;

                case INPUT_TYPE_SECTION_TITLE:
                    // Section Title View
                    LinearLayout sectionTitleBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_section_title_layout, filterObjectsContainerLL, false);
                    TextView sectionTextView = sectionTitleBasedView.findViewById(R.id.generic_filter_dialog_section_title_label_tv);
                    if (TextUtils.isEmpty(object.titleText)) {
                        sectionTextView.setVisibility(View.GONE);
                    } else {
                        sectionTextView.setText(object.titleText);
                    }
                    filterObjectsContainerLL.addView(sectionTitleBasedView);
                    break;

                case INPUT_TYPE_RADIO_GROUP:
                    // Radio Group View
                    radioBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_radio_group_layout, filterObjectsContainerLL, false);
                    TextView radioTitle = radioBasedView.findViewById(R.id.generic_filter_dialog_radio_title_tv);
                    radioTitle.setText(object.titleText);
                    radioTitle.setVisibility(View.VISIBLE);
                    RadioButton radioButton1 = radioBasedView.findViewById(R.id.generic_filter_dialog_radio_first_rb);
                    RadioButton radioButton2 = radioBasedView.findViewById(R.id.generic_filter_dialog_radio_second_rb);
                    // The layout labels are kept unless a non-empty label is given. Both labels
                    // must be non-null because equals is called on them.
                    if (!object.firstOptionLabel.equals("")) {
                        radioButton1.setText(object.firstOptionLabel);
                    }
                    if (!object.secondOptionLabel.equals("")) {
                        radioButton2.setText(object.secondOptionLabel);
                    }
                    // Only an index of exactly 0 checks the first button. A null, a -1 from an
                    // unknown category, or any other value checks the second, so one button is
                    // always checked.
                    if (object.selectedItemIndex != null && object.selectedItemIndex == 0) {
                        radioButton1.setChecked(true);
                        radioButton2.setChecked(false);
                    } else {
                        radioButton1.setChecked(false);
                        radioButton2.setChecked(true);
                    }
                    filterObjectsContainerLL.addView(radioBasedView);
                    break;
                case INPUT_TYPE_PAY_BILLS:
                    // Pay Bills View
                    LinearLayout rootBasedView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_pay_bills_add, filterObjectsContainerLL, false);
                    payBillsPayToPicker = rootBasedView.findViewById(R.id.generic_filter_dialog_pay_bills_pay_to);
                    payBillsAmount = rootBasedView.findViewById(R.id.generic_filter_dialog_pay_bills_amount);
                    payBillsAmount.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(payBillsAmount));
                    payBillsDate = rootBasedView.findViewById(R.id.generic_filter_dialog_pay_bills_date);

                    // Each payee option shows "name - account number". The option order follows
                    // mPayeesList, and the collector reports the chosen position as the payee.
                    if(object.mPayeesList != null) {
                        ArrayList<SelectionItem> payees = new ArrayList<>();
                        for (int i = 0; i < object.mPayeesList.size(); i++) {
                            PayeeObject payee = object.mPayeesList.get(i);
                            payees.add(new SelectionItem(payee.getPayeeName() + " - " + payee.getPayeeAccountNumber()));
                        }

                        payBillsPayToPicker.setListItems(payees);
                        payBillsPayToPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                            @Override
                            public void onTextChanged() {
                                ArrayList<SelectionItem> selectedItems = payBillsPayToPicker.getSelectedItems();
                                if (selectedItems != null && !selectedItems.isEmpty()) {
                                    String payee = selectedItems.get(0).description;
                                }
                            }
                        });
                        payBillsPayToPicker.setPickerFloatingLabelText(getString(R.string.pay_bills_generic_dialog_pay_to));
                    }

                    payBillsDate.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                        @Override
                        public void onTextChanged() {
                            ArrayList<SelectionItem> selectedItems = payBillsDate.getSelectedItems();
                            if (selectedItems != null && !selectedItems.isEmpty()) {
                                String date = selectedItems.get(0).description;
                            }
                        }
                    });
                    payBillsDate.setPickerFloatingLabelText(getString(R.string.pay_bills_generic_dialog_date));

                    // The date limits and any preset are applied only when the host activity
                    // provides a core date. The allowed range runs from that date to two years
                    // after it.
                    if(getActivity() instanceof PrivateActivityWithNavigation) {
                        Date coreDate = ((PrivateActivityWithNavigation) getActivity()).getCoreDate();
                        payBillsDate.setMinDate(coreDate);
                        payBillsDate.setMaxDate(MobileDateUtils.datePlusYears(coreDate, 2));

                        // Prefills the row from an earlier payment input: payee, amount and date.
                        if (object.getmPayBillsInput() != null) {
                            for (int i = 0; i < object.mPayeesList.size(); i++) {
                                // The payee is matched by account number with no break, so when
                                // several payees share a number the last one stays selected.
                                if (object.mPayeesList.get(i).getPayeeAccountNumber().equals(object.getmPayBillsInput().getPayee().getPayeeAccountNumber())) {
                                    payBillsPayToPicker.selectOption(i);
                                }
                            }
                            payBillsAmount.setText(object.getmPayBillsInput().getAmount());
                            // The stored date is in server format and is converted to a display
                            // date before it reaches the picker.
                            DateTime dt = DateUtils.convertServerDateToDisplayDate(object.getmPayBillsInput().getDate());
                            payBillsDate.setSelectedDate(dt.toDate());
                        } else {
                            // Without earlier input, the date starts at the core date.
                            payBillsDate.setSelectedDate(coreDate);
                        }
                    }

                    // Redraws the date picker so its bounds and selection show.
                    payBillsDate.refreshUI();
                    filterObjectsContainerLL.addView(rootBasedView);
                    break;
                case INPUT_TYPE_DATE:
                    // Date View
                    LinearLayout spinnerView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_picker_default_layout, filterObjectsContainerLL, false);
                    EbkPickerView pickerDate = spinnerView.findViewById(R.id.generic_filter_dialog_picker);
                    pickerDate.setPickerType(EbkPickerView.PickerType.date);
                    if(DateUtils.getMillisFromDisplayString(object.startValue) != 0) {
                        pickerDate.setSelectedDate(new Date(DateUtils.getMillisFromDisplayString(object.startValue)));
                    }
                    pickerDate.setPickerFloatingLabelText(object.firstOptionLabel);

                    filterObjectsContainerLL.addView(spinnerView);
                    break;
                case INPUT_TYPE_STATEMENT:
                    // Statement filter row: a picker of filter kinds, plus a description field
                    // that only some kinds show.
                    final LinearLayout statementView = (LinearLayout) inflater.inflate(R.layout.generic_filter_dialog_statement_layout, filterObjectsContainerLL, false);
                    final CeleroPickerView statementFilterPicker = statementView.findViewById(R.id.generic_filter_dialog_statement_filter);
                    statementFilterDescription = statementView.findViewById(R.id.generic_filter_dialog_statement_filter_description);
                    ArrayList<SelectionItem> filters = new ArrayList<>();

                    // The options come from the statement_filters string array, in array order.
                    for (String filterName : getResources().getStringArray(R.array.statement_filters)) {
                        filters.add(new SelectionItem(filterName));
                    }

                    statementFilterPicker.setListItems(filters);
                    // Each change of choice empties the description field first, so text typed for
                    // one kind does not carry over. filterSelected then decides whether the field
                    // is shown.
                    statementFilterPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                        @Override
                        public void onTextChanged() {
                            statementFilterDescription.setText("");
                            filterSelected(statementFilterPicker);
                        }
                    });

                    // Description input is capped at 30 characters.
                    statementFilterDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

                    // The given index restores the earlier choice and its text. Without one, the
                    // first option is selected. selectOption fires the change listener, which
                    // clears the field, so the saved text is set after it.
                    if (object.selectedItemIndex != null) {
                        statementFilterPicker.selectOption(object.selectedItemIndex);
                        statementFilterDescription.setText(object.filterDescription);
                        statementFilterDescription.refreshUI();
                    } else {
                        statementFilterPicker.selectOption(0);
                    }

                    filterObjectsContainerLL.addView(statementView);
                    break;
                // An unknown type stops the whole build, so it and every later descriptor get no
                // row.
                default:
                    return;
            }
        }
    }

    /**
     * Returns true when there is an error. It depends on startDate and endDate from the latest
     * collection pass, which are set only when a date-range row exists, so pickerEndDate is
     * non-null whenever both are set.
     */
    private Boolean dateValidations() {
        Boolean error = false;
        // If either end is empty, no range check runs and the result is no error.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
            // A start after the end marks the end picker and skips the next check, so only one
            // error message shows.
            if (DateUtils.compareDates(startDate, endDate)) {
                error = true;
                pickerEndDate.showError(getResources().getString(R.string.filter_error_start_date_bigger_than_end_date));
            }
            // A future end date is an error only for ordinary filters. Scheduled orders may end
            // after today.
            if (DateUtils.compareDateWithTodaysDate(endDate) && !error && !isScheduledOrders) {
                error = true;
                pickerEndDate.showError(getResources().getString(R.string.filter_error_end_date_bigger_than_todays_date));
            }
        }
        return error;
    }

    /**
     * Returns true when there is an error. Only a visible description field is checked, and it
     * fails when empty. A hidden field, or a dialog without a statement row, passes.
     */
    private boolean descriptionValidate() {
        if (statementFilterDescription != null && statementFilterDescription.getVisibility() == View.VISIBLE) {
            boolean empty = TextUtils.isEmpty(statementFilterDescription.getText());
            if (empty) {
                statementFilterDescription.showErrorMessage(getString(R.string.generic_mandatory_field));
            }
            return empty;
        }
        return false;
    }

    /**
     * Shows the description field only for the kinds that need typed input. Every other option,
     * such as the category-only filters, leaves it hidden, and descriptionValidate then passes.
     */
    private void filterSelected(CeleroPickerView picker) {
        ArrayList<SelectionItem> selectedItems = picker.getSelectedItems();

        if (CollectionUtils.isEmpty(selectedItems)) {
            return;
        }

        // The field is hidden first so that a switch to a category-only option leaves it hidden.
        statementFilterDescription.setVisibility(View.GONE);

        // Amount input takes money values, Description takes any text, and both number kinds take
        // whole numbers only.
        switch (selectedItems.get(0).description) {
            case AMOUNT:
                showEditTextFilter(selectedItems.get(0).description, EbkEditText.InputType.amount);
                break;
            case DESCRIPTION:
                showEditTextFilter(selectedItems.get(0).description, EbkEditText.InputType.anyString);
                break;
            case CONFIRMATION_NUMBER:
            case CHEQUE_NUMBER:
                showEditTextFilter(selectedItems.get(0).description, EbkEditText.InputType.wholeNumber);
                break;
        }
    }

    /**
     * Walks filterObjects, finds each row's widgets by child position, and adds one result per
     * non-null descriptor. It also sets startDate, endDate and inputPaymentNumberOfErrors for the
     * checks the apply handler runs next.
     */
    private ArrayList<GenericFilterResult> getDataFromFilter() {
        ArrayList<GenericFilterResult> dataList = new ArrayList<>();
        // The collection walks filterObjects even when the rows were last drawn from
        // defaultFilterObjects by Clear.
        List<GenericFilterObject> items = filterObjects;

        for (int arrayIt = 0; arrayIt < items.size(); arrayIt++) {
            GenericFilterObject object = items.get(arrayIt);
            if (object != null) {
                // Child position i must belong to descriptor i, as drawn by constructFilter.
                View view = filterObjectsContainerLL.getChildAt(arrayIt);
                EbkEditTextView editText;
                EbkPickerView picker;

                // Each result starts with filter type 0 and null values. A branch that sets
                // nothing, such as a failed pay-bills row, adds it unchanged.
                GenericFilterResult result = new GenericFilterResult(0, null, null);

                switch (object.inputType) {
                    case INPUT_TYPE_STRING:
                        // String View
                        editText = view.findViewById(R.id.generic_filter_dialog_string_cetv);
                        String resultText = editText.getText();
                        // An empty field becomes null, so callers can tell an unused filter from
                        // an empty string.
                        resultText = resultText.isEmpty() ? null:resultText;
                        result.setFilterType(INPUT_TYPE_STRING);
                        result.setResult(resultText);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_AMOUNT_RANGE:
                        // Amount Range View
                        String amountRangeFirst = ((EbkEditTextView) view.findViewById(R.id.generic_filter_dialog_amount_min_cetv)).getText();
                        String amountRangeSecond = ((EbkEditTextView) view.findViewById(R.id.generic_filter_dialog_amount_max_cetv)).getText();

                        amountRangeFirst = amountRangeFirst.isEmpty() ? null:amountRangeFirst;
                        amountRangeSecond = amountRangeSecond.isEmpty() ? null:amountRangeSecond;

                        ArrayList<String> amountRange = new ArrayList<>();
                        amountRange.add(amountRangeFirst);
                        amountRange.add(amountRangeSecond);

                        result.setFilterType(INPUT_TYPE_AMOUNT_RANGE);
                        result.setResult(amountRange);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_AMOUNT:
                        // Amount View
                        String resultAmount = ((CeleroAmountEditText) view.findViewById(R.id.generic_filter_dialog_amount_cetv)).getText();
                        // The dollar sign added by the amount formatter is removed before the
                        // value is reported, and an empty string becomes null.
                        resultAmount = resultAmount.replace("$","");
                        resultAmount = resultAmount.isEmpty() ? null:resultAmount;

                        ArrayList<String> amount = new ArrayList<>();
                        amount.add(resultAmount);

                        result.setFilterType(INPUT_TYPE_AMOUNT);
                        result.setResult(amount);
                        dataList.add(result);


                        break;
                    case INPUT_TYPE_MULTICHOICE:
                        // Multichoice
                        picker = view.findViewById(R.id.generic_filter_dialog_picker);
                        ArrayList<String> selectedIds = null;
                        Integer[] indexArray = null;

                        // Selected positions are mapped to itemsIdList entries, and their indexes
                        // are kept too. With positions [0, 2] and ids [a, b, c], the result is [a,
                        // c] with index [0, 2]. With no selection, or more selections than ids,
                        // both values stay null.
                        if ((CollectionUtils.isNotEmpty(picker.getSelectedPositions())  && picker.getSelectedPositions().size() <= object.itemsIdList.size())) {
                            selectedIds = new ArrayList<>();
                            indexArray = new Integer[picker.getSelectedPositions().size()];

                            for (int i = 0; i < picker.getSelectedPositions().size(); i++) {
                                indexArray[i] = picker.getSelectedPositions().get(i);
                                selectedIds.add(object.itemsIdList.get(picker.getSelectedPositions().get(i)));
                            }
                        }

                        result.setResultIndex(indexArray);
                        result.setResult(selectedIds);
                        result.setFilterType(INPUT_TYPE_MULTICHOICE);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_DATE:
                        // Date View
                        picker = view.findViewById(R.id.generic_filter_dialog_picker);
                        String selectedDate = null;
                        if (picker.getSelectedDate() != null) {
                            // The selected date is converted to display-format text, or left null
                            // when none is picked.
                            selectedDate = DateUtils.getDateStringToDisplay(new DateTime(picker.getSelectedDate()));
                        }

                        ArrayList<String> date = new ArrayList<>();
                        date.add(selectedDate);

                        result.setFilterType(INPUT_TYPE_DATE);
                        result.setResult(date);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_SPINNER:
                        // DropDown View
                        picker = (CeleroPickerView) view.findViewById(R.id.generic_filter_dialog_picker);

                        // Defaults to the first entry and index 0, then uses the picked position
                        // when there is one. Ids are reported when present. Otherwise the display
                        // names are reported.
                        if (CollectionUtils.isNotEmpty(object.itemsIdList)) {
                            result.setResult(object.itemsIdList.get(0));
                            result.setResultIndex(0);

                            if (picker.getSelectedPositions() !=null && !picker.getSelectedPositions().isEmpty()) {
                                result.setResult(object.itemsIdList.get(picker.getSelectedPositions().get(0)));
                                result.setResultIndex(picker.getSelectedPositions().get(0));
                            }
                        } else if (CollectionUtils.isNotEmpty(object.itemsNameList)) {
                            result.setResult(object.itemsNameList.get(0));
                            result.setResultIndex(0);

                            if (picker.getSelectedPositions() != null && !picker.getSelectedPositions().isEmpty()) {
                                result.setResult(object.itemsNameList.get(picker.getSelectedPositions().get(0)));
                                result.setResultIndex(picker.getSelectedPositions().get(0));
                            }
                        }

                        result.setFilterType(INPUT_TYPE_SPINNER);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_PICKER:
                        // Picker View
                        EbkPickerView newPickerBasedViewPicker = view.findViewById(R.id.generic_filter_dialog_picker);
                        // Single-option pickers report the shown label text and the first selected
                        // position. Date pickers report the selected Date object itself. Other
                        // picker types report no value.
                        if(object.pickerType == EbkPickerView.PickerType.singleOption && (CollectionUtils.isNotEmpty(object.pickerAdapterItemsIdList) ||
                                CollectionUtils.isNotEmpty(object.pickerAdapterItemsNameList))) {
                            result.setResult(newPickerBasedViewPicker.getPickerLabel().getText().toString());
                            result.setResultIndex(newPickerBasedViewPicker.getSelectedPositions().get(0));
                        } else if(EbkPickerView.PickerType.date.equals(object.pickerType)) {
                            result.setResult(newPickerBasedViewPicker.getSelectedDate());
                        }

                        result.setFilterType(INPUT_TYPE_PICKER);
                        dataList.add(result);
                        break;
                    case INPUT_TYPE_DATE_RANGE:
                        // Date Range View
                        startDate = null;
                        if (pickerStartDate.getSelectedDate() != null) {
                            startDate = DateUtils.getDateStringToDisplay(new DateTime(pickerStartDate.getSelectedDate()));
                        }

                        endDate = null;
                        if (pickerEndDate.getSelectedDate() != null) {
                            endDate = DateUtils.getDateStringToDisplay(new DateTime(pickerEndDate.getSelectedDate()));
                        }

                        ArrayList<String> dateRange = new ArrayList<>();
                        dateRange.add(startDate);
                        dateRange.add(endDate);
                        result.setFilterType(INPUT_TYPE_DATE_RANGE);
                        result.setResult(dateRange);

                        dataList.add(result);
                        break;

                    case INPUT_TYPE_SECTION_TITLE:
                        // Section Title View
                        TextView sectionTextView = view.findViewById(R.id.generic_filter_dialog_section_title_label_tv);
                        // Both section kinds report their label text, which can be empty when the
                        // title was hidden.
                        result.setResult(sectionTextView.getText().toString());
                        result.setFilterType(INPUT_TYPE_SECTION_TITLE);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_SECTION:
                        // Section View
                        TextView sectionTextView2 = view.findViewById(R.id.generic_filter_dialog_section_label_tv);
                        result.setResult(sectionTextView2.getText().toString());
                        result.setFilterType(INPUT_TYPE_SECTION);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_RADIO_GROUP:
                        // Radio Group
                        RadioButton radioButton1 = view.findViewById(R.id.generic_filter_dialog_radio_first_rb);
                        // 0 means the first button is checked and 1 means the second. The builder
                        // always checks one of them.
                        if (radioButton1.isChecked()) {
                            result.setResult(0);
                        } else {
                            result.setResult(1);
                        }
                        result.setFilterType(INPUT_TYPE_RADIO_GROUP);
                        dataList.add(result);

                        break;
                    case INPUT_TYPE_PAY_BILLS:
                        // Pay Bills View
                        payBillsAmount.refreshUI();

                        // Reset each pass, then raised once per missing part: payee, a valid
                        // amount, or date. The apply handler blocks the callback while it is above
                        // 0.
                        inputPaymentNumberOfErrors = 0;
                        if (payBillsPayToPicker.getSelectedItems() == null || payBillsPayToPicker.getSelectedItems().isEmpty()) {
                            payBillsPayToPicker.showError();
                            inputPaymentNumberOfErrors++;
                        }

                        if (!MobileViewUtils.validateAmountEditText(payBillsAmount, getString(R.string.pay_bills_generic_dialog_amount_error_message))) {
                            inputPaymentNumberOfErrors++;
                        }

                        if (payBillsDate.getSelectedDate() == null) {
                            payBillsDate.showError();
                            inputPaymentNumberOfErrors++;
                        }

                        // Only a fully valid row gets a value: [server-format date, payee position
                        // as text, amount text]. Otherwise the result is added with filter type 0
                        // and no value.
                        if (inputPaymentNumberOfErrors == 0) {
                            ArrayList<String> payBills = new ArrayList<>();
                            payBills.add(DateUtils.convertDisplayStartDateToServer(payBillsDate.getSelectedDate()));
                            // The payee is reported as its position in mPayeesList, not as a name
                            // or account number.
                            payBills.add(payBillsPayToPicker.getSelectedPositions().get(0).toString());
                            payBills.add(payBillsAmount.getText());
                            result.setFilterType(object.inputType);
                            result.setResult(payBills);
                        }
                        dataList.add(result);
                        break;
                    case INPUT_TYPE_STATEMENT:
                        // Statement
                        final CeleroEditText descriptionEditText = view.findViewById(R.id.generic_filter_dialog_statement_filter_description);

                        String amountValue = null;
                        String category = null;
                        String description = null;

                        ArrayList<SelectionItem> selectedItems = ((CeleroPickerView) view.findViewById(R.id.generic_filter_dialog_statement_filter)).getSelectedItems();
                        String selectedItemText;
                        String confirmationNumber = null;
                        String chequeNumber = null;

                        // The option text is matched against the string array ignoring case, but
                        // the inner switch compares the array entry with exact case. An entry not
                        // listed there leaves every value null.
                        if (CollectionUtils.isNotEmpty(selectedItems)) {
                            selectedItemText = selectedItems.get(0).description;

                            for (int index = 0; index < getResources().getStringArray(R.array.statement_filters).length; index++) {
                                String item = getResources().getStringArray(R.array.statement_filters)[index];

                                // For example, choosing Amount with "25.00" typed gives the list
                                // ["amount", null, "25.00", null, null].
                                if (item.equalsIgnoreCase(selectedItemText)) {
                                    switch (item) {
                                        case "Withdrawals only":
                                            category = TransactionFilterCategory.Withdrawals.name().toLowerCase();
                                            break;
                                        case "Deposits only":
                                            category = TransactionFilterCategory.Deposits.name().toLowerCase();
                                            break;
                                        case "Cheques only":
                                            category = TransactionFilterCategory.Checks.name().toLowerCase();
                                            break;
                                        case "Bill Payments only":
                                            category = TransactionFilterCategory.Billpayments.name().toLowerCase();
                                            break;
                                        case DESCRIPTION:
                                            category = TransactionFilterCategory.Description.name().toLowerCase();
                                            description = descriptionEditText.getText();
                                            break;
                                        case AMOUNT:
                                            category = TransactionFilterCategory.Amount.name().toLowerCase();
                                            amountValue = descriptionEditText.getText();
                                            break;
                                        case CHEQUE_NUMBER:
                                            category = TransactionFilterCategory.Chequenumber.name().toLowerCase();
                                            chequeNumber = descriptionEditText.getText();
                                            break;
                                        case CONFIRMATION_NUMBER:
                                            category = TransactionFilterCategory.Confirmationnumber.name().toLowerCase();
                                            confirmationNumber = descriptionEditText.getText();
                                            break;
                                    }

                                    break;
                                }
                            }
                        }

                        // The order is fixed as category, description, amount, cheque number,
                        // confirmation number. Unused places stay null.
                        ArrayList<String> statementFilters = new ArrayList<>();
                        statementFilters.add(category);
                        statementFilters.add(description);
                        statementFilters.add(amountValue);
                        statementFilters.add(chequeNumber);
                        statementFilters.add(confirmationNumber);

                        result.setResult(statementFilters);
                        result.setFilterType(INPUT_TYPE_STATEMENT);

                        dataList.add(result);
                        break;
                    default:
                        // An unknown type throws away everything gathered so far and returns an
                        // empty list.
                        return new ArrayList<>();
                }
            }
        }
        return dataList;
    }

    /**
     * Maps a category string to its position in this list, and that position becomes
     * selectedItemIndex. For example, "amount" gives 1 and "withdrawals" gives 8. An unknown
     * string gives -1, which indexOf returns when there is no match.
     */
    private Integer getIndexForCategory(String category) {
        List<String> values = Arrays.asList("",
                TransactionFilterCategory.Amount.name().toLowerCase(),
                TransactionFilterCategory.Billpayments.name().toLowerCase(),
                TransactionFilterCategory.Checks.name().toLowerCase(),
                TransactionFilterCategory.Chequenumber.name().toLowerCase(),
                TransactionFilterCategory.Confirmationnumber.name().toLowerCase(),
                TransactionFilterCategory.Deposits.name().toLowerCase(),
                TransactionFilterCategory.Description.name().toLowerCase(),
                TransactionFilterCategory.Withdrawals.name().toLowerCase());
        // The empty string at position 0 shifts every category to start at 1.
        return values.indexOf(category);
    }

    /**
     * Shows the description field with the option text as its label and the matching input type.
     * refreshUI then redraws it with the new settings.
     */
    private void showEditTextFilter(String text, EbkEditText.InputType validation) {
        statementFilterDescription.setVisibility(View.VISIBLE);
        statementFilterDescription.setLabelText(text);
        statementFilterDescription.setInputType(validation);
        statementFilterDescription.refreshUI();
    }
}
