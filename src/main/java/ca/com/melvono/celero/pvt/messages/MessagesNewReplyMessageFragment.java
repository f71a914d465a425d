/*
 * Shows a message-composing screen in one of two modes, chosen by the isReply page argument that
 * the parent transaction manager fragment supplies in onCreate. In reply mode it shows the
 * original subject, contact, date and HTML body, and it sends the typed text followed by the
 * original. In new-message mode it builds a tree of message types, shows the top level in a
 * picker, and requires a subject, a body and a type. Both modes build a MessageSendInput for
 * MessageSendPresenter, whose callbacks show a success or error banner. onResume routes back and
 * navigation-icon presses through a discard check, and onDestroy removes that hook.
 */
package ca.com.melvono.celero.pvt.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.NewApplicationPage;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.pvt.contacts.ContactsFragmentManager;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import com.orhanobut.logger.Logger;
import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

/**
 * Implements MessageSendView so the presenter can report send results and toggle the loading
 * overlay on rootView.
 */
public class MessagesNewReplyMessageFragment extends NewBaseFragment implements MessageSendView {

    /**
     * Holds the same value for every instance within one process run, because it is the hash of
     * the Class object; it tags each MessageSendInput sent from this screen.
     */
    private static final Integer COMPONENT_TAG = MessagesNewReplyMessageFragment.class.hashCode();
    private SuperRelativeLayout rootView;
    
    private CeleroEditText messageBodyCeTV;
    private EbkButton sendButton;
    private EbkPickerView messageTypePicker;
    private EbkEditTextView messageSubjectCeTV;

    /**
     * Flat list of all message types, each carrying an id and a parentId. onCreate replaces it
     * with the page argument, which may be null.
     */
    private ArrayList<ItemMessagesTypes> messagesTypesItemsList;

    /**
     * Holds only types whose parentId is 0. Its order is the picker's item order, so a picker
     * position indexes straight into this list.
     */
    private final ArrayList<ItemMessagesTypes> topMessageTypeList = new ArrayList<>();
    /**
     * Maps each top-level type id to the list of its direct children.
     */
    private final HashMap<Integer, ArrayList<ItemMessagesTypes>> firstLevelMessageTypeList = new HashMap<>();
    /**
     * Maps every type below the top level, at any depth, to the list of its own direct children.
     */
    private final HashMap<Integer, ArrayList<ItemMessagesTypes>> secondLevelMessageTypeList = new HashMap<>();

    private ItemMessagesTypes firstLevelSelectedItem;

    // Reply Message
    private int messageTypeReply;
    private String messageSubject;
    private String messageTypeContact;
    private String messageMessage;
    private String messageDateHour;

    private boolean isReply;
    /**
     * Id of the top-level type picked in new-message mode; it stays 0 until the picker reports a
     * selection.
     */
    private int messageTypeId;
    /**
     * Rebuilt by setMessageSendInput before every send, in both modes.
     */
    private MessageSendInput sendInput;

    @InjectPresenter
    MessageSendPresenter messageSendPresenter;

    private NewBaseTransactionManagerFragment managerFragment;
    private NewApplicationPage applicationPage;

    /**
     * Sets defaults for a fresh fragment. The real mode and type list come from the parent's page
     * arguments in onCreate, so isReply stays false when none are given.
     */
    public MessagesNewReplyMessageFragment() {
        messagesTypesItemsList = new ArrayList<>();
        firstLevelSelectedItem = null;
        managerFragment = null;
        isReply = false;
    }

    /**
     * Packs the reply data into the fragment's own arguments bundle with isReply set to true.
     * onCreate takes its state from the parent manager's page arguments, not from getArguments().
     */
    @Deprecated
    public static MessagesNewReplyMessageFragment newInstance(int messageTypeId, String messageSubject, String messageTypeContact, ArrayList<ItemMessagesTypes> messagesTypesItemsList, String messageDateHour) {
        MessagesNewReplyMessageFragment mpf = new MessagesNewReplyMessageFragment();

        Bundle args = new Bundle();
        args.putInt("messageType", messageTypeId);
        args.putString("messageSubject", messageSubject);
        args.putString("messageMessage", messageTypeContact);
        args.putSerializable("messageTypeArray", messagesTypesItemsList);
        args.putBoolean("isReply", true);
        args.putString("messageDateHour", messageDateHour);

        mpf.setArguments(args);

        return mpf;
    }

    /**
     * New-message variant that stores only the type list, with isReply set to false.
     */
    @Deprecated
    public static MessagesNewReplyMessageFragment newInstance(ArrayList<ItemMessagesTypes> messagesTypesItemsList) {
        MessagesNewReplyMessageFragment mpf = new MessagesNewReplyMessageFragment();

        Bundle args = new Bundle();
        args.putSerializable("messageTypeArray", (Serializable) messagesTypesItemsList);
        args.putBoolean("isReply", false);
        mpf.setArguments(args);

        return mpf;
    }

    /**
     * Handles back and navigation-icon presses, as installed in onResume. It leaves at once when
     * nothing has been entered; otherwise it asks before discarding.
     */
    private void checkIfCanClose(boolean gotoFirstPage) {
        if (canClose()) {
            gotoPreviousOrFirstPage(gotoFirstPage);
        } else {
            showDiscardMessageDialog(gotoFirstPage);
        }
    }

    /**
     * Reply mode checks only the body, because the subject and type are fixed. New-message mode
     * allows closing only when the body, the subject and the type selection are all empty. For
     * example, a typed subject with an empty body gives false, so the discard dialog appears.
     */
    private boolean canClose() {
        boolean close;
        if (isReply) {
            close = StringUtils.isEmpty(messageBodyCeTV.getText());
        } else {
            close = StringUtils.isEmpty(messageBodyCeTV.getText()) &&
                    StringUtils.isEmpty(messageSubjectCeTV.getText()) &&
                    CollectionUtils.isEmpty(messageTypePicker.getSelectedItems());
        }
        return close;
    }

    /**
     * true jumps back to the manager's first page; false pops one page.
     */
    private void gotoPreviousOrFirstPage(boolean gotoFirstPage) {
        if (gotoFirstPage) {
            managerFragment.goToFirstPage();
        } else {
            managerFragment.previousPage();
        }
    }

    /**
     * Returns true as soon as any one check passes: a non-empty subject, a body that meets its
     * length constraint, or a selected type. It needs the new-message views, which reply mode
     * never looks up.
     */
    protected boolean validateFieldsFilled() {
        return validateFieldSubjectFilled() || messageBodyCeTV.validateText() || validateFieldTypeFilled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a NewBaseTransactionManagerFragment or null; any other parent type
        // makes this cast throw. Without a manager, the fragment stays in new-message mode with an
        // empty type list.
        managerFragment = (NewBaseTransactionManagerFragment) getParentFragment();
        if (managerFragment != null) {
            applicationPage = managerFragment.getApplicationPage();
            if (applicationPage != null) {
                applicationPage.getToolbarPageConfigs().setHideNavigationIcon(false);
                applicationPage.getToolbarPageConfigs().setShowTabs(false);
                applicationPage.getToolbarPageConfigs().setHasElevation(false);
            }
            managerFragment.setCustomTitle(getResources().getString(R.string.messages_new));

            // The page arguments are expected to be a Bundle with the keys isReply and
            // messageTypeArray. For replies it also needs messageType, messageTypeContact,
            // messageSubject, messageMessage and messageDateHour.
            Object pageArgs = managerFragment.getPageArgs();
            if (pageArgs != null) {
                final Bundle args = (Bundle) pageArgs;
                isReply = args.getBoolean("isReply");
                // Sets the list to null when the key is missing; createSubLevelMessageTypeLists
                // then builds nothing.
                messagesTypesItemsList = (ArrayList<ItemMessagesTypes>) args.getSerializable("messageTypeArray");

                if (isReply) {
                    if (applicationPage != null) {
                        applicationPage.getToolbarPageConfigs().setHideNavigationIcon(false);
                    }
                    messageTypeReply = args.getInt("messageType");
                    messageTypeContact = args.getString("messageTypeContact");
                    // Builds the subject that is shown and sent. For example, "Invoice" becomes
                    // "Re: Invoice", and a missing subject gives "Re: null".
                    messageSubject = "Re: " + args.getString("messageSubject");
                    messageMessage = args.getString("messageMessage");
                    messageDateHour = args.getString("messageDateHour");
                }
            }
        }

    }

    /**
     * Sorts the flat list into the three structures by parentId, doing a full scan for each id.
     * For example, A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 2) give
     * topMessageTypeList [A], firstLevel {1:[B]} and secondLevel {2:[C], 3:[]}.
     */
    private void createSubLevelMessageTypeLists() {
        if (messagesTypesItemsList != null) {
            // First level
            for (ItemMessagesTypes item : messagesTypesItemsList) {
                if (item.getParentId() == 0) {
                    topMessageTypeList.add(item);
                    firstLevelMessageTypeList.put(item.getId(), new ArrayList<>());
                    // Second level
                    updateListForParentID(firstLevelMessageTypeList, item.getId());
                }
            }
        }
    }

    /**
     * Appends to list[id] every item whose parentId equals id, then recurses on each child using
     * the second-level map, so every depth below the first ends up in secondLevelMessageTypeList.
     * The key must already exist in list; the caller and the recursion ensure this by putting an
     * empty list first. Parent ids must not form a cycle, or the recursion never ends.
     */
    private void updateListForParentID(HashMap<Integer, ArrayList<ItemMessagesTypes>> list, Integer id) {
        for (ItemMessagesTypes item : messagesTypesItemsList) {
            if (item.getParentId().equals(id)) {
                list.get(id).add(item);
                secondLevelMessageTypeList.put(item.getId(), new ArrayList<>());
                // Third level
                updateListForParentID(secondLevelMessageTypeList, item.getId());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reply mode reuses the message-details layout: it shows the reply area, hides the delete
        // button, and turns the reply button into the send button.
        if (isReply) {
            rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_messages_details_new, container, false);
            View messageDetailsBodyLayout = rootView.findViewById(R.id.message_details_reply_body);
            messageDetailsBodyLayout.setVisibility(View.VISIBLE);

            View messageDetailsDeleteLayout = rootView.findViewById(R.id.message_details_delete_button);
            messageDetailsDeleteLayout.setVisibility(View.GONE);

            EbkButton sendReply = rootView.findViewById(R.id.message_details_reply_button);
            sendReply.setText(getString(R.string.messages_send_button_text));

            // The cast assumes the button's parent gives it margin layout params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sendReply.getLayoutParams();
            float bottomMargin = getResources().getDimension(R.dimen.general_margin_50);
            params.bottomMargin = (int) bottomMargin;
            sendReply.setLayoutParams(params);

            sendReply.setOnClickListener(v -> sendMessageReply());

            TextView messageSubjectTV = rootView.findViewById(R.id.message_subject);
            messageSubjectTV.setText(messageSubject);

            TextView messageTypeContactTV = rootView.findViewById(R.id.message_type_contact);
            messageTypeContactTV.setText(messageTypeContact);

            TextView messageDateTV = rootView.findViewById(R.id.message_date_hour);
            messageDateTV.setText(FormatterUtils.formatDateToMessagesPattern(messageDateHour));

            WebView messageMessageTV = rootView.findViewById(R.id.message_details_body);
            messageMessageTV.setBackgroundColor(Color.TRANSPARENT);
            // The original body is HTML. It is rendered with no base URL over a transparent
            // background, so the layout shows through.
            messageMessageTV.loadDataWithBaseURL(null, messageMessage, "text/html", "utf-8", null);

            // Message body
            messageBodyCeTV = rootView.findViewById(R.id.message_body_cetv);
        } else {
            // New-message mode builds the type tree first, because formatMessageTypePicker below
            // reads topMessageTypeList.
            rootView = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_new_message, container, false);

            createSubLevelMessageTypeLists();

            // Subject
            messageSubjectCeTV = rootView.findViewById(R.id.message_subject_cetv);
            // Requires a length greater than 0. The same constraint object is reused for the body,
            // each in its own list.
            LengthValidationConstraint fnConstraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);
            ArrayList<Constraint> fnConstraints = new ArrayList<>();
            fnConstraints.add(fnConstraint);
            messageSubjectCeTV.setGenericValidator(new ConstraintValidator(fnConstraints));
            // Caps the subject at 50 characters as it is typed.
            messageSubjectCeTV.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});

            // Message body
            messageBodyCeTV = rootView.findViewById(R.id.message_body_cetv);
            fnConstraints = new ArrayList<>();
            fnConstraints.add(fnConstraint);
            messageBodyCeTV.setGenericValidator(new ConstraintValidator(fnConstraints));
            // Marks the body as activated and pressed once it gains focus; nothing here clears
            // those states when focus leaves.
            messageBodyCeTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focus) {
                    if (messageBodyCeTV.hasFocus()) {
                        messageBodyCeTV.setActivated(true);
                        messageBodyCeTV.setPressed(true);
                    }
                }
            });
            messageBodyCeTV.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    messageBodyCeTV.findFocus();
                    messageBodyCeTV.setActivated(true);
                    messageBodyCeTV.setPressed(true);

                    // Walks a fixed child path inside the custom field to reach its inner
                    // AppCompatEditText, makes it focusable and focused, then forces the soft
                    // keyboard up. Any change to the shape or child order of that view tree makes
                    // these casts throw.
                    if (messageBodyCeTV.requestFocus()) {
                        final RelativeLayout relativeEbkEditText = (RelativeLayout) messageBodyCeTV.getFocusedChild();
                        final RelativeLayout relative2 = (RelativeLayout) relativeEbkEditText.getChildAt(1);
                        final LinearLayout lin1 = (LinearLayout) ((EbkEditText) relative2.getChildAt(0)).getChildAt(0);
                        final LinearLayout lin2 = (LinearLayout) lin1.getChildAt(0);
                        final RelativeLayout relative3 = (RelativeLayout) lin2.getChildAt(0);
                        final EditText editText = (AppCompatEditText) relative3.getChildAt(1);
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager imm;
                        imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        //noinspection ConstantConditions
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                    // Consumes every touch, so the default handling never runs and focus and
                    // keyboard come only from the code above.
                    return true;
                }
            });

            // Message type selection
            formatMessageTypePicker();

            // Submit button
            sendButton = rootView.findViewById(R.id.messages_send_button);
            // Runs every validation, showing each field's error, before sending. If a field is
            // missing, a warning banner appears instead of a send.
            sendButton.setOnClickListener(v -> {
                if (validateFields()) {
                    sendMessage();
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.warning_send_message_missing_fields));
                }
            });
        }
        // Both layouts start with the loading overlay hidden.
        rootView.hideLoadingView();

        return rootView;
    }

    /**
     * Called by the picker when its label changes. It maps the first selected position back to
     * topMessageTypeList, which has the same order as the picker. With no selection, the previous
     * messageTypeId is kept.
     */
    private void PickerViewLabelChange() {
        if (!messageTypePicker.getSelectedPositions().isEmpty()) {
            firstLevelSelectedItem = topMessageTypeList.get(messageTypePicker.getSelectedPositions().get(0));

            messageTypeId = firstLevelSelectedItem.getId();
        }
    }

    private void formatMessageTypePicker() {
        messageTypePicker = rootView.findViewById(R.id.message_type_picker);
        messageTypePicker.setPickerLabelChangeListener(this::PickerViewLabelChange);

        ArrayList<SelectionItem> items = new ArrayList<>();
        // topMessageTypeList is final and never null, and every entry already has parentId 0, so
        // each top-level type yields one item in list order.
        if (topMessageTypeList != null) {
            for (ItemMessagesTypes child : topMessageTypeList) {
                if (child.getParentId().equals(0)) {
                    items.add(new SelectionItem(child.getDescription()));
                }
            }
        }

        messageTypePicker.setListItems(items);

        messageTypePicker.refreshUI();
    }

    private void setMessageSendInput(String subject, String body, Integer typeID) {
        // Stores a new input in sendInput, which both send paths then pass to the presenter.
        sendInput = new MessageSendInput(COMPONENT_TAG, null, subject, body, typeID, "");
    }

    protected void cleanNewMessageFields() {
        messageSubjectCeTV.setText("");
        messageBodyCeTV.setText("");
    }

    private void sendMessage() {
        // The overlay is shown before the presenter call. This class hides it only through
        // hideLoading.
        rootView.showLoadingView();
        // messageTypeId is the last type the picker reported, or 0 if it reported none.
        setMessageSendInput(messageSubjectCeTV.getText(), messageBodyCeTV.getText(), messageTypeId);
        messageSendPresenter.sendNewMessage(sendInput);
    }

    @Override
    public void onSendMessageFailed(String s, ErrorObj error) {
        Logger.d("onSendMessageFailed!");

        dialogTopErrorMessage();
    }

    /**
     * A null output shows nothing, and a result with succeeded false is handled like a failure.
     */
    @Override
    public void onSendMessageSuccess(MessageActionOutput messageActionOutput) {
        if (messageActionOutput != null) {
            if (messageActionOutput.getSucceded()) {
                dialogTopSuccessMessage();
            } else {
                dialogTopErrorMessage();
            }
        }
    }

    /**
     * On success, the manager shows the banner and returns to its first page; with no manager,
     * nothing happens.
     */
    private void dialogTopSuccessMessage() {
        if (managerFragment != null) {
            managerFragment.showDialogTopSuccessMessage(getResources().getString(R.string.messages_sent_successfully));
            managerFragment.goToFirstPage();
        }
    }

    private void dialogTopErrorMessage() {
        showDialogTopErrorMessage(getResources().getString(R.string.messages_sent_failed));
    }

    private boolean validateFieldSubjectFilled() {
        return !messageSubjectCeTV.getText().isEmpty();
    }

    private boolean validateFieldTypeFilled() {
        return CollectionUtils.isNotEmpty(messageTypePicker.getSelectedPositions());
    }

    /**
     * Runs every check without stopping early, so each invalid field shows its error at once. The
     * result is true only if the subject, the body and the type all pass.
     */
    private boolean validateFields() {
        boolean valid = messageSubjectCeTV.validateText();

        if (!messageBodyCeTV.validateText()) {
            messageBodyCeTV.showErrorMessage();
            valid = false;
        }

        if (!validatePicker(messageTypePicker)) {
            valid = false;
        }

        return valid;
    }

    /**
     * Reply mode checks only the body length.
     */
    private boolean validateFieldsReplyMessage() {
        return messageBodyCeTV.validateText();
    }

    /**
     * A null picker counts as valid; an empty selection shows the picker's error and fails.
     */
    private boolean validatePicker(EbkPickerView picker) {
        boolean valid = true;

        if (picker != null) {
            if (picker.getSelectedPositions().isEmpty()) {
                picker.showError();
                valid = false;
            }
        }

        return valid;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Appends the original HTML after a horizontal rule. For example, the body "Thanks" and the
     * original "<p>Hi</p>" give "Thanks<hr><p>Hi</p>". The subject already carries the "Re: "
     * prefix, and the type is the original message's. No loading overlay is shown here, unlike in
     * sendMessage.
     */
    private void sendMessageReply() {
        if (validateFieldsReplyMessage()) {
            String messageBody = messageBodyCeTV.getText() + "<hr>" + messageMessage;
            setMessageSendInput(messageSubject, messageBody, messageTypeReply);
            messageSendPresenter.sendNewMessage(sendInput);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
        }
    }

    /**
     * Does nothing when the body view was never created. Discard runs the same navigation as a
     * clean close, and No leaves the screen as it is.
     */
    private void showDiscardMessageDialog(final boolean gotoFirstPage) {
        if (messageBodyCeTV != null) {
            CeleroDialogBuilder builder = new CeleroDialogBuilder();
            builder.setMessage(getString(R.string.messages_discard_message));
            builder.setPositiveButtonText(getString(R.string.general_discard));
            builder.setPositiveListener(v -> gotoPreviousOrFirstPage(gotoFirstPage));
            builder.setNegativeButtonText(getString(R.string.general_no));
            builder.setNegativeListener(v -> {
            });

            // The dialog is shown on the parent fragment manager, under this fragment's tag.
            builder.build().show(getParentFragmentManager(), getTag());
        }
    }

    /**
     * Intended for a host dialog's send button. It runs the same checks and send as the in-layout
     * button but shows the generic incorrect-fields warning.
     */
    public void sendOnClickButtonOnDialog() {
        if (validateFields()) {
            sendMessage();
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
        }
    }

    public boolean isReplying() {
        return isReply;
    }

    /**
     * The body is validated here and again inside sendMessageReply; when it is invalid, nothing is
     * shown.
     */
    public void sendReplyOnClickButtonOnDialog() {
        if (validateFieldsReplyMessage()) {
            sendMessageReply();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reply mode always pops one page and casts the manager to MessagesFragmentManager, so a
        // reply screen must be hosted by one. A new message returns to the first page under the
        // messages manager. Under the contacts manager it pops one page, and only the navigation
        // icon is hooked.
        if (getActivity() instanceof NewBaseActivity) {
            if (isReply) {
                ((NewBaseActivity) getActivity()).setCustomNavigationIconClickListener(view -> checkIfCanClose(false));
                ((MessagesFragmentManager) managerFragment).setOnCloseOrBackListener(() -> checkIfCanClose(false));
            } else {
                if (managerFragment instanceof MessagesFragmentManager) {
                    ((NewBaseActivity) getActivity()).setCustomNavigationIconClickListener(view -> checkIfCanClose(true));
                    ((MessagesFragmentManager) managerFragment).setOnCloseOrBackListener(() -> checkIfCanClose(true));
                } else if (managerFragment instanceof ContactsFragmentManager) {
                    ((NewBaseActivity) getActivity()).setCustomNavigationIconClickListener(view -> checkIfCanClose(false));
                }
            }

            ((NewBaseActivity) getActivity()).hideViewPagerTitle();
        }

        // Hides the bottom navigation while composing, in either mode.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).hideBottomNavigationView(true);
        }

        if (managerFragment != null) {
            managerFragment.setCustomTitle(getString(isReply ? R.string.messages_reply_title : R.string.messages_new));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Brings the bottom navigation back only when leaving a new message.
        if (getActivity() instanceof PrivateActivityWithNavigation &&
                !isReply) {
            ((PrivateActivityWithNavigation) getActivity()).hideBottomNavigationView(false);
        }

        // Clears the hook so the manager no longer calls checkIfCanClose on this destroyed
        // fragment.
        if (managerFragment instanceof MessagesFragmentManager) {
            ((MessagesFragmentManager) managerFragment).setOnCloseOrBackListener(null);
        }
    }
}
