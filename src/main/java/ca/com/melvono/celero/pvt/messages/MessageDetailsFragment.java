/*
 * Shows one message inside a MessagesFragmentManager parent. onCreate reads the message id and the
 * reply and delete flags from the parent's page arguments. onCreateView builds the views and asks
 * the details presenter for the message, and the success callback fills in the subject, type, date
 * and HTML body. Reply writes the loaded message into the page arguments and moves the parent to
 * its compose page. Delete asks for confirmation, calls the delete presenter, and on success
 * returns the parent to its first page. Loading and most callbacks use the parent directly, so it
 * has to be set before onCreateView.
 */
package ca.com.melvono.celero.pvt.messages;

import android.app.Activity;
import android.graphics.Color;
import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.utils.FormatterUtils;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessageDetailsFragment extends NewBaseFragment implements MessageDetailsView, MessageDeleteView, MessageSendView, Serializable {
    private static final String TAG = MessageDetailsFragment.class.getSimpleName();
    /**
     * The class object's hash tags the details and delete requests made from this fragment.
     */
    private static final Integer COMPONENT_TAG = MessageDetailsFragment.class.hashCode();
    private MessageDetailsInput detailsInput;
    private MessageDeleteInput deleteInput;
    /**
     * Parent fragment, set in onCreate; stays null when the fragment is not nested.
     */
    private MessagesFragmentManager managerFragment;

    private TextView messageSubject;
    private TextView messageTypeContact;
    private TextView messageDateHour;
    private WebView messageBody;
    private EbkButton deleteButton;
    private EbkButton replyButton;

    private MessageListType selectedTabId;
    private String selectedMessageId;
    private MessageDetailsOutput messageDetails;

    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;

    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;

    @InjectPresenter
    MessageSendPresenter messageSendPresenter;

    /**
     * Both start false; only getArgs can set them true, and initLayoutUI reads them, so onCreate
     * must run before onCreateView.
     */
    private boolean canReply = false;
    private boolean canDelete = false;

    private SuperRelativeLayout rootView;

    public static MessageDetailsFragment newInstance(int selectedTabId, int messageType, String messageSubject, String messageId, String messageDate) {
        MessageDetailsFragment fragment = new MessageDetailsFragment();

        Bundle args = new Bundle();
        args.putInt("SELECTED_TAG", selectedTabId);
        args.putInt("messageType", messageType);
        args.putString("messageSubject", messageSubject);
        args.putString("MessageId", messageId);
        args.putString("Date", messageDate);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the parent is some other fragment type; a missing parent gives null.
        managerFragment = (MessagesFragmentManager) getParentFragment();

        if (managerFragment != null) {
            managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(true);
            managerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(false);
            managerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(false);
            managerFragment.setCustomTitle(getResources().getString(R.string.messages_details_title));

            // getArgs reads the parent's page arguments directly. The bundle from newInstance is
            // then replaced and nothing here reads getArguments, so the message id comes only
            // through getArgs.
            getArgs();
            setArguments((Bundle) managerFragment.getPageArgs());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_messages_details_new, container, false);

        messageBody = rootView.findViewById(R.id.message_details_body);
        // Fully transparent, so the layout background shows behind the HTML.
        messageBody.setBackgroundColor(Color.TRANSPARENT);
        messageBody.getLayoutParams().height = 0;

        // Needs rootView, assigned above, and the flags set in onCreate.
        initLayoutUI();

        // Runs each time the view is created, so recreating the view fetches the message again.
        getMessageDetails();

        return rootView;
    }

    private void initLayoutUI() {
        replyButton = rootView.findViewById(R.id.message_details_reply_button);
        deleteButton = rootView.findViewById(R.id.message_details_delete_button);

        messageSubject = rootView.findViewById(R.id.message_subject);
        messageTypeContact = rootView.findViewById(R.id.message_type_contact);
        messageDateHour = rootView.findViewById(R.id.message_date_hour);
        messageBody = rootView.findViewById(R.id.message_details_body);

        // When a flag is false the button is hidden and gets no listener.
        if (canReply) {
            replyButton.setOnClickListener(v -> replyMessage());
        } else {
            replyButton.setVisibility(View.GONE);
        }

        if (canDelete) {
            deleteButton.setOnClickListener(v -> showConfirmDeleteMessageDialog());
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void getMessageDetails() {
        // Uses the parent's loading indicator, not this fragment's showLoading; both details
        // callbacks hide it again.
        managerFragment.showLoading();

        // selectedMessageId is null if getArgs found neither page arguments nor otherData.
        detailsInput = new MessageDetailsInput(COMPONENT_TAG, null, selectedMessageId);
        messageDetailsPresenter.getMessageDetails(detailsInput);
    }

    private void formatLayoutMessageDetail(MessageDetailsOutput outputDetails) {
        messageDetails = outputDetails;

        String subject = messageDetails.getSubject();
        messageSubject.setText(subject);
        messageTypeContact.setText(messageDetails.getMessageType());
        messageDateHour.setText(FormatterUtils.formatDateToMessagesPattern(messageDetails.getCreationDate()));
        // The body is loaded as UTF-8 HTML with no base URL or history URL.
        messageBody.loadDataWithBaseURL(null, messageDetails.getMessage(), "text/html", "utf-8", null);
    }

    public void showConfirmDeleteMessageDialog() {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setMessage(getString(R.string.messages_archive_message));
        builder.setNegativeButtonText(getString(R.string.celero_cancel));
        builder.setPositiveButtonText(getString(R.string.messages_archive_button_text));
        // Only the positive button sends the delete request; no negative listener is set here.
        builder.setPositiveListener(v -> {
            deleteInput = new MessageDeleteInput(COMPONENT_TAG, null, selectedMessageId);
            messageDeletePresenter.deleteMessage(deleteInput);
        });

        builder.build().show(getFragmentManager(), TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        formatToolbar();
    }

    private void formatToolbar() {
        ((NewBaseActivity) getActivity()).hideViewPagerTitle();
        if (managerFragment != null) {
            // Back or close returns the parent to its previous page.
            managerFragment.setOnCloseOrBackListener(() -> managerFragment.previousPage());
            managerFragment.setCustomTitle(getString(R.string.messages_details_title));

            List<Integer> menuIds = new ArrayList<>();

            // A non-empty otherData map, the same source getArgs falls back to, shows the
            // navigation icon with no menu items. Otherwise the close action is added and the icon
            // is hidden.
            if (managerFragment.getOtherData() != null && !managerFragment.getOtherData().isEmpty()) {
                managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
            } else {
                menuIds.add(R.id.action_close);
                managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(true);
            }
            // Setting the list even when it is empty replaces whatever menu the previous page had.
            managerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
            managerFragment.updateToolbarMenuForExistingFragment();
        }
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).hideBottomNavigationView(true);
        }
    }

    /**
     * Discard goes back one page; the negative listener is a no-op, so the dialog just closes.
     */
    protected void showDiscardMessageDialog() {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setMessage(getString(R.string.messages_discard_message));
        builder.setPositiveButtonText(getString(R.string.general_discard));
        builder.setPositiveListener(v -> managerFragment.previousPage());
        builder.setNegativeButtonText(getString(R.string.general_no));
        builder.setNegativeListener(v -> {});

        builder.build().show(getParentFragmentManager(), getTag());
    }

    @Override
    public void onSendMessageSuccess(MessageActionOutput response) {
        // A null response gives no feedback. Otherwise the succeeded flag picks between closing
        // the screen and showing an error banner.
        if (response != null) {
            if (response.getSucceded()) {
                dialogTopSuccessMessage();
            } else {
                dialogTopErrorMessage();
            }
        }
    }

    @Override
    public void onSendMessageFailed(String message, ErrorObj error) {
        dialogTopErrorMessage();
    }

    private void dialogTopErrorMessage() {
        showDialogTopErrorMessage(getResources().getString(R.string.messages_sent_failed));
    }

    private void dialogTopSuccessMessage() {
        // Success finishes the whole hosting activity with RESULT_OK, not just this page.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    public void getArgs() {
        Bundle bundle = (Bundle) managerFragment.getPageArgs();
        if (bundle != null) {
            // The page-arguments bundle takes priority; when it exists, otherData is ignored even
            // if present.
            selectedTabId = MessageListType.getMessageListType(bundle.getInt("SELECTED_TAG"));
            selectedMessageId = bundle.getString("MessageId");
            // A missing key counts as false, hiding that button.
            canReply = bundle.getBoolean("canReply", false);
            canDelete = bundle.getBoolean("canDelete", false);
        } else if (managerFragment.getOtherData() != null && !managerFragment.getOtherData().isEmpty()) {
            selectedMessageId = (String) managerFragment.getOtherData().get("MessageId");
            canReply = false;
            canDelete = false;
        }
    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput response) {
        managerFragment.hideLoading();
        // On a null response the loading stops but messageDetails stays null, so reply does
        // nothing.
        if (response != null) {
            this.formatLayoutMessageDetail(response);
        }
    }

    @Override
    public void onMessageDetailsFailed(String message, ErrorObj error) {
        managerFragment.hideLoading();
    }

    private void replyMessage() {
        // Does nothing until details have loaded.
        if (managerFragment != null && messageDetails != null) {
            // Assumes getPageArgs is non-null here, since the reply fields are put into that same
            // bundle before the page change.
            Bundle arguments = (Bundle) managerFragment.getPageArgs();
            arguments.putBoolean("isReply", true);
            arguments.putInt("messageType", messageDetails.getMessageTypeID());
            arguments.putString("messageTypeContact", messageDetails.getMessageType());
            arguments.putString("messageSubject", messageDetails.getSubject());
            arguments.putString("messageMessage", messageDetails.getMessage());
            arguments.putString("messageDateHour", messageDetails.getCreationDate());

            // page index of the compose screen
            managerFragment.goToPage(2);
        }
    }

    /**
     * Returns null before the details arrive or when the response was null.
     */
    public String getMessage() {
        if (messageDetails != null) {
            return messageDetails.getMessage();
        }
        return null;
    }

    @Override
    public void showLoading() {
        // Uses rootView, which exists only after onCreateView.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput response) {
        // The response is not inspected; any success callback shows the banner and returns to the
        // first page.
        managerFragment.showDialogTopSuccessMessage(getString(R.string.messages_deleted_successfully));
        managerFragment.goToFirstPage();
    }

    @Override
    public void onDeleteMessageFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(getResources().getString(R.string.messages_deleted_failed));
    }
}
