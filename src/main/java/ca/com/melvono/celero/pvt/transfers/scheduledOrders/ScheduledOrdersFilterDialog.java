/*
 * Builds a slide-up filter dialog for scheduled transfer orders, with pickers for transfer type,
 * start and end date, schedule type, periodicity and status. showFilterDialog packs the callback,
 * the periodicity names and the preselected indices and dates into the fragment arguments.
 * onCreate copies them into fields, and constructView uses those fields to fill each picker and
 * mark its preselected item. The date pickers write formatted strings back into startDate and
 * endDate as the user picks. On apply, the selections are gathered into an ordered list of
 * GenericFilterResult and the dates are checked; only if the check passes is the list handed to
 * the callback and the dialog dismissed.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.DialogContainer;
import ca.com.melvono.celero.components.topAlert.TopAlertTextObject;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;

import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduledOrdersFilterDialog extends DialogContainer {

    public static String TAG = ScheduledOrdersFilterDialog.class.getSimpleName();

    /**
     * Bundle keys shared by showFilterDialog and getBundleArguments; each put in one must use the
     * same key as the matching get in the other.
     */
    public static String PERIODICITY_NAMES_TAG = "PERIODICITY_NAMES_TAG";
    public static String FILTER_DIALOG_INTERFACE_TAG = "FILTER_DIALOG_INTERFACE_TAG";
    public static String FILTER_SCHEDULE_TYPE_INDEX_TAG = "FILTER_SCHEDULE_TYPE_INDEX_TAG";
    public static String FILTER_TRANSFER_STATUS_INDEX_TAG = "FILTER_TRANSFER_STATUS_INDEX_TAG";
    public static String FILTER_PERIODICITY_INDEX_TAG = "FILTER_PERIODICITY_INDEX_TAG";
    public static String FILTER_TRANSFER_TYPE_INDEX_TAG = "FILTER_TRANSFER_TYPE_INDEX_TAG";
    public static String START_DATE_TAG = "START_DATE_TAG";
    public static String END_DATE_TAG = "END_DATE_TAG";

    /**
     * Holds the last validation alert shown, so a new one can dismiss it first and at most one
     * stays on screen from this dialog.
     */
    private TopAlertView topAlertView;

    private ArrayList<String> periodicityListNames;
    private ScheduledOrderFilterDialogInterface scheduledOrderFilterDialogInterface;

    /**
     * Preselected positions in the picker lists built by constructView. These defaults apply only
     * until getBundleArguments overwrites them. The clear button reselects these stored values
     * rather than the user's current choices.
     */
    private int filterScheduleTypeIndex = 0;
    private int filterTransferStatusIndex = 1;
    private int filterPeriodicityIndex = 0;
    private int filterTransferTypeIndex = 2;

    /**
     * Display-formatted dates, seeded from the arguments and updated by the date picker listeners;
     * null means no date was given or picked.
     */
    private String startDate = null;
    private String endDate = null;

    /**
     * Kept as a field and cleared at each constructView, so rebuilding never leaves duplicated
     * periodicity entries.
     */
    private ArrayList<SelectionItem> periodicityPickerListNames = new ArrayList<>();

    private EbkPickerView transferTypePicker;
    private EbkPickerView scheduledTypePicker;
    private EbkPickerView startDatePicker, endDatePicker;
    private ArrayList<SelectionItem> transferTypeList;
    /**
     * Static, so all instances share one list; each constructView replaces it, and the listener
     * and getDataFromFilter read whichever list was built last.
     */
    private static ArrayList<SelectionItem> scheduledTypeList;

    private SuperRelativeLayout rootView;

    private EbkPickerView periodicityTypePicker;
    private EbkPickerView stateTypePicker;
    private ArrayList<SelectionItem> stateList;

    public ScheduledOrdersFilterDialog() {
    }

    /**
     * Fragments are re-created through their no-arg constructor, so every input goes into the
     * arguments Bundle rather than into fields. The callback can travel there because its
     * interface extends Serializable. The parameter order differs from the put order, but each
     * value is stored under its own key.
     */
    public static ScheduledOrdersFilterDialog showFilterDialog(ScheduledOrderFilterDialogInterface scheduledOrderFilterDialogInterface, ArrayList<String> periodicityList, int transferTypeIndex, int scheduledTypeIndex, int periodicityIndex, int transferStatusIndex, String startDate, String endDate) {
        ScheduledOrdersFilterDialog scheduledOrdersFilterDialog = new ScheduledOrdersFilterDialog();

        Bundle args = new Bundle();
        args.putSerializable(FILTER_DIALOG_INTERFACE_TAG, scheduledOrderFilterDialogInterface);
        args.putStringArrayList(PERIODICITY_NAMES_TAG, periodicityList);
        args.putInt(FILTER_SCHEDULE_TYPE_INDEX_TAG, scheduledTypeIndex);
        args.putInt(FILTER_TRANSFER_STATUS_INDEX_TAG, transferStatusIndex);
        args.putInt(FILTER_PERIODICITY_INDEX_TAG, periodicityIndex);
        args.putInt(FILTER_TRANSFER_TYPE_INDEX_TAG, transferTypeIndex);
        args.putString(START_DATE_TAG, startDate);
        args.putString(END_DATE_TAG, endDate);
        scheduledOrdersFilterDialog.setArguments(args);

        return scheduledOrdersFilterDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog window exists, so the slide-up animation style can be set on its
        // attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onCreateView, because constructView reads
        // periodicityListNames, which only getBundleArguments sets.
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is what gets returned; the inflated filter layout is added into
        // containerViewGroup further down instead of being returned itself.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_scheduled_orders_filter_dialog, container, false);

        rootView.hideLoadingView();

        titleTextView.setText(getString(R.string.filter_generic_title));

        Button filterBt = (Button) rootView.findViewById(R.id.generic_filter_dialog_apply_bt);
        filterBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Results are gathered before validation but passed on only when dateValidations
                // reports no error; on error the dialog stays open with the alert showing.
                ArrayList<GenericFilterResult> filterData = getDataFromFilter();

                Boolean error = dateValidations();
                if (!error) {
                    scheduledOrderFilterDialogInterface.onSearchClicked(filterData);
                    dismiss();
                }
            }
        });

        Button clearBt = (Button) rootView.findViewById(R.id.generic_filter_dialog_clear_bt);
        clearBt.setVisibility(View.VISIBLE);
        clearBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds every picker list from the stored index fields, so clearing returns
                // each list picker to the values given at creation; the startDate and endDate
                // fields are left as they are.
                constructView();
            }
        });

        containerViewGroup.addView(rootView);
        containerViewGroup.invalidate();

        constructView();

        return view;
    }

    private void constructView() {
        // Finds each picker in rootView, builds its item list, marks the item at the stored index
        // as checked, and calls refreshUI to render it. Indexes for the three fixed lists must be
        // 0 to 2, since ArrayList.get throws for any other value.
        transferTypePicker = (EbkPickerView) rootView.findViewById(R.id.transfer_type_picker);
        transferTypeList = new ArrayList();
        transferTypeList.add(new SelectionItem(getString(R.string.general_all)));
        transferTypeList.add(new SelectionItem(getString(R.string.filter_account_search_internal_transfer)));
        transferTypeList.add(new SelectionItem(getString(R.string.filter_account_search_external_transfer)));
        if (transferTypeList.get(filterTransferTypeIndex) != null) {
            transferTypeList.get(filterTransferTypeIndex).isChecked = true;
        }

        transferTypePicker.setListItems(transferTypeList);
        transferTypePicker.setFragmentManager(getChildFragmentManager());
        transferTypePicker.refreshUI();

        startDatePicker = (EbkPickerView) rootView.findViewById(R.id.filter_start_date_picker);
        // Converts the picked date to the display string format that dateValidations later
        // compares; a null selection keeps the previous value.
        startDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                if (startDatePicker.getSelectedDate() != null) {
                    startDate = DateUtils.getDateStringToDisplay(new DateTime(startDatePicker.getSelectedDate()));
                }
            }
        });
        startDatePicker.setFragmentManager(getChildFragmentManager());
        startDatePicker.refreshUI();

        endDatePicker = (EbkPickerView) rootView.findViewById(R.id.filter_end_date_picker);
        endDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                if (endDatePicker.getSelectedDate() != null) {
                    endDate = DateUtils.getDateStringToDisplay(new DateTime(endDatePicker.getSelectedDate()));
                }
            }
        });
        endDatePicker.setFragmentManager(getChildFragmentManager());
        endDatePicker.refreshUI();

        scheduledTypePicker = (EbkPickerView) rootView.findViewById(R.id.scheduled_type_picker);
        scheduledTypeList = new ArrayList();
        scheduledTypeList.add(new SelectionItem(getString(R.string.scheduled_transfers_periodicity_all)));
        scheduledTypeList.add(new SelectionItem(getString(R.string.transfers_choose_type_eventual)));
        scheduledTypeList.add(new SelectionItem(getString(R.string.transfers_choose_type_permanent)));
        if (scheduledTypeList.get(filterScheduleTypeIndex) != null) {
            scheduledTypeList.get(filterScheduleTypeIndex).isChecked = true;
        }
        scheduledTypePicker.setListItems(scheduledTypeList);
        scheduledTypePicker.setFragmentManager(getChildFragmentManager());
        scheduledTypePicker.refreshUI();

        // Periodicity is shown only when the chosen schedule type's text equals the permanent
        // label, ignoring case, so the check compares translated strings rather than positions.
        // Only the first selected position is read, so the picker is treated as single-choice.
        scheduledTypePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {

                if (scheduledTypeList.get(scheduledTypePicker.getSelectedPositions().get(0)).description.equalsIgnoreCase(getString(R.string.transfers_choose_type_permanent))) {
                    periodicityTypePicker.setVisibility(View.VISIBLE);
                } else {
                    periodicityTypePicker.setVisibility(View.GONE);
                }

            }
        });

        periodicityTypePicker = (EbkPickerView) rootView.findViewById(R.id.periodicity_type_picker);
        // Rebuilt on every call (also by the clear button), so drop the previous entries first
        periodicityPickerListNames.clear();
        // Only the item at filterPeriodicityIndex is created checked. With names A, B, C and index
        // 1, only B starts selected; an index past the end leaves none checked.
        for (int i = 0; i < periodicityListNames.size(); i++) {
            if (i == filterPeriodicityIndex) {
                periodicityPickerListNames.add(new SelectionItem(periodicityListNames.get(i), true));
            } else {
                periodicityPickerListNames.add(new SelectionItem(periodicityListNames.get(i)));
            }
        }
        periodicityTypePicker.setListItems(periodicityPickerListNames);
        periodicityTypePicker.setFragmentManager(getChildFragmentManager());
        periodicityTypePicker.refreshUI();


        // Status entries are all, processing and processed; the field default of 1 preselects
        // processing when no arguments set it.
        stateTypePicker = (EbkPickerView) rootView.findViewById(R.id.state_type_picker);
        stateList = new ArrayList();
        stateList.add(new SelectionItem(getString(R.string.scheduled_transfers_status_all)));
        stateList.add(new SelectionItem(getString(R.string.scheduled_transfers_status_processing)));
        stateList.add(new SelectionItem(getString(R.string.scheduled_transfers_status_processed)));
        if (stateList.get(filterTransferStatusIndex) != null) {
            stateList.get(filterTransferStatusIndex).isChecked = true;
        }
        stateTypePicker.setListItems(stateList);
        stateTypePicker.setFragmentManager(getChildFragmentManager());
        stateTypePicker.refreshUI();
    }

    /**
     * Returns true when an alert was shown. Checks run only when both dates are set, so if either
     * is null the result is false. Equal strings give the same-date alert. Otherwise, when
     * DateUtils.compareDates returns true, the start-date-after-end-date alert is shown. The
     * !error guard keeps the first alert when both tests match.
     */
    private Boolean dateValidations() {
        Boolean error = false;
        if (startDate != null && endDate != null) {
            if (startDate.equals(endDate)) {
                error = true;
                // Any earlier alert is dismissed so only the new one remains on screen.
                if (topAlertView != null) {
                    topAlertView.dismiss();
                }
                topAlertView = TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), new TopAlertTextObject(getResources().getString(R.string.filter_schedule_error_same_date)));
                topAlertView.mTitleInfo = new TopAlertTextObject(getResources().getString(R.string.general_alert));
                // Shown through getFragmentManager rather than this dialog's child manager, so the
                // host's manager owns the alert.
                topAlertView.show(getFragmentManager(), TopAlertView.TAG);
            }

            if (DateUtils.compareDates(startDate, endDate)) {
                if (!error) {
                    error = true;
                    if (topAlertView != null) {
                        topAlertView.dismiss();
                    }
                    topAlertView = TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), new TopAlertTextObject(getResources().getString(R.string.filter_schedule_error_start_date_bigger_than_end_date)));
                    topAlertView.mTitleInfo = new TopAlertTextObject(getResources().getString(R.string.general_alert));
                    topAlertView.show(getFragmentManager(), TopAlertView.TAG);
                }

            }

        }

        return error;
    }

    /**
     * Bundle.getInt returns 0 and getString returns null for a missing key, so an absent key
     * replaces the field defaults with 0 or null instead of keeping them.
     */
    private void getBundleArguments(Bundle args) {
        scheduledOrderFilterDialogInterface = (ScheduledOrderFilterDialogInterface) args.getSerializable(FILTER_DIALOG_INTERFACE_TAG);
        periodicityListNames = args.getStringArrayList(PERIODICITY_NAMES_TAG);
        filterScheduleTypeIndex = args.getInt(FILTER_SCHEDULE_TYPE_INDEX_TAG);
        filterTransferStatusIndex = args.getInt(FILTER_TRANSFER_STATUS_INDEX_TAG);
        filterPeriodicityIndex = args.getInt(FILTER_PERIODICITY_INDEX_TAG);
        filterTransferTypeIndex = args.getInt(FILTER_TRANSFER_TYPE_INDEX_TAG);
        startDate = args.getString(START_DATE_TAG);
        endDate = args.getString(END_DATE_TAG);
    }

    /**
     * The consumer reads results by position: 0 is the transfer type text, 1 an ArrayList of start
     * then end date (either may be null), 2 the schedule type text, 3 the periodicity name or null
     * when that picker is hidden, and 4 the status text. Each list picker contributes the
     * description at its first selected position.
     */
    private ArrayList<GenericFilterResult> getDataFromFilter() {
        ArrayList<GenericFilterResult> scheduledOrder = new ArrayList<>();


        scheduledOrder.add(new GenericFilterResult(transferTypeList.get(transferTypePicker.getSelectedPositions().get(0)).description));


        ArrayList<String> dates = new ArrayList<>();
        dates.add(startDate);
        dates.add(endDate);
        scheduledOrder.add(new GenericFilterResult(dates));


        scheduledOrder.add(new GenericFilterResult(scheduledTypeList.get(scheduledTypePicker.getSelectedPositions().get(0)).description));


        // A hidden periodicity picker still adds a null entry, so the status result keeps position
        // 4.
        if (periodicityTypePicker.getVisibility() == View.VISIBLE)
            scheduledOrder.add(new GenericFilterResult(periodicityListNames.get(periodicityTypePicker.getSelectedPositions().get(0))));
        else
            scheduledOrder.add(new GenericFilterResult(null));


        scheduledOrder.add(new GenericFilterResult(stateList.get(stateTypePicker.getSelectedPositions().get(0)).description));


        return scheduledOrder;
    }

    /**
     * Inner, non-static wrapper around one untyped value; callers cast getResult to the type that
     * its position in the list carries.
     */
    public class GenericFilterResult {
        private Object result;

        public GenericFilterResult(Object val) {
            result = val;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object val) {
            result = val;
        }
    }


    /**
     * Extends Serializable so showFilterDialog can store the callback in the arguments Bundle;
     * onSearchClicked receives the ordered list built by getDataFromFilter.
     */
    public interface ScheduledOrderFilterDialogInterface extends Serializable {
        void onSearchClicked(ArrayList<GenericFilterResult> filterData);
    }
}
