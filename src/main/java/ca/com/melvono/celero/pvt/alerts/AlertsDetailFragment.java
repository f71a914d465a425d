/*
 * Shows one alert notification's subscription settings: a channel list built from the
 * notification's channel templates and, for account alerts that have operators, an operator picker
 * with an amount field. onCreate unpacks the AlertNotificationMV arguments and takes the parent
 * AlertsManagerFragment as manager. onCreateView seeds channelListUpdated and updatedOperator from
 * the existing subscription, then builds the channel list and the amount section. Channel toggles
 * from the adapter add or remove entries in channelListUpdated and show or hide the amount
 * section. Contact errors set flags that the save button checks before it validates the amount and
 * passes the subscription to alertDetailInterface.onSaveClick.
 */
package ca.com.melvono.celero.pvt.alerts;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.alerts.AlertDetailListViewAdapter;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertOperator;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class AlertsDetailFragment extends NewBaseFragment {

    private static final String TAG = AlertsDetailFragment.class.getSimpleName();

    private static final String ALERT_NOTIFICATION = "ALERT_NOTIFICATION";
    private static final String ALERT_DETAIL_INTERFACE = "ALERT_DETAIL_INTERFACE";

    /**
     * Receives the edited subscription on save. It is read from the arguments and may be null;
     * then save stores the channels but never calls onSaveClick.
     */
    private AlertsManagerFragment.AlertDetailInterface alertDetailInterface;

    private AlertSourceType alertSourceType;
    private AlertNotificationMV alertNotificationMV;
    private ArrayList<AlertChannel> alertChannels;
    private AlertNotification alertNotification;
    private AlertNotificationSubscription alertNotificationSubscription;

    /**
     * Cast from the parent fragment in onCreate and used without a null check in onCreateView and
     * onPause, so this fragment must be a child of AlertsManagerFragment.
     */
    private AlertsManagerFragment manager;

    private LinearLayout amountLayout;
    private CeleroPickerView amountPickerView;
    private RecyclerView channelsRecyclerView;
    private CeleroAmountEditText amountCETV;

    /**
     * Operator chosen for the amount condition: starts as the subscription's operator, is
     * re-pointed to the matching notification operator in formatAmountView, and is replaced on
     * each picker change.
     */
    private AlertOperator updatedOperator;

    /**
     * Set only in formatAmountView when an account alert has operators;
     * updateAlertSubscriptionList needs it before toggling a channel on can reveal the amount
     * section.
     */
    private boolean hasOperators = false;
    /**
     * Set and cleared per channel by the adapter callbacks; while true, save shows the matching
     * contact dialog instead of saving, and the email check runs before the phone check.
     */
    private boolean isToShowErrorPhone = false;
    private boolean isToShowErrorEmail = false;

    /**
     * Working list of subscribed channels, toggled by channel id; save hands this same list to
     * setChannels.
     */
    private final ArrayList<AlertChannel> channelListUpdated = new ArrayList<>();

    private static final Integer  NEW_USERNAME_ID= 564;
    private static final Integer NEW_SECURE_MESSAGE_ID = 565;

    /**
     * Inclusive bounds for the parsed amount on save: 0.00 passes, 1000000000.00 fails.
     */
    private static final double ALERT_AMOUNT_MAX = 999999999.99;
    private static final double ALERT_AMOUNT_MIN = 0.00;


    /**
     * Non-account sources fall through to GONE. An account alert with no operators returns early
     * and leaves the layout's visibility as it was. Otherwise the picker gets one item per
     * operator, in operator order, with the item whose id matches the subscription's operator
     * marked selected.
     */
    private void formatAmountView() {
        if (alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId()) {
            if (!CollectionUtils.isNotEmpty(alertNotification.getOperators())) {
                return;
            }
            hasOperators = true;
            ArrayList<SelectionItem> listItems = new ArrayList<>();
            SelectionItem item;
            for (AlertOperator op : alertNotification.getOperators()) {
                // Matching by id re-points updatedOperator to the notification's own instance,
                // which lets the indexOf call below find it.
                if (alertNotificationSubscription.getOperator() != null && op.getAlertOperatorId().equals(alertNotificationSubscription.getOperator().getAlertOperatorId())) {
                    item = new SelectionItem(op.getName(), true);
                    updatedOperator = op;
                } else {
                    item = new SelectionItem(op.getName());
                }
                listItems.add(item);
            }

            amountPickerView.setListItems(listItems);
            amountPickerView.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                @Override
                public void onTextChanged() {

                    // The first selected position is used as an index into
                    // alertNotification.getOperators(), so the picker items must stay in operator
                    // order.
                    if (!amountPickerView.getSelectedPositions().isEmpty()) {
                        updatedOperator = alertNotification.getOperators().get(amountPickerView.getSelectedPositions().get(0));
                    }
                }
            });

            // indexOf returns -1 when no operator matched, for example on a new subscription with
            // a null operator; Math.max turns that into position 0.
            amountPickerView.selectOption(Math.max(0, alertNotification.getOperators().indexOf(updatedOperator)));
            amountPickerView.refreshUI();

            if (alertNotificationSubscription.getValue() != null) {
                amountCETV.setText(String.format(Locale.CANADA, getString(R.string.amount_format), alertNotificationSubscription.getValue()));
            }

            // Shown only when at least one channel is subscribed. With none, it falls through to
            // GONE and updateAlertSubscriptionList can show it once a channel is toggled on.
            if (!channelListUpdated.isEmpty()) {
                amountLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        amountLayout.setVisibility(View.GONE);
    }

    /**
     * alertNotificationSubscription must already be non-null here, which onCreateView ensures. The
     * adapter reports toggles and contact errors back through getAlertDetailAdapterHandler.
     */
    private void formatChannelsListView() {
        AlertDetailListViewAdapter channelsAdapter = new AlertDetailListViewAdapter(
                getChannelListForNotification(),
                alertNotification.getMandatory(),
                alertNotificationSubscription,
                getAlertDetailAdapterHandler(),
                alertNotificationMV.getUserEmail(),
                alertNotificationMV.getUserPhone()
        );

        channelsAdapter.setHasStableIds(true);

        // getName must be non-null. Email is mandatory when the lower-cased name contains
        // "password" or "biometric"; for example, "Password Changed" matches.
        String notificationName = alertNotification.getName().toLowerCase();
        channelsAdapter.setEmailMandatory(notificationName.contains("password") || notificationName.contains("biometric"));

        channelsRecyclerView.setAdapter(channelsAdapter);
    }

    /**
     * Toggles go to updateAlertSubscriptionList. Error callbacks map the adapter's CHANNEL_SMS and
     * CHANNEL_EMAIL ids to the phone and email flags, and any other id is ignored.
     */
    private AlertDetailItemInterface getAlertDetailAdapterHandler() {
        return new AlertDetailItemInterface() {
            @Override
            public void onChangeSubscription(AlertChannel alertChannel) {
                updateAlertSubscriptionList(alertChannel);
            }

            @Override
            public void onContactError(int type) {
                if (AlertDetailListViewAdapter.CHANNEL_SMS.intValue() == type) {
                    isToShowErrorPhone = true;
                } else if(AlertDetailListViewAdapter.CHANNEL_EMAIL.intValue() == type){
                    isToShowErrorEmail = true;
                }
            }

            @Override
            public void onCancelContactError(int type) {
                if (AlertDetailListViewAdapter.CHANNEL_SMS.intValue() == type) {
                    isToShowErrorPhone = false;
                } else if(AlertDetailListViewAdapter.CHANNEL_EMAIL.intValue() == type){
                    isToShowErrorEmail = false;
                }
            }
        };
    }

    /**
     * Keeps the alertChannels entries whose id is a key of the notification's channel template
     * map, ordered by key iteration and then by alertChannels. For example, keys {1, 3} over
     * channels [1, 2, 3] give [1, 3].
     */
    private ArrayList<AlertChannel> getChannelListForNotification() {
        ArrayList<AlertChannel> channels = new ArrayList<>();

        for (Integer key : alertNotification.getChannelNotificationTemplate().keySet()) {
            for (AlertChannel channelDB : alertChannels) {
                if (channelDB.getAlertChannelId().equals(key)) {
                    channels.add(channelDB);
                }
            }
        }

        return channels;
    }

    /**
     * The positive button runs the changeContactInfoPage workflow action; the cast requires the
     * host activity to be a NewBaseActivity.
     */
    private void showDialogValidateEmail() {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(getString(R.string.alert_set_contact_missing_email_msg));
        dialogBuilder.setNegativeButtonText(getString(R.string.celero_cancel));
        dialogBuilder.setPositiveButtonText(getString(R.string.alert_set_contact_change_contact_button));
        dialogBuilder.setPositiveListener(v -> {
            MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "changeContactInfoPage",
                    null, false);
        });

        dialogBuilder.build().show(getChildFragmentManager(), TAG);
    }

    /**
     * Same flow as the email dialog, but with the missing-phone message.
     */
    private void showDialogValidatePhone() {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(getString(R.string.alert_set_contact_missing_phone_msg));
        dialogBuilder.setNegativeButtonText(getString(R.string.celero_cancel));
        dialogBuilder.setPositiveButtonText(getString(R.string.alert_set_contact_change_contact_button));
        dialogBuilder.setPositiveListener(v -> {
            MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "changeContactInfoPage",
                    null, false);
        });

        dialogBuilder.build().show(getChildFragmentManager(), TAG);
    }

    /**
     * Toggles by id: every entry with the channel's id is removed, and if none was found the
     * channel is appended. For example, toggling SMS on [SMS] gives [] and hides the amount
     * layout; toggling EMAIL on [SMS] gives [SMS, EMAIL] and shows it for an account alert with
     * operators.
     */
    private void updateAlertSubscriptionList(AlertChannel alertChannel) {
        boolean containsChannel = false;

        Iterator<AlertChannel> iterator = channelListUpdated.iterator();
        while (iterator.hasNext()) {
            AlertChannel channel = iterator.next();

            if (alertChannel.getAlertChannelId().equals(channel.getAlertChannelId())) {
                iterator.remove();
                containsChannel = true;
            }
        }

        if (!containsChannel) {
            channelListUpdated.add(alertChannel);
            boolean isAccount = alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId();
            if (isAccount & hasOperators) {
                amountLayout.setVisibility(View.VISIBLE);
            }
        } else if(channelListUpdated.isEmpty()) {
            amountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both values are stored with putSerializable under the keys that onCreate reads back.
     */
    public static AlertsDetailFragment newInstance(AlertNotificationMV alertNotificationMV, AlertsManagerFragment.AlertDetailInterface alertDetailInterface) {
        AlertsDetailFragment fragment = new AlertsDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ALERT_NOTIFICATION, alertNotificationMV);
        bundle.putSerializable(ALERT_DETAIL_INTERFACE, alertDetailInterface);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the parent is not an AlertsManagerFragment.
        manager = (AlertsManagerFragment) getParentFragment();
        if (getArguments() != null) {
            Bundle args = getArguments();
            alertNotificationMV = (AlertNotificationMV) getArguments().getSerializable(ALERT_NOTIFICATION);

            // onCreateView dereferences alertNotificationMV and alertNotification, so the
            // arguments must carry a non-null AlertNotificationMV.
            if (alertNotificationMV != null) {
                alertSourceType = alertNotificationMV.getAlertSourceType();
                alertChannels = alertNotificationMV.getAlertChannels();
                alertNotification = alertNotificationMV.getAlertNotification();
                alertNotificationSubscription = alertNotificationMV.getAlertNotificationSubscription();
            }

            alertDetailInterface = (AlertsManagerFragment.AlertDetailInterface) args.getSerializable(ALERT_DETAIL_INTERFACE);
        }

        // The navigation icon hands back handling to the manager's onBackPressed.
        setCustomNavigationIconClickListener(v -> {
            manager.onBackPressed();

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_alert_detail, container, false);
        // Tapping the outer layout hides the keyboard, for example to leave the amount field.
        rootView.findViewById(R.id.alert_detail_ll).setOnClickListener(v -> {hideKeyboard();});
        channelsRecyclerView = rootView.findViewById(R.id.channels_LV);
        channelsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        TextView umbracoSecurityTextView = rootView.findViewById(R.id.umbraco_security_alerts_content);
        // Needs alertNotificationMV to be non-null. The content is set on the manager by
        // notification id, then read back; the text view is shown only when StringUtils.isNotEmpty accepts it.
        manager.setUmbracoSecurityAlertsContent(alertNotificationMV.getAlertNotification().getAlertNotificationId());
        if (StringUtils.isNotEmpty(manager.getUmbracoSecurityAlertsContent())) {
            umbracoSecurityTextView.setVisibility(View.VISIBLE);
            umbracoSecurityTextView.setText(manager.getUmbracoSecurityAlertsContent());
        }
        else {
            umbracoSecurityTextView.setVisibility(View.GONE);
        }
        amountLayout = rootView.findViewById(R.id.amount_LV);
        amountPickerView = rootView.findViewById(R.id.amount_limit_picker);
        amountCETV = rootView.findViewById(R.id.amount_cetv);
        amountCETV.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountCETV));

        Button saveChangesTV = rootView.findViewById(R.id.alert_save_changes);

        // Seeds the working state from the saved subscription before the views are built; a new
        // alert starts with no channels and no operator.
        if (alertNotificationSubscription != null) {
            channelListUpdated.addAll(alertNotificationSubscription.getChannels());
            updatedOperator = alertNotificationSubscription.getOperator();
        }

        if (alertNotification.getMandatory()) {
            saveChangesTV.setEnabled(false);
        }

        saveChangesTV.setOnClickListener(v -> {
            if (isToShowErrorEmail) {
                showDialogValidateEmail();
            } else if(isToShowErrorPhone){
                showDialogValidatePhone();
            } else {
                // Channels are stored before the amount check, so a failed check still leaves the
                // edited channel list on the subscription.
                alertNotificationSubscription.setChannels(channelListUpdated);

                if (alertDetailInterface != null) {
                    boolean isAmountValid = true;
                    // Runs only while the amount section is visible: the text must be non-blank,
                    // an operator must be chosen, and the parsed value must lie within the bounds.
                    // For example, "50.00" with an operator stores the operator and 50.0 and then
                    // saves; blank text shows the error and skips onSaveClick.
                    if (amountLayout.getVisibility() == View.VISIBLE) {
                        boolean hasValue = StringUtils.isNotBlank(amountCETV.getText());
                        isAmountValid = hasValue && updatedOperator != null;
                        isAmountValid = isAmountValid && FormatterUtils.formatNumberToDouble(amountCETV.getText()) >= ALERT_AMOUNT_MIN;
                        isAmountValid = isAmountValid && FormatterUtils.formatNumberToDouble(amountCETV.getText()) <= ALERT_AMOUNT_MAX;
                        if (!isAmountValid) {
                            amountCETV.showErrorMessage();
                            showDialogTopErrorMessage(getResources().getString(R.string.error_invalid_amount));
                        } else {
                            alertNotificationSubscription.setOperator(updatedOperator);
                            alertNotificationSubscription.setValue(Double.valueOf(amountCETV.getText()));
                        }
                    }
                    if (isAmountValid) {
                        alertDetailInterface.onSaveClick(alertNotificationSubscription);
                    }
                }
            }
        });

        // Created after the listener is set, since the listener reads the field only on click, and
        // before the two format calls because both dereference it.
        if (alertNotificationSubscription == null) {
            this.alertNotificationSubscription = new AlertNotificationSubscription(null, alertNotification.getAlertNotificationId(), new ArrayList<>(), null, null);
        }

        formatChannelsListView();
        formatAmountView();

        return rootView;
    }

    @Override
    public void onPause() {
        // When the pause did not come from the detail back action, the activity's back is
        // triggered and the manager's background flag is set. The back flag is reset on every
        // pause.
        if(!manager.isPressedBackDetail()) {
            requireActivity().onBackPressed();
            manager.setBackgroundFlag();
        }
        manager.resetPressedBackDetail();
        super.onPause();
    }

    /**
     * Implemented by getAlertDetailAdapterHandler and given to AlertDetailListViewAdapter; the int
     * arguments are compared with the adapter's CHANNEL_SMS and CHANNEL_EMAIL.
     */
    public interface AlertDetailItemInterface {

        void onChangeSubscription(AlertChannel alertChannel);

        void onContactError(int channelId);

        void onCancelContactError(int channelId);
    }
}
