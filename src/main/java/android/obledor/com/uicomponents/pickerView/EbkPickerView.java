/*
 * A form field that shows a boxed picker and writes the chosen value into a label; tapping it
 * opens either a PickerDialogFragment listing SelectionItems (single or multiple choice) or a
 * DateTimePickerHelper dialog for a date, time or both. Construction reads XML attributes into
 * fields, inflates the layout, then formatPickerUI applies styles, labels and the default state;
 * the same method rebuilds the UI after selections, resets and refreshUI. The selection lives in
 * the isChecked flags of listItems (or of the custom adapter's items) and in selectedItems, which
 * applySelectedItems, getPickerLabelText and getSelectedItems each overwrite. The visual state
 * (error, disabled, success) is kept in actualState and turned into drawable states by
 * onCreateDrawableState, so refreshDrawableState must follow any change to it. Most setters only
 * store a value, so refreshUI has to be called afterwards for labels or a new type to show.
 */
package android.obledor.com.uicomponents.pickerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StringResourceIds;
import android.obledor.com.uicomponents.StyleIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.pickerView.selection.BaseSelectionAdapter;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.obledor.com.uicomponents.utils.ComplexState;
import android.obledor.com.uicomponents.utils.ViewState;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the dialog's OnItemsSelectedListener so that the view can act as its own result
 * callback when no other listener is set.
 */
public class EbkPickerView extends LinearLayout implements PickerDialogFragment.OnItemsSelectedListener, Serializable {

    /**
     * Used as the fragment tag when the selection dialog is shown.
     */
    public static final String TAG = EbkPickerView.class.getSimpleName();
    private transient LinearLayout pickerMainLayout;
    private String mPickerFloatingLabelText;
    private String mPickerErrorMessageText;
    private String mPickerDialogToolbarTitle;
    private String mPickerDialogTopLabelText;
    private String mPickerDialogSearchEditTextHint;
    private String mPickerOutsideLabelText;
    private String mLabelTextForAllSelection;
    private boolean showSearchBar;
    private boolean showSelectAllButton;
    private PickerType mPickerType;
    private transient TextView pickerFloatingLabelOriginal;
    private transient TextView pickerFloatingLabelFloating;
    private transient TextView pickerOutsideLabel;
    private transient TextView pickerLabel;
    private transient ImageView pickerArrow;
    private transient TextView pickerErrorLabel;
    /**
     * Last known selection. It is typed with a wildcard because the dialog callback hands in
     * ArrayList<?>, while getSelectedItems and getSelectedPositions treat its elements as
     * SelectionItem.
     */
    private transient ArrayList<?> selectedItems;
    private transient FragmentManager fragmentManager;
    private transient Context context;
    /**
     * Null means no custom drawable states are merged in onCreateDrawableState.
     */
    private ComplexState actualState;
    /**
     * Receiver of the dialog's results; formatSelectionDialog fills it with this view when it is
     * still null.
     */
    private PickerDialogFragment.OnItemsSelectedListener pickerDialogInterface;
    /**
     * Reference to the dialog that was last opened. It is set in formatSelectionDialog and cleared
     * in applySelectedItems, and several methods forward to the dialog only while it is non-null.
     */
    private PickerDialogFragment ebkPickerSelectionDialog;
    /**
     * The options. Their isChecked flags hold the selection and are changed by selectOption and
     * resetUI.
     */
    private ArrayList<SelectionItem> listItems;
    private transient DateTimePickerHelper.OnDateSelectedListener onDateSelectedListener;
    /**
     * Source of options and label text whenever listItems is null.
     */
    private BaseSelectionAdapter customAdapter;
    private PickerLabelChangeListener pickerLabelChangeListener;
    private transient TextWatcher searchBarTextWatcher;
    private final float DEFAULT_DISABLED_ALPHA = 0.4f;
    /**
     * Alpha given to the arrow and calendar icons by disable(); the XML attribute or
     * setDisabledAlpha can replace the default of 0.4.
     */
    private float disabledAlpha = DEFAULT_DISABLED_ALPHA;
    private transient ImageButton pickerCalendarIcon;
    private ImageButton tooltipIb;
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;
    private int datePickerDialogStyle = StyleIds.DatePickerDialog;
    private PickerDateType mPickerDateType;
    /**
     * Once it has been built from the date type it stays cached, so a later setPickerDateType
     * leaves the format unchanged unless setDateFormatter replaces it.
     */
    private SimpleDateFormat dateFormatter;
    private String mContentDescription;
    private transient View.OnClickListener pickerLayoutClickListener;
    private String mButtonDialogText;

    /**
     * Layout that initializeView inflates; the XML attribute is read before inflation, so it can
     * swap the whole layout.
     */
    private int mPickerLayout = LayoutIds.picker_view;
    /**
     * A value of 0 for this and the next two style fields means "not set", and applyNewStyles then
     * skips it.
     */
    private int mLabelTextStyle;
    private int mTextStyle;
    private int mBoxBackground;
    /**
     * Null when the code-only constructor is used, which skips all XML attribute reading.
     */
    private transient AttributeSet mAttrs;

    /**
     * Each constructor stores the context and attributes before initializeView, because
     * initializeView reads both.
     */
    public EbkPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mAttrs = attrs;
        initializeView();
    }

    public EbkPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mAttrs = attrs;
        initializeView();
    }

    /**
     * Without attributes the default layout is inflated and mPickerType and mPickerDateType stay
     * null until their setters are called.
     */
    public EbkPickerView(Context context) {
        super(context);
        this.context = context;
        initializeView();
    }

    /**
     * The order is needed: attributes first, because mPickerLayout picks the layout to inflate;
     * view lookups next, because formatPickerUI and cleanAllStates dereference those views.
     */
    private void initializeView() {
        // formatPickerUI below resets this to null through cleanAllStates.
        actualState = ViewState.Default;
        if (mAttrs != null) {
            getAttributesFromXmlAndStoreLocally();
            // The content description fallback is computed only when XML attributes exist.
            setContentDescription();
        }
        View view = LayoutInflater.from(context).inflate(mPickerLayout, this, true);
        pickerMainLayout = view.findViewById(UiComponentIds.picker_main_layout);
        pickerFloatingLabelOriginal = view.findViewById(UiComponentIds.picker_floating_label_original_tv);
        pickerOutsideLabel = view.findViewById(UiComponentIds.picker_outside_label_tv);
        // inflate with attachToRoot true returns this view itself, so findViewById here searches
        // the same tree as view.findViewById.
        tooltipIb = findViewById(UiComponentIds.tooltip_ib);
        pickerFloatingLabelFloating = view.findViewById(UiComponentIds.picker_floating_label_floating_tv);
        pickerLabel = view.findViewById(UiComponentIds.picker_label_tv);
        pickerArrow = view.findViewById(UiComponentIds.picker_arrow_iv);
        pickerErrorLabel = view.findViewById(UiComponentIds.picker_error_label_tv);
        pickerCalendarIcon = view.findViewById(UiComponentIds.calendar_ib);
        formatPickerUI();
        if (pickerMainLayout != null) {
            // At construction pickerLayoutClickListener is still null, so the default listener
            // that calls showPicker is installed.
            pickerMainLayout.setOnClickListener(pickerLayoutClickListener == null ? getPickerLayoutDefaultClickListener() : pickerLayoutClickListener);
        }
        // The accessibility texts are set up only if accessibility is on when the view is built.
        if (AccessibilityUtils.isAccessibilityEnabled(this.getContext())) {
            // Built as the description (empty when null), a line separator and the localized
            // calendar string.
            String calendarContentDescription = StringUtils.defaultString(mContentDescription) + System.lineSeparator();
            calendarContentDescription +=
                    (context.getResources().getString(StringResourceIds.accessibilityGeneral_calendar));
            pickerCalendarIcon.setContentDescription(calendarContentDescription);
            // The text is rebuilt each time node info is requested, so it reflects the current
            // label and error state rather than those at construction.
            View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String contentDescription = StringUtils.defaultString(mContentDescription);
                    // The selected value is spoken only when the label shows text.
                    if (pickerLabel != null && !pickerLabel.getText().toString()
                            .isEmpty()) {
                        contentDescription +=
                                System.lineSeparator() + pickerLabel.getText()
                                        .toString();
                    }
                    contentDescription += System.lineSeparator() + getResources()
                            .getString(StringResourceIds.accessibilityGeneral_picker);
                    // The error message is appended only while actualState is Error, as set by
                    // showError.
                    if (actualState == ViewState.Error) {
                        contentDescription += System.lineSeparator() + mPickerErrorMessageText;
                    }
                    info.setText(contentDescription);
                }
            };
            view.findViewById(UiComponentIds.picker_main_layout)
                    .setAccessibilityDelegate(accessibilityDelegate);
        }
    }

    /**
     * Copies each styled attribute into a field; an attribute that is absent keeps the given
     * default, for example pickerType 0, which maps to singleOption.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray typedArray = context.obtainStyledAttributes(mAttrs, StyleableIds.EbkPickerView);

        // fromValue maps an unknown integer to the first constant of each enum.
        mPickerType = PickerType.fromValue(typedArray.getInt(StyleableIds.EbkPickerView_pickerType, 0));
        mPickerDateType = PickerDateType.fromValue(typedArray.getInt(StyleableIds.EbkPickerView_pickerDateType, 0));
        this.mPickerFloatingLabelText = typedArray.getString(StyleableIds.EbkPickerView_pickerFloatingLabelText);
        this.showSearchBar = typedArray.getBoolean(StyleableIds.EbkPickerView_showSearchBar, false);
        this.showSelectAllButton = typedArray.getBoolean(StyleableIds.EbkPickerView_showSelectAllButton, false);
        this.mPickerErrorMessageText = typedArray.getString(StyleableIds.EbkPickerView_pickerErrorMessageText);
        this.mPickerDialogToolbarTitle = typedArray.getString(StyleableIds.EbkPickerView_pickerDialogToolbarTitle);
        this.mPickerDialogTopLabelText = typedArray.getString(StyleableIds.EbkPickerView_pickerDialogTopLabelText);
        this.mPickerDialogSearchEditTextHint = typedArray.getString(StyleableIds.EbkPickerView_pickerDialogSearchEditTextHint);
        mPickerLayout = typedArray.getResourceId(StyleableIds.EbkPickerView_pickerLayout, LayoutIds.picker_view);
        disabledAlpha = typedArray.getFloat(StyleableIds.EbkPickerView_disabledAlpha, DEFAULT_DISABLED_ALPHA);
        mLabelTextStyle = typedArray.getResourceId(StyleableIds.EbkPickerView_pickerViewLabelTextStyle, 0);
        mTextStyle = typedArray.getResourceId(StyleableIds.EbkPickerView_pickerViewTextStyle, 0);
        mBoxBackground = typedArray.getResourceId(StyleableIds.EbkPickerView_pickerViewBoxBackground, 0);
        // Theme for DateTimePickerHelper, applied in showPicker.
        datePickerDialogStyle = typedArray.getResourceId(StyleableIds.EbkPickerView_pickerDateDialogStyle, StyleIds.DatePickerDialog);
        mContentDescription = typedArray.getString(StyleableIds.EbkPickerView_pickerContentDescription);
        mPickerOutsideLabelText = typedArray.getString(StyleableIds.EbkPickerView_pickerOutsideLabel);
        mButtonDialogText = typedArray.getString(StyleableIds.EbkPickerView_pickerDialogButtonText);
        mLabelTextForAllSelection = typedArray.getString(StyleableIds.EbkPickerView_pickerLabelTextForAllSelection);
        // The TypedArray is recycled here and must not be read afterwards.
        typedArray.recycle();
    }

    // Falls back to the outside label text, then to the floating label text
    private void setContentDescription() {
        // An explicit XML description wins; if all three texts are null it stays null, and the
        // accessibility code then uses an empty string through defaultString.
        if (mContentDescription == null) {
            if (mPickerOutsideLabelText != null) {
                mContentDescription = mPickerOutsideLabelText;
            } else if (mPickerFloatingLabelText != null) {
                mContentDescription = mPickerFloatingLabelText;
            }
        }
    }

    /**
     * Returns an empty text when nothing is selected, since checkAndSetLabelText writes "" in that
     * case.
     */
    public CharSequence getLabelText() {
        return pickerLabel.getText();
    }

    public TextView getPickerLabel() {
        return pickerLabel;
    }

    /**
     * Rebuilds the whole field from the stored fields. It resets any error, disabled or success
     * state, so callers must reapply such a state afterwards. For the date type it also clamps
     * selectedDate into [minDate, maxDate].
     */
    private void formatPickerUI() {//it will be just the default state for the picker
        cleanAllStates();

        applyNewStyles();

        // Both label views must exist; a null or empty floating text hides the inner label. The
        // floating copy is left as it is here and is toggled later by showLabel and hideLabel.
        if (pickerFloatingLabelOriginal != null && pickerFloatingLabelFloating != null) {
            if (mPickerFloatingLabelText != null) {
                if (!mPickerFloatingLabelText.isEmpty()) {
                    //set the same text to original and to top, this will be visible when there is a value displayed to the user
                    pickerFloatingLabelOriginal.setText(mPickerFloatingLabelText);
                    pickerFloatingLabelFloating.setText(mPickerFloatingLabelText);

                    //when having a new text, since the label always start as the original one
                    pickerFloatingLabelOriginal.setVisibility(VISIBLE);
                } else {
                    pickerFloatingLabelOriginal.setVisibility(GONE);
                }
            } else {
                pickerFloatingLabelOriginal.setVisibility(GONE);
            }
        }

        if (pickerOutsideLabel != null) {
            if (mPickerOutsideLabelText != null) {
                if (!mPickerOutsideLabelText.isEmpty()) {
                    pickerOutsideLabel.setVisibility(VISIBLE);
                    pickerOutsideLabel.setText(mPickerOutsideLabelText);
                } else {
                    pickerOutsideLabel.setVisibility(GONE);
                }
            } else {
                pickerOutsideLabel.setVisibility(GONE);
            }
        }

        // Runs after the inner label's visibility is settled, because showLabel and hideLabel swap
        // the two label views based on that visibility.
        checkAndSetLabelText();

        // The error text is stored in the view, but cleanAllStates has already hidden the error
        // label, so it appears only after showError.
        if (pickerErrorLabel != null && mPickerErrorMessageText != null) {
            pickerErrorLabel.setText(mPickerErrorMessageText);
        }

        // For the date type the date label overwrites whatever checkAndSetLabelText wrote, the
        // arrow is hidden, and the calendar icon gets the same click listener as the main layout.
        if (mPickerType == PickerType.date) {
            setPickerLabelTextForDate();
            if (pickerArrow != null) {
                pickerArrow.setVisibility(GONE);
            }
            if (pickerCalendarIcon != null) {
                pickerCalendarIcon.setVisibility(VISIBLE);
                if (pickerLayoutClickListener != null) {
                    pickerCalendarIcon.setOnClickListener(pickerLayoutClickListener);
                } else {
                    pickerCalendarIcon.setOnClickListener(getPickerLayoutDefaultClickListener());
                }
            }

            // Example: if minDate is day 10 and selectedDate is day 5, selectedDate becomes the
            // minDate object and the label is formatted again; maxDate is applied the same way
            // from above.
            if (selectedDate != null) {

                if (minDate != null) {
                    if (selectedDate.before(minDate)) {
                        selectedDate = minDate;
                        setPickerLabelTextForDate();
                    }
                }

                if (maxDate != null) {
                    if (selectedDate.after(maxDate)) {
                        selectedDate = maxDate;
                        setPickerLabelTextForDate();
                    }
                }
            }
        }
    }

    /**
     * Applies only the style ids that are non-zero. Setting an id back to 0 does not undo an
     * appearance already applied.
     */
    private void applyNewStyles() {
        if (mBoxBackground != 0) {
            pickerMainLayout.setBackground(context.getDrawable(mBoxBackground));
        }

        if (mLabelTextStyle != 0) {

            // setTextAppearance(int) exists on TextView from API 23; older versions go through
            // TextViewCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pickerFloatingLabelFloating.setTextAppearance(mLabelTextStyle);
            } else {
                TextViewCompat.setTextAppearance(pickerFloatingLabelFloating, mLabelTextStyle);
            }
        }

        if (mTextStyle != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pickerLabel.setTextAppearance(mTextStyle);
            } else {
                TextViewCompat.setTextAppearance(pickerLabel, mTextStyle);
            }
        }
    }

    /**
     * Clears any error state first, then shows the joined selection or hides the label when
     * nothing is checked. The change listener is notified whenever the label view exists, even
     * when the text did not change.
     */
    private void checkAndSetLabelText() {
        hideError();
        String labelText = getPickerLabelText(listItems);
        if (pickerLabel != null) {
            if (labelText == null) {
                pickerLabel.setText("");
                hideLabel();
            } else {
                pickerLabel.setText(labelText);
                showLabel();
            }
            if (pickerLabelChangeListener != null) {
                pickerLabelChangeListener.onTextChanged();
            }
        }
    }

    /**
     * Joins the texts of the checked items with ", ", or returns mLabelTextForAllSelection when it
     * is not blank and every item is checked; returns null when nothing is checked. Example: items
     * A (checked), B, C (checked) give "A, C"; with all three checked and the all-selection text
     * "All", it gives "All". As a side effect selectedItems is replaced by the checked items, or
     * by null.
     */
    private String getPickerLabelText(ArrayList<SelectionItem> selectionItems) {
        String finalText = null;
        ArrayList<String> selectedLabels = new ArrayList<>();
        ArrayList<SelectionItem> selectedListItems = null;
        if (selectionItems != null) {
            for (SelectionItem item : selectionItems) {
                if (item.isChecked) {
                    if (selectedListItems == null) {
                        selectedListItems = new ArrayList<>();
                    }
                    selectedListItems.add(item);
                    selectedLabels.add(item.textToShow);
                }
            }
            // selectedItems is overwritten even when nothing is checked, so it becomes null here.
            selectedItems = selectedListItems;
            if (!selectedLabels.isEmpty()) {
                StringBuilder labelsBuilder = new StringBuilder();
                // The first label goes in without a separator, and each further label is prefixed
                // with ", ".
                String firstLabel = selectedLabels.remove(0);
                labelsBuilder.append(firstLabel);
                if (!selectedLabels.isEmpty()) {
                    for (String label : selectedLabels) {
                        labelsBuilder.append(", ").append(label);
                    }
                }
                boolean isLabelTextForAllSelection = StringUtils.isNotBlank(mLabelTextForAllSelection);
                int selectedItemsSize = selectedListItems.size();
                int selectionItemsSize = selectionItems.size();
                // Comparing counts is enough, since the checked list is a subset of the list it
                // was drawn from.
                boolean areAllItemsChecked = selectionItemsSize == selectedItemsSize;
                if (isLabelTextForAllSelection && areAllItemsChecked) {
                    finalText = mLabelTextForAllSelection;
                } else {
                    finalText = labelsBuilder.toString();
                }
            }
        } else {
            // Used only when listItems is null. Any exception while reading the adapter's items is
            // printed to standard output and leaves the text null, because finalText is assigned
            // only as the last step.
            if (customAdapter != null) {
                try {
                    // Unchecked cast; getItems must return an ArrayList of SelectionItem for the
                    // loop to work.
                    ArrayList<SelectionItem> items = (ArrayList<SelectionItem>) customAdapter.getItems();
                    for (SelectionItem item : items) {
                        if (item.isChecked) {
                            if (selectedListItems == null) {
                                selectedListItems = new ArrayList<>();
                            }
                            selectedListItems.add(item);
                            selectedLabels.add(item.textToShow);
                        }
                    }
                    selectedItems = selectedListItems;
                    if (!selectedLabels.isEmpty()) {
                        StringBuilder labelsBuilder = new StringBuilder();
                        String firstLabel = selectedLabels.remove(0);
                        labelsBuilder.append(firstLabel);
                        if (!selectedLabels.isEmpty()) {
                            for (String label : selectedLabels) {
                                labelsBuilder.append(", ").append(label);
                            }
                        }
                        boolean isLabelTextForAllSelection = StringUtils.isNotBlank(mLabelTextForAllSelection);
                        int selectedItemsSize = selectedListItems.size();
                        int selectionItemsSize = items.size();
                        boolean areAllItemsChecked = selectionItemsSize == selectedItemsSize;
                        if (isLabelTextForAllSelection && areAllItemsChecked) {
                            finalText = mLabelTextForAllSelection;
                        } else {
                            finalText = labelsBuilder.toString();
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                }
            }
        }
        return finalText;
    }

    /**
     * Clears any error state, then writes the formatted selectedDate into the label. With a null
     * date the label is left untouched and the listener is not called.
     */
    private void setPickerLabelTextForDate() {
        String text = "";
        hideError();
        if (selectedDate != null) {
            // A formatter set through setDateFormatter, or one cached by an earlier call, takes
            // priority over the date type.
            if (dateFormatter != null) {
                text = dateFormatter.format(selectedDate);
            } else {
                // The pattern is chosen by the date type and cached in dateFormatter. It uses
                // SimpleDateFormat's default locale, and KK is the 0–11 hour, so half past noon
                // shows as 00:30 PM.
                switch (mPickerDateType) {
                    case date:
                        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                        text = dateFormatter.format(selectedDate);
                        break;
                    case time:
                        dateFormatter = new SimpleDateFormat("KK:mm a");
                        text = dateFormatter.format(selectedDate);
                        break;
                    case dateAndTime:
                        dateFormatter = new SimpleDateFormat("dd-MM-yyyy - KK:mm a");
                        text = dateFormatter.format(selectedDate);
                        break;
                }
            }

            if (pickerLabel != null) {
                pickerLabel.setText(text);
                showLabel();
            }
            if (pickerLabelChangeListener != null) {
                pickerLabelChangeListener.onTextChanged();
            }
        }
    }

    /**
     * Only the main layout is updated here; the calendar icon gets the custom listener the next
     * time formatPickerUI runs.
     */
    private void updateMainLayoutClickListener() {
        if (pickerMainLayout != null) {
            pickerMainLayout.setOnClickListener(pickerLayoutClickListener == null ? getPickerLayoutDefaultClickListener() : pickerLayoutClickListener);
        }
    }

    /**
     * Each call creates a new listener that opens the picker matching the current type.
     */
    private View.OnClickListener getPickerLayoutDefaultClickListener() {
        return v -> showPicker();
    }

    /**
     * Creates a new dialog each time it is called. Any type other than singleOption, including
     * null, is shown as multi-option. The dialog receives the list, the adapter, the texts, the
     * search watcher and the result listener.
     */
    private void formatSelectionDialog() {
        PickerDialogFragment.PickerType pickerType = PickerDialogFragment.PickerType.multiOption;
        if (mPickerType == PickerType.singleOption) {
            pickerType = PickerDialogFragment.PickerType.singleOption;
        }
        if (pickerDialogInterface == null) {
            pickerDialogInterface = EbkPickerView.this;
        }

        ebkPickerSelectionDialog = PickerDialogFragment.newInstance(listItems, mPickerDialogToolbarTitle, mPickerDialogTopLabelText, mPickerDialogSearchEditTextHint, customAdapter, showSearchBar, showSelectAllButton, mButtonDialogText, pickerType.getValue(), pickerDialogInterface);
        ebkPickerSelectionDialog.setSearchTextWatcher(searchBarTextWatcher);
        // With no fragment manager set, the context must be a FragmentActivity, or the cast fails.
        if (fragmentManager == null) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        ebkPickerSelectionDialog.show(fragmentManager, TAG);
    }

    /**
     * Moves the floating text to the top only when the inner label is visible. When formatPickerUI
     * hid that label because there is no floating text, neither label view changes.
     */
    private void showLabel() {
        if (pickerLabel != null) {
            pickerLabel.setVisibility(VISIBLE);
        }

        if (pickerFloatingLabelOriginal != null && pickerFloatingLabelFloating != null) {
            if (pickerFloatingLabelOriginal.getVisibility() == VISIBLE) {//Remove the original and show the one to be displayed in top
                pickerFloatingLabelOriginal.setVisibility(GONE);
                pickerFloatingLabelFloating.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Reverses showLabel, and only when the top label is visible.
     */
    private void hideLabel() {
        if (pickerLabel != null) {
            pickerLabel.setVisibility(GONE);
        }

        if (pickerFloatingLabelOriginal != null && pickerFloatingLabelFloating != null) {
            if (pickerFloatingLabelFloating.getVisibility() == VISIBLE) {//Show the original and remove the one displayed in top
                pickerFloatingLabelOriginal.setVisibility(VISIBLE);
                pickerFloatingLabelFloating.setVisibility(GONE);
            }
        }
    }

    /**
     * Dialog callback. Dropping the dialog reference makes getSelectedItems and
     * getSelectedPositions fall back to listItems afterwards. In single mode the first result is
     * located in listItems with indexOf, so matching relies on SelectionItem equality; an index of
     * -1 leaves every item unchecked.
     */
    @Override
    public void applySelectedItems(ArrayList<?> _selectedItems) {
        selectedItems = _selectedItems;
        ebkPickerSelectionDialog = null;
        if (selectedItems.size() > 0 && mPickerType == PickerType.singleOption) {
            selectOption(listItems.indexOf(selectedItems.get(0)));
        } else {
            checkAndSetLabelText();
        }
    }

    /**
     * Returns the view to its plain state: no custom drawable state, enabled, error label hidden,
     * icons fully opaque. It dereferences the layout, calendar icon, error label and arrow
     * directly, so the inflated layout must provide all four.
     */
    public void cleanAllStates() {
        actualState = null;

        //-- Picker Main Layout -----------------------------------------
        pickerMainLayout.setEnabled(true);

        //-- Button Calendar Icon ---------------------------------------
        pickerCalendarIcon.setEnabled(true);

        //-- Picker Error Label -----------------------------------------
        pickerErrorLabel.setVisibility(GONE);

        //-- Arrow Icon -------------------------------------------------
        pickerArrow.setAlpha(1f);

        //-- Calendar Icon ----------------------------------------------
        pickerCalendarIcon.setAlpha(1f);

        refreshDrawableState(); //This method will make a call to onCreateDrawableState
    }

    /**
     * Through cleanAllStates this also clears the disabled and success states, not only the error.
     */
    public void hideError() {
        cleanAllStates();

        //-- Picker Error Label --------------------------------------------------
        if (pickerErrorLabel != null) {
            pickerErrorLabel.setVisibility(GONE);
        }
    }

    /**
     * The error label is shown only when it has text, but the Error drawable state and the spoken
     * error apply either way. The enabled flags and alphas are not touched.
     */
    public void showError() {
        actualState = ViewState.Error;

        //-- Picker Error Label ------------------------------------
        if (pickerErrorLabel.getText().toString().isEmpty()) {
            pickerErrorLabel.setVisibility(GONE);
        } else {
            pickerErrorLabel.setVisibility(VISIBLE);
        }

        refreshDrawableState(); //This method will make a call to onCreateDrawableState
    }

    public void showError(String errorMessage) {
        // The message is stored as well as shown, so that the accessibility delegate can speak it.
        mPickerErrorMessageText = errorMessage;
        if (pickerErrorLabel != null) {
            pickerErrorLabel.setText(mPickerErrorMessageText);
        }
        showError();
    }

    /**
     * Leaves the error label as it is; formatPickerUI or hideError turn the view back to enabled.
     */
    public void disable() {
        actualState = ViewState.Disabled;

        //-- Picker Main Layout ------------------------------------
        pickerMainLayout.setEnabled(false);

        //-- Button Calendar Icon ----------------------------------
        pickerCalendarIcon.setEnabled(false);

        //-- Arrow Icon --------------------------------------------
        pickerArrow.setAlpha(disabledAlpha);

        //-- Calendar Icon -----------------------------------------
        pickerCalendarIcon.setAlpha(disabledAlpha);

        refreshDrawableState(); //This method will make a call to onCreateDrawableState
    }

    public void setCustomAdapter(BaseSelectionAdapter gridViewAdapter) {
        this.customAdapter = gridViewAdapter;
    }

    public void setPickerDialogInterface(PickerDialogFragment.OnItemsSelectedListener pickerDialogInterface) {
        this.pickerDialogInterface = pickerDialogInterface;
    }

    /**
     * Asks the superclass for extraSpace plus as many extra slots as the custom state has entries,
     * then merges those entries in. Example: a state with 2 entries and extraSpace 0 requests an
     * array with room for 2 more states.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {//This is known as the mapping between the custom complex state and the defined drawables
        int drawableStatesLength = actualState != null ? actualState.getStates().length : 0; //We have as many custom states as the length of the complexStatesArray
        int[] drawableState = super.onCreateDrawableState(extraSpace + drawableStatesLength);// This is needed to not to override the previous state, basically this call its needed to ask for a drawable state with an extra space in the array

        if (actualState != null) {
            mergeDrawableStates(drawableState, actualState.getStates());
        }
        return drawableState;
    }

    /**
     * Changes only the drawable state; labels and enabled flags stay as they are.
     */
    public void showSuccess() {
        actualState = ViewState.Success;
        refreshDrawableState();
    }

    /**
     * Priority: a held dialog with a non-empty selection, then the checked items of listItems.
     * When none are checked the previous selectedItems is returned unchanged, which may be null.
     * The fresh list built in the else branch is used only when it is non-empty.
     */
    public ArrayList<SelectionItem> getSelectedItems() {
        ArrayList<SelectionItem> items = new ArrayList<>();
        ArrayList<SelectionItem> selectedDialogItems = null;

        if (ebkPickerSelectionDialog != null && !ebkPickerSelectionDialog.getSelectedItems().isEmpty()) {
            selectedDialogItems = (ArrayList<SelectionItem>) ebkPickerSelectionDialog.getSelectedItems();

            selectedItems = selectedDialogItems;
        } else if (listItems != null) {
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).isChecked) {
                    items.add(listItems.get(i));
                }
            }
            if (!items.isEmpty())
                selectedItems = items;
        }
        return (ArrayList<SelectionItem>) selectedItems;
    }

    public void refreshUI() {
        formatPickerUI();
    }

    /**
     * Forwards only to a held dialog and leaves listItems unchanged, unlike setListItems.
     */
    public void updateAdapterListItems(ArrayList<SelectionItem> updatedItems) {
        if (ebkPickerSelectionDialog != null) {
            ebkPickerSelectionDialog.setListItems(updatedItems);
        }
    }

    /**
     * List types open the dialog only when listItems is non-empty or, if it is null, when a custom
     * adapter exists. The date type refreshes the label and opens a date/time dialog bounded by
     * minDate and maxDate.
     */
    public void showPicker() {//This method will handle all three cases
        if (mPickerType == PickerType.singleOption || mPickerType == PickerType.multiOption) {
            boolean canShowDialog = listItems != null ? listItems.isEmpty() == false : customAdapter != null;//Avoid showing a empty dialog to the user.
            if (canShowDialog) {
                formatSelectionDialog();
            }
        } else if (mPickerType == PickerType.date) {
            setPickerLabelTextForDate();

            // The lambda parameter shadows the field. The picked date is clamped into [minDate,
            // maxDate] before the label is updated and the external listener receives it.
            DateTimePickerHelper.OnDateSelectedListener dateSelectedListener = selectedDate -> {
                this.selectedDate = selectedDate;
                if (this.minDate != null) {
                    if (selectedDate.before(this.minDate)) {
                        this.selectedDate = this.minDate;
                    }
                }
                if (this.maxDate != null) {
                    if (this.selectedDate.after(this.maxDate)) {
                        this.selectedDate = this.maxDate;
                    }
                }
                setPickerLabelTextForDate();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(this.selectedDate);
                }
            };

            DateTimePickerHelper dialog = new DateTimePickerHelper(mPickerDateType, dateSelectedListener, selectedDate, minDate, maxDate);
            // Theme taken from the XML attribute or from the StyleIds default.
            dialog.setTheme(datePickerDialogStyle);
            dialog.show(context);
        }
    }

    public void setPickerDateType(PickerDateType pickerDateType) {
        this.mPickerDateType = pickerDateType;
    }

    public void setSearchBarTextWatcher(TextWatcher searchBarTextWatcher) {
        this.searchBarTextWatcher = searchBarTextWatcher;
    }

    /**
     * Dismisses the dialog but keeps the reference, so methods that forward to the dialog still
     * see it until applySelectedItems clears it.
     */
    public void closeDialog() {
        if (ebkPickerSelectionDialog != null) {
            ebkPickerSelectionDialog.dismiss();
        }
    }

    /**
     * Unchecks only listItems; items of a custom adapter keep their flags. With nothing checked
     * and no date, formatPickerUI empties the label.
     */
    public void resetUI() {
        if (listItems != null) {
            for (SelectionItem item : listItems) {
                item.isChecked = false;
            }
        }
        selectedDate = null;
        formatPickerUI();
    }

    /**
     * Requires a non-null listItems. In single mode exactly the given index ends up checked (an
     * out-of-range index clears all); in multi mode the index is added without unchecking the
     * others. Example: single mode with index 2 over 4 items leaves only item 2 checked. The boxed
     * Integer is compared with equals, which compares values.
     */
    public void selectOption(Integer optionSelected) {
        for (Integer i = 0; i < listItems.size(); i++) {
            if (mPickerType == PickerType.singleOption) {
                listItems.get(i).isChecked = i.equals(optionSelected);
            } else {
                if (i.equals(optionSelected)) {
                    listItems.get(i).isChecked = true;
                }
            }
        }
        formatPickerUI();
    }

    /**
     * Has effect only while a dialog reference is held.
     */
    public void selectElementByPosition(Integer optionSelected) {
        if (ebkPickerSelectionDialog != null) {
            ebkPickerSelectionDialog.selectItemAt(optionSelected);
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Neither clamped nor shown until formatPickerUI runs, for example through refreshUI.
     */
    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    /**
     * Bounds are applied in formatPickerUI and the date callback, and passed to the dialog helper.
     */
    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setOnDateSelectedListener(DateTimePickerHelper.OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /**
     * Takes precedence over the activity's fragment manager when the dialog is shown.
     */
    public void setFragmentManager(FragmentManager supportFragmentManager) {
        this.fragmentManager = supportFragmentManager;
    }

    //Getters
    public Date getMaxDate() {
        return maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    //Setters
    public void setListItems(ArrayList<SelectionItem> newList) {
        this.listItems = newList;
        if (ebkPickerSelectionDialog != null) {
            ebkPickerSelectionDialog.setListItems(listItems);
        }
    }

    public void setPickerType(PickerType pickerType) {
        this.mPickerType = pickerType;
    }

    public void setPickerFloatingLabelText(String pickerFloatingLabelText) {
        this.mPickerFloatingLabelText = pickerFloatingLabelText;
    }

    public void setShowSearchBar(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
    }

    public void setShowSelectAllButton(boolean showSelectAllButton) {
        this.showSelectAllButton = showSelectAllButton;
    }

    public void setPickerErrorMessageText(String pickerErrorMessageText) {
        this.mPickerErrorMessageText = pickerErrorMessageText;
    }

    public void setPickerDialogToolbarTitle(String pickerDialogToolbarTitle) {
        this.mPickerDialogToolbarTitle = pickerDialogToolbarTitle;
    }

    public void setPickerDialogTopLabelText(String pickerDialogTopLabelText) {
        this.mPickerDialogTopLabelText = pickerDialogTopLabelText;
    }

    public void setPickerOutsideLabel(String pickerOutsideLabelText) {
        this.mPickerOutsideLabelText = pickerOutsideLabelText;
    }

    /**
     * refreshDrawableState is needed so that onCreateDrawableState merges the new state.
     */
    public void setActualState(ComplexState actualState) {
        this.actualState = actualState;
        refreshDrawableState();
    }

    /**
     * refreshUI resets the view to its default state, so the new alpha becomes visible on the next
     * disable().
     */
    public void setDisabledAlpha(float disabledAlpha) {
        this.disabledAlpha = disabledAlpha;
        refreshUI();
    }

    public void setContentDescription(String contentDescription) {
        this.mContentDescription = contentDescription;
    }

    public String getmContentDescription() {
        return mContentDescription;
    }

    /**
     * Reinstalls the click listener right away instead of waiting for formatPickerUI.
     */
    public void setPickerLayoutClickListener(View.OnClickListener pickerLayoutClickListener) {
        this.pickerLayoutClickListener = pickerLayoutClickListener;
        updateMainLayoutClickListener();
    }

    public void setPickerLabelChangeListener(PickerLabelChangeListener pickerLabelChangeListener) {
        this.pickerLabelChangeListener = pickerLabelChangeListener;
    }

    /**
     * Applied immediately, like the text style and box background setters below.
     */
    public void setLabelTextStyle(int labelTextStyle) {
        mLabelTextStyle = labelTextStyle;
        applyNewStyles();
    }

    public void setTextStyle(int textStyle) {
        mTextStyle = textStyle;
        applyNewStyles();
    }

    public void setBoxBackground(int boxBackground) {
        mBoxBackground = boxBackground;
        applyNewStyles();
    }

    /**
     * Replaces any cached formatter; the label uses it the next time the date label is written.
     */
    public void setDateFormatter(SimpleDateFormat dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /**
     * Has effect only when the inflated layout contains the warning image.
     */
    public void showWarningIcon(int resId) {
        ImageView imvWarning = pickerMainLayout.findViewById(UiComponentIds.picker_warning_iv);
        if (imvWarning != null) {
            imvWarning.setVisibility(View.VISIBLE);
            imvWarning.setImageResource(resId);
        }
    }

    public void hideWarningIcon() {
        ImageView imvWarning = pickerMainLayout.findViewById(UiComponentIds.picker_warning_iv);
        if (imvWarning != null) {
            imvWarning.setVisibility(View.GONE);
        }

    }

    /**
     * Called after the picker writes its label text, from both the list and date paths.
     */
    public interface PickerLabelChangeListener extends Serializable {
        void onTextChanged();
    }


    /**
     * While the dialog reference is held, positions are matched by the descriptions of the
     * selected items, so duplicate descriptions yield several positions. Otherwise every
     * checked position of the listItems field is returned.
     */
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> items = new ArrayList<>();
        if (ebkPickerSelectionDialog != null && selectedItems != null) {
            // This local list shadows the listItems field and comes from the dialog.
            ArrayList<SelectionItem> listItems = ebkPickerSelectionDialog.getListItems();
            if (listItems != null && !ebkPickerSelectionDialog.getListItems().isEmpty()) {
                for (int i = 0; i < listItems.size(); i++) {
                    for (Object selected : selectedItems) {
                        // Positions are matched by description rather than by identity.
                        if (((SelectionItem) selected).description.equals(listItems.get(i).description)) {
                            items.add(i);
                            // Breaking after the first match keeps a position from being added
                            // more than once.
                            break;
                        }
                    }
                }
            }
            return items;
        } else if (listItems != null) {
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).isChecked) {
                    items.add(i);
                }
            }
            return items;
        }
        return items;
    }

    /**
     * Requires the inflated layout to contain the tooltip button.
     */
    public void setTooltipImage(Drawable drawable) {
        tooltipIb.setImageDrawable(drawable);
    }

    /**
     * An empty tooltip changes nothing. Otherwise the button is shown, given a spoken description,
     * and on click opens an alert with the centered message and a single OK button, shown through
     * the fragment manager passed in here rather than the field.
     */
    public void setToolTip(String tooltip, FragmentManager fragmentManager) {
        if (!tooltip.isEmpty()) {
            if (tooltipIb != null) {

                tooltipIb.setVisibility(View.VISIBLE);

                tooltipIb.setContentDescription(mContentDescription
                        + System.lineSeparator()
                        + getResources().getString(StringResourceIds.accessibilityGeneral_tooltip));
                tooltipIb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertButtonListener alertButtonListener = new AlertButtonListener() {


                            // The OK button adds no action of its own.
                            @Override
                            public void buttonClicked() {

                            }
                        };
                        AlertDialogFragment alertDialogFragment =
                                AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getValue());

                        DialogTextContent tooltipMessage =
                                new DialogTextContent(tooltip);
                        tooltipMessage.setTextGravity(Gravity.CENTER);
                        alertDialogFragment.message = tooltipMessage;
                        //positive button
                        EbkAlertButton alertButtonModel =
                                new EbkAlertButton(getResources().getString(StringResourceIds.general_ok), alertButtonListener);
                        alertDialogFragment.firstButtonModel = alertButtonModel;
                        alertDialogFragment.show(fragmentManager,  AlertDialogFragment.TAG);
                    }
                });
            }
        }

    }

    /**
     * The integers match the XML pickerType values; fromValue returns singleOption for any value
     * it does not know.
     */
    public enum PickerType {
        singleOption(0),
        multiOption(1),
        date(2);

        private int mValue;

        PickerType(int value) {
            mValue = value;
        }

        public static PickerType fromValue(int value) {
            for (PickerType type : PickerType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }

            return singleOption;
        }
    }

    /**
     * Note the order: dateAndTime is 1 and time is 2. fromValue falls back to date for any other
     * value.
     */
    public enum PickerDateType {
        date(0),
        dateAndTime(1),
        time(2);

        private int mValue;

        PickerDateType(int value) {
            mValue = value;
        }

        public static PickerDateType fromValue(int value) {
            for (PickerDateType type : PickerDateType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return date;
        }
    }

}
