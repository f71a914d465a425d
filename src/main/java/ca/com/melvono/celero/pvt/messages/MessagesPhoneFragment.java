package ca.com.melvono.celero.pvt.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ca.com.melvono.celero.R;

import java.io.Serializable;

/**
 * <p>
 * Class that implements the messages view fragment
 */
@Deprecated
public class MessagesPhoneFragment extends MessagesFragment {

    //Log tag
    @SuppressWarnings("unused")
    private static final String TAG = MessagesPhoneFragment.class.getSimpleName();

    private View rootView;
    private View buttonNewMessage;

    /**
     * Request code for MessagesNewMessagePhoneActivity. Results arriving with this code come from
     * that activity.
     */
    private static final int NEW_MESSAGE_REQUEST_CODE = 0x2D;

    /**
     * <p>
     * Static method that initializes the new instance of the fragment
     *
     * @return Messages view fragment
     */
    public static MessagesPhoneFragment newInstance() {
        return new MessagesPhoneFragment();
    }

    /**
     * Set the relative layout button new operation listener
     */
    private void setNewMessageButtonListener() {
        // Set new message click listener
        buttonNewMessage = rootView.findViewById(R.id.new_message_floatingButton);
        buttonNewMessage.setOnClickListener(v -> {
            Intent messagesNewMessageActivity = new Intent(getActivity(), MessagesNewMessagePhoneActivity.class);
            // The inherited list must be Serializable to travel as an Intent extra, or this cast
            // fails.
            messagesNewMessageActivity.putExtra("messageTypeArray", (Serializable) messagesTypesItemsList);
            startActivityForResult(messagesNewMessageActivity, NEW_MESSAGE_REQUEST_CODE);
        });
    }

    @Override
    protected void handleSearchSelect() {
        // In this fragment, the search action opens the filter.
        openFilter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the base setup is already done.
        formatToolbarIcons();
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();

        getActivity();
    }
}
