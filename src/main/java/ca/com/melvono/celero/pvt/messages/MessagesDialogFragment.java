/*
 * Shows a compose dialog for either a new message or a reply, chosen by the tag the dialog is
 * shown with ("messageNew" or "messageReply"). The two newInstance factories pack arguments into a
 * Bundle, and onCreate reads back the ones that match the tag to build a child
 * MessagesNewReplyMessageFragment. onCreateView inflates the frame, picks the title by tag and
 * routes the send button to the child's matching send method. The child is placed into the
 * container in onResume. Every touch-down inside the dialog restarts the session countdown timer,
 * and the static mInstance points at the live dialog between onCreate and onDestroy.
 */
package ca.com.melvono.celero.pvt.messages;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.CloseGenericDialogInterface;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;

import java.util.ArrayList;

@Deprecated
public class MessagesDialogFragment extends DialogFragment implements CloseGenericDialogInterface {
    /**
     * Bundle keys shared by newInstance and onCreate; the type list uses the literal key
     * "messageTypeArray" in both places instead of a constant.
     */
    private static final String MESSAGE_TYPE_TAG = "messageType";
    private static final String MESSAGE_SUBJECT_TAG = "messageSubject";
    private static final String MESSAGE_MESSAGE_TAG = "messageMessage";
    private static final String MESSAGE_DATE_HOUR_TAG = "messageDateHour";

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a dialog instance is
     * alive.
     */
    public static MessagesDialogFragment mInstance;
    private int messageType;
    private String messageSubject;
    private String messageMessage;
    private ArrayList<ItemMessagesTypes> messagesTypesItemsList;
    private String messageDateHour;
    /**
     * Copy of the fragment tag; it decides which arguments are read, which title is shown and
     * which send method the button calls.
     */
    private String newOrReply;

    private SuperRelativeLayout rootView;
    private TextView detailTitle;
    private TextView backTv;
    private TextView sendTv;

    /**
     * Built in onCreate and attached in onResume; it stays null when the arguments are absent or
     * the tag matches neither mode.
     */
    private MessagesNewReplyMessageFragment fragment;

    /**
     * Reply variant: carries the original message's type, subject, body and date-hour along with
     * the type list; onCreate reads these only when the tag is "messageReply".
     */
    public static MessagesDialogFragment newInstance(int type, String subject, String message, ArrayList<ItemMessagesTypes> messagesTypes, String messageDateHour) {
        MessagesDialogFragment frag = new MessagesDialogFragment();
        Bundle args = new Bundle();
        args.putInt(MESSAGE_TYPE_TAG, type);
        args.putString(MESSAGE_SUBJECT_TAG, subject);
        args.putString(MESSAGE_MESSAGE_TAG, message);
        args.putSerializable("messageTypeArray", messagesTypes);
        args.putString(MESSAGE_DATE_HOUR_TAG, messageDateHour);
        frag.setArguments(args);
        return frag;
    }
    /**
     * New-message variant: only the type list is stored, which onCreate reads when the tag is
     * "messageNew".
     */
    public static MessagesDialogFragment newInstance(ArrayList<ItemMessagesTypes> messagesTypes) {
        MessagesDialogFragment frag = new MessagesDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("messageTypeArray", messagesTypes);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void closeInterface() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;

        // The tag passed to show() is the only mode switch, so it must be one of the two literals
        // checked below.
        newOrReply = getTag();

        // Retaining keeps this instance and its child fragment across configuration changes;
        // onDestroyView checks this flag.
        setRetainInstance(true);

        if (getArguments() != null) {
            if (newOrReply.equals("messageNew")) {
                messagesTypesItemsList = (ArrayList<ItemMessagesTypes>)getArguments().getSerializable("messageTypeArray");
                fragment = new MessagesNewReplyMessageFragment().newInstance(messagesTypesItemsList);
            } else if (newOrReply.equals("messageReply")) {

                messageType = getArguments().getInt(MESSAGE_TYPE_TAG);
                messageSubject = getArguments().getString(MESSAGE_SUBJECT_TAG);
                messageMessage = getArguments().getString(MESSAGE_MESSAGE_TAG);
                messagesTypesItemsList = (ArrayList<ItemMessagesTypes>)getArguments().getSerializable("messageTypeArray");
                messageDateHour = getArguments().getString(MESSAGE_DATE_HOUR_TAG);

                fragment = new MessagesNewReplyMessageFragment().newInstance(messageType, messageSubject, messageMessage, messagesTypesItemsList, messageDateHour);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anonymous Dialog subclass so the dialog window itself sees each touch before its views
        // do.
        Dialog m = new Dialog(getActivity(), getTheme()){
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancel followed by start restarts the shared session countdown from its full
                    // length on each touch-down.
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                // The event is still passed on, so the dialog's views keep working normally.
                return super.dispatchTouchEvent( ev );
            }

        };
        return m;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Hide dialog title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_message_layout, container);

        detailTitle = rootView.findViewById(R.id.message_label_title);

        // The title string follows the same tag check as onCreate.
        if (getTag().equals("messageNew")) {
            detailTitle.setText(getString(R.string.messages_new));
        } else if (getTag().equals("messageReply")) {
            detailTitle.setText(getString(R.string.messages_reply_button));
        }

        backTv = rootView.findViewById(R.id.message_cancel);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        sendTv = rootView.findViewById(R.id.message_send);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is delegated to the child fragment, which has separate methods for new
                // and reply messages.
                if (newOrReply.equals("messageNew")) {
                    fragment.sendOnClickButtonOnDialog();
                } else if (newOrReply.equals("messageReply")) {
                    fragment.sendReplyOnClickButtonOnDialog();
                }
            }
        });

        rootView.hideLoadingView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; replace rather than add keeps a single copy of the child in
        // generic_message_fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.generic_message_fragment, fragment).commit();

    }
}
