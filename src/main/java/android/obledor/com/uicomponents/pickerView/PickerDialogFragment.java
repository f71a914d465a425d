/*
 * Shows a dialog listing SelectionItems for single or multiple choice and returns the picked items
 * to an OnItemsSelectedListener. It can add a search box and select-all and clear-all buttons.
 * newInstance packs the settings into the fragment arguments, and onCreate copies them into
 * fields. onCreateView then builds the views through setDialogUI, which uses the caller's adapter
 * or else creates a SelectionItemAdapter over listItems. Clicks, search text and buttons act on
 * whichever adapter is set. Single choice reports and closes on the first tap; multiple choice
 * reports on the confirm button.
 */
package android.obledor.com.uicomponents.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.obledor.com.uicomponents.BoolResources;
import android.obledor.com.uicomponents.ColorResources;
import android.obledor.com.uicomponents.Dimen;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StringResourceIds;
import android.obledor.com.uicomponents.StyleIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.selection.BaseSelectionAdapter;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItemAdapter;
import android.obledor.com.uicomponents.utils.DialogUtils;
import android.obledor.com.uicomponents.utils.DialogWindowCallback;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerDialogFragment extends DialogFragment implements Serializable {
    /**
     * View and context fields are transient because they belong to one view lifecycle and are
     * rebuilt in onAttach and onCreateView.
     */
    private transient View rootView;

    private transient Context context;
    public transient EditText searchEditText;
    public transient TextView topLabelView;
    private transient TextWatcher searchTextWatcher;
    private PickerType pickerType;
    /**
     * The full, unfiltered list. The default adapter may hold only the subset matching the search
     * text, so the counts and clearAll use this list.
     */
    private ArrayList<SelectionItem> listItems;
    private String toolbarTitle;
    private String topLabelText;
    private BaseSelectionAdapter customAdapter;
    private String editTextHint;
    private String buttonText;
    private boolean showSearchBar;
    private boolean showSelectAllButton;
    public EbkButton selectAllButton, clearAllButton, confirmSelectionButton;
    /**
     * Created in setDialogUI only when customAdapter is null, so after that call exactly one of
     * the two adapters is non-null.
     */
    private SelectionItemAdapter pickerAdapter;
    /**
     * Not stored in the arguments Bundle, so a fragment rebuilt from its arguments has it null,
     * which onCreate handles.
     */
    private PickerDialogFragment.OnItemsSelectedListener pickerDialogInterface;

    private static String listItemsKey = "ITEMS_ARRAY_LIST_TAG";
    private static String toolbarTitleKey = "TOOLBAR_TITLE_TAG";
    private static String editTextHintKey = "EDIT_TEXT_HINT_TAG";
    private static String topLabelKey = "TOP_LABEL_TAG";
    private static String customAdapterKey = "CUSTOM_ADAPTER_TAG";
    private static String showSearchBarKey = "SHOW_SEARCH_BAR_TAG";
    private static String showSelectAllButtonKey = "SHOW_SELECT_ALL_BUTTON_TAG";
    private static String pickerTypeKey = "PICKER_TYPE_TAG";
    private static String buttonTextKey = "BUTTON_TEXT_TAG";

    /**
     * pickerType is a PickerType value such as 1 for multiOption; values with no match fall back
     * to singleOption in fromValue. The listener goes into a field, not the Bundle.
     */
    public static PickerDialogFragment newInstance(ArrayList<SelectionItem> listItems, String toolbarTitle, String topLabelText, String editTextHint, BaseSelectionAdapter customAdapter, boolean showSearchBar, boolean showSelectAllButton, String buttonText, Integer pickerType, PickerDialogFragment.OnItemsSelectedListener itemsSelectedListener) {
        PickerDialogFragment fragment = new PickerDialogFragment();

        Bundle bdl = new Bundle();
        bdl.putSerializable(listItemsKey, listItems);
        bdl.putString(toolbarTitleKey, toolbarTitle);
        bdl.putString(topLabelKey, topLabelText);
        bdl.putSerializable(customAdapterKey, customAdapter);
        bdl.putBoolean(showSearchBarKey, showSearchBar);
        bdl.putBoolean(showSelectAllButtonKey, showSelectAllButton);
        bdl.putInt(pickerTypeKey, pickerType);
        bdl.putString(editTextHintKey, editTextHint);
        bdl.putString(buttonTextKey, buttonText);
        fragment.setArguments(bdl);

        fragment.setPickerDialogInterface(itemsSelectedListener);
        return fragment;
    }

    private void setPickerDialogInterface(PickerDialogFragment.OnItemsSelectedListener itemsSelectedListener) {
        this.pickerDialogInterface = itemsSelectedListener;
    }

    /**
     * A watcher set through setSearchTextWatcher replaces the built-in filter entirely. It must be
     * set before the view is created, because this runs from setDialogUI.
     */
    private void addSearchListener() {
        if (searchTextWatcher != null) {
            searchEditText.addTextChangedListener(searchTextWatcher);
        } else {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The built-in filter rebuilds the adapter's items from listItems on every
                    // change with a case-insensitive substring match on description. For example,
                    // "ab" keeps "Cabin". An empty query restores every item, and items with a
                    // null description appear only then. It calls pickerAdapter, which stays null
                    // when a custom adapter is used.
                    ArrayList<SelectionItem> filteredList = new ArrayList<>();
                    for (SelectionItem item : listItems) {
                        if (StringUtils.isEmpty(s) || (item.description != null && item.description.toLowerCase().contains(s.toString().toLowerCase())))
                            filteredList.add(item);
                    }
                    pickerAdapter.setItems(filteredList);
                    pickerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The parameter is unused; every value is read from getArguments. A missing list becomes empty
     * and a missing title becomes "". The other strings may stay null.
     */
    private void getBundleArguments(Bundle bundle) {
        listItems = this.getArguments().getSerializable(listItemsKey) != null ? (ArrayList<SelectionItem>) this.getArguments().getSerializable(listItemsKey) : new ArrayList<>();
        toolbarTitle = this.getArguments().getString(toolbarTitleKey) != null ? this.getArguments().getString(toolbarTitleKey) : "";
        topLabelText = this.getArguments().getString(topLabelKey);
        if (this.getArguments().getSerializable(customAdapterKey) != null) {
            customAdapter = (BaseSelectionAdapter) this.getArguments().getSerializable(customAdapterKey);
        }
        editTextHint = this.getArguments().getString(editTextHintKey);
        showSearchBar = this.getArguments().getBoolean(showSearchBarKey);
        showSelectAllButton = this.getArguments().getBoolean(showSelectAllButtonKey);
        buttonText = this.getArguments().getString(buttonTextKey);

        pickerType = PickerType.fromValue(this.getArguments().getInt(pickerTypeKey));
    }

    /**
     * Does nothing unless the select-all row is shown, and the button helpers act only in
     * multiOption. The net effect follows. With everything selected, clear-all is enabled and
     * select-all is disabled. With some items selected, both are enabled. With nothing selected,
     * clear-all is disabled and select-all is enabled.
     */
    private void updateSelectButtons() {
        if (showSelectAllButton) {
            if (isAllSelected()) {
                disableClearAll();
                enableSelectAll();
            } else if (hasSelectedItems()) {
                disableClearAll();
                disableSelectAll();
            } else {
                enableClearAll();
                disableSelectAll();
            }
        }
    }

    /**
     * When both adapters exist the default adapter's result wins. The count is compared with the
     * full listItems. For example, with 3 items and 3 selected it returns true, but with a search
     * showing 2 of 5 and both selected it returns false.
     */
    private boolean isAllSelected() {
        ArrayList<SelectionItem> selectedItems = null;
        if (customAdapter != null) {
            selectedItems = customAdapter.getSelectedItems();
        }
        if (pickerAdapter != null) {
            selectedItems = pickerAdapter.getSelectedItems();
        }

        return selectedItems != null && selectedItems.size() == listItems.size();
    }

    private boolean hasSelectedItems() {
        ArrayList<SelectionItem> selectedItems = null;
        if (customAdapter != null) {
            selectedItems = customAdapter.getSelectedItems();
        }
        if (pickerAdapter != null) {
            selectedItems = pickerAdapter.getSelectedItems();
        }

        return selectedItems != null && !selectedItems.isEmpty();
    }

    /**
     * The button method names are inverted relative to their effect: this disables the clear-all
     * button, and the next one disables select-all. The two disable methods below enable the
     * buttons.
     */
    private void enableClearAll() {
        if (pickerType == PickerType.multiOption) {
            clearAllButton.disable();
        }
    }

    private void enableSelectAll() {
        if (pickerType == PickerType.multiOption) {
            selectAllButton.disable();
        }
    }

    private void disableClearAll() {
        if (pickerType == PickerType.multiOption) {
            clearAllButton.enable();
        }
    }

    private void disableSelectAll() {
        if (pickerType == PickerType.multiOption) {
            selectAllButton.enable();
        }
    }

    private void setDialogUI() {
        LinearLayout searchLayoutLl = (LinearLayout) rootView.findViewById(UiComponentIds.search_layout_ll);
        searchEditText = (EditText) rootView.findViewById(UiComponentIds.search_edit_text);
        selectAllButton = (EbkButton) rootView.findViewById(UiComponentIds.picker_dialog_select_all_button);
        clearAllButton = (EbkButton) rootView.findViewById(UiComponentIds.picker_dialog_clear_all_button);
        confirmSelectionButton = (EbkButton) rootView.findViewById(UiComponentIds.picker_dialog_select_button);

        SuperRecyclerView itemsRecyclerView = (SuperRecyclerView) rootView.findViewById(UiComponentIds.picker_dialog_super_recycler_view);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The hint falls back to the generic search string when editTextHint is null or empty.
        searchEditText.setHint(StringUtils.isNotEmpty(editTextHint) ? editTextHint : getString(StringResourceIds.general_search));
        if (showSearchBar) {
            searchLayoutLl.setVisibility(View.VISIBLE);
            addSearchListener();
        } else {
            searchLayoutLl.setVisibility(View.GONE);
        }

        BaseSelectionAdapter adapter = customAdapter;
        if (adapter == null) {
            adapter = pickerAdapter = new SelectionItemAdapter(context, createItemListener());
            pickerAdapter.setHasStableIds(true);
            pickerAdapter.setItems(listItems);
        }
        itemsRecyclerView.setAdapter(adapter);

        // Single choice needs no buttons because a row tap reports and closes. The confirm button
        // is shown only for multiOption.
        if (pickerType.equals(PickerType.singleOption)) {
            selectAllButton.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.GONE);
            confirmSelectionButton.setVisibility(View.GONE);
        } else {
            if (showSelectAllButton) {
                selectAllButton.setVisibility(View.VISIBLE);
                selectAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAll();
                    }
                });

                clearAllButton.setVisibility(View.VISIBLE);
                clearAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAll();
                    }
                });

                // With no items, both buttons end up disabled, since neither action has anything
                // to act on.
                if (listItems.isEmpty()) {
                    enableClearAll();
                    enableSelectAll();
                } else {
                    updateSelectButtons();
                }
            } else {
                selectAllButton.setVisibility(View.GONE);
                clearAllButton.setVisibility(View.GONE);
            }

            // Only one adapter is non-null, so the listener is called and the dialog dismissed
            // once. The listener must be set, or this throws.
            confirmSelectionButton.setText(StringUtils.isNotEmpty(buttonText) ? buttonText : getString(StringResourceIds.dataPickerOptions_confirmSelectionButton));
            confirmSelectionButton.setVisibility(View.VISIBLE);
            confirmSelectionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customAdapter != null) {
                        pickerDialogInterface.applySelectedItems(customAdapter.getSelectedItems());
                        dismiss();
                    }
                    if (pickerAdapter != null) {
                        pickerDialogInterface.applySelectedItems(pickerAdapter.getSelectedItems());
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Works on the adapter's current items, so after a search only the visible matches are
     * selected. The button calls leave clear-all enabled and select-all disabled.
     */
    private void selectAll() {

        if (pickerType == PickerType.multiOption) {
            if (customAdapter != null) {
                List<SelectionItem> items = customAdapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    customAdapter.select(items.get(i));
                }
                customAdapter.notifyDataSetChanged();
            }
            if (pickerAdapter != null) {
                List<SelectionItem> items = pickerAdapter.getItems();
                for (SelectionItem item : items) {
                    pickerAdapter.select(item);
                }
                pickerAdapter.notifyDataSetChanged();
            }
            disableClearAll();
            enableSelectAll();
        }
    }

    /**
     * The button calls leave clear-all disabled and select-all enabled, and they change nothing in
     * singleOption.
     */
    private void clearAll() {
        if (customAdapter != null) {
            List<SelectionItem> items = customAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                customAdapter.deselect(items.get(i));
            }
            customAdapter.notifyDataSetChanged();
        }
        if (pickerAdapter != null) {
            // listItems, as a search leaves the adapter only the items that match it.
            for (SelectionItem item : listItems) {
                pickerAdapter.deselect(item);
            }
            pickerAdapter.notifyDataSetChanged();
        }
        enableClearAll();
        disableSelectAll();
    }

    /**
     * `&` binds tighter than `&&`, so each bounds check is evaluated only after its adapter is
     * known to be non-null. Positions index the adapter's current, possibly filtered items.
     * Out-of-range or null positions are ignored. In singleOption, clearAll runs first so only the
     * new item stays selected. No notifyDataSetChanged follows the select.
     */
    private void applyItemSelection(Integer position) {
        if (position != null) {
            if (pickerType == PickerType.multiOption) {
                if (customAdapter != null &&  position >= 0 & position < customAdapter.getItems().size()) {
                    customAdapter.select(customAdapter.getItems().get(position));
                }
                if (pickerAdapter != null && position >= 0 & position < pickerAdapter.getItems().size()) {
                    pickerAdapter.select(pickerAdapter.getItems().get(position));
                }
            } else if (pickerType == PickerType.singleOption) {
                if (customAdapter != null && position >= 0 & position < customAdapter.getItems().size()) {
                    clearAll();
                    customAdapter.select(customAdapter.getItems().get(position));
                }
                if (pickerAdapter != null && position >= 0 & position < pickerAdapter.getItems().size()) {
                    clearAll();
                    pickerAdapter.select(pickerAdapter.getItems().get(position));
                }
            }
        }
    }

    private BaseSelectionAdapter.OnItemClickListener<SelectionItem> createItemListener() {
        return new BaseSelectionAdapter.OnItemClickListener<SelectionItem>() {
            @Override
            public void onItemClick(View v, int pos, SelectionItem selectableItem) {
                // Single choice checks the item equal to the tapped one and unchecks every other
                // visible item by writing isChecked directly. It then reports and closes at once.
                if (pickerType == PickerType.singleOption) {
                    List<SelectionItem> items = pickerAdapter.getItems();

                    for (SelectionItem item : items) {
                        if (item.equals(selectableItem)) {
                            item.isChecked = true;
                            selectableItem = item;
                        } else {
                            item.isChecked = false;
                        }
                    }
                    pickerDialogInterface.applySelectedItems(pickerAdapter.getSelectedItems());
                    dismiss();
                } else {
                    // Multiple choice toggles the item and updates the row's check mark directly,
                    // without rebinding the row, then refreshes the buttons.
                    ImageView itemSelectedImageView = (ImageView) v.findViewById(UiComponentIds.item_selected_image_view);
                    if (selectableItem.isChecked) {
                        pickerAdapter.deselect(selectableItem);
                        itemSelectedImageView.setVisibility(View.INVISIBLE);
                    } else {
                        pickerAdapter.select(selectableItem);
                        itemSelectedImageView.setVisibility(View.VISIBLE);
                    }

                    updateSelectButtons();
                }
            }
        };
    }

    /**
     * Returns null before setDialogUI has run and no custom adapter was supplied.
     */
    public ArrayList<?> getSelectedItems() {

        ArrayList<SelectionItem> items = null;
        if (customAdapter != null) {
            items = customAdapter.getSelectedItems();
        }

        if (pickerAdapter != null) {
            items = pickerAdapter.getSelectedItems();
        }

        return items;
    }

    public void selectItemAt(Integer index) {
        applyItemSelection(index);
    }

    public void setSearchTextWatcher(TextWatcher textWatcher) {
        this.searchTextWatcher = textWatcher;
    }

    /**
     * List of items that will be displayed
     *
     * @param listItems List of items
     */
    public void setListItems(ArrayList<SelectionItem> listItems) {
        // Null becomes an empty list. Only the default adapter is refreshed; a custom adapter
        // keeps its own items. A call made before onCreate is replaced by the list in the
        // arguments.
        if (listItems != null) {
            this.listItems = listItems;
        } else {
            this.listItems = new ArrayList<>();
        }
        if (pickerAdapter != null) {
            pickerAdapter.setItems(this.listItems);
            pickerAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<SelectionItem> getListItems() {
        return listItems;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the slide-up animation and pans the window instead of resizing it when the
        // keyboard opens. It also wraps the window's existing callback, so events still reach it
        // through DialogWindowCallback.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = StyleIds.DialogSlideUp;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            Window.Callback currentCallback = window.getCallback();
            window.setCallback(new DialogWindowCallback(currentCallback, getActivity()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for creating the default adapter in setDialogUI.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            getBundleArguments(getArguments());
        // A dialog recreated by the system has no listener to report to, so it is closed and the
        // picker is opened again from its view.
        if (pickerDialogInterface == null)
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to be called before the window gets its content, which onCreateView
        // supplies later.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);

        dialog.getWindow().
                requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.picker_selection_dialog_view, container, false);

        TextView toolbarTitleTV = (TextView) rootView.findViewById(UiComponentIds.toolbar_title_tv);
        if (toolbarTitle != null) {
            toolbarTitleTV.setText(toolbarTitle);
        }
        topLabelView = (TextView) rootView.findViewById(UiComponentIds.picker_dialog_top_label_tv);
        // The top label takes no space when its text is null or empty.
        if (topLabelText != null && StringUtils.isNotEmpty(topLabelText)) {
            topLabelView.setText(topLabelText);
            topLabelView.setVisibility(View.VISIBLE);
        } else {
            topLabelView.setVisibility(View.GONE);
        }

        rootView.findViewById(UiComponentIds.menu_close_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setDialogUI();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.onDialogStart(getFragmentManager());

    /* change dialog size */
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);

            Window window = dialog.getWindow();

            // On phones the window fills the screen, transparent and undimmed. It draws its own
            // status bar background, and on API 23 and above it uses the app background colour
            // with dark status bar icons.
            if (!getResources().getBoolean(BoolResources.isTablet)) {
                // Set the dialog attributes;
                // The dialog container will take up the width and height of the entire screen,
                // but is transparent
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0.0f);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity() != null)
                        window.setStatusBarColor(getActivity().getColor(ColorResources.appBackgroundColor));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

                /* keep the status bar visible */
                WindowManager.LayoutParams attrs = window.getAttributes();
                // Clears only the FLAG_FULLSCREEN bit and keeps every other flag.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
            } else {
                // On tablets the width comes from a dimension resource, rounded to whole pixels,
                // and the window is centred over a half-dimmed background.
                window.setLayout(Math.round(getResources().getDimension(Dimen.filters_width_tablet)),
                        WindowManager.LayoutParams.MATCH_PARENT);

                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }

    /**
     * Type of picker that the items will be represented.
     */
    public enum PickerType {
        singleOption(0), multiOption(1);

        private int mValue;

        PickerType(int value) {
            this.mValue = value;
        }

        /**
         * A linear search over the two values. Any unknown number, such as 5, gives singleOption.
         */
        public static PickerType fromValue(int value) {
            for (PickerType pickerType : PickerType.values()) {
                if (pickerType.getValue() == value) {
                    return pickerType;
                }
            }
            return singleOption;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Extends Serializable so the fragment's own Serializable form can include this field.
     */
    public interface OnItemsSelectedListener extends Serializable {
        void applySelectedItems(ArrayList<?> selectedItems);
    }

}
