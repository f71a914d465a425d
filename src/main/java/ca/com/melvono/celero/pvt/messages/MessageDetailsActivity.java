/*
 * Shows a single message by hosting MessageDetailsFragment in the generic layout. onCreate asks
 * MessagesTypesPresenter for the message types, sets up the toolbar and reads the tab id, type,
 * subject, date and message id from the intent extras. The message-types callback commits the
 * fragment whether it succeeds or fails. On success the response is kept for
 * getResponseMessagesTypes. commitDetailsFragment reads the selected fields at the moment a
 * callback arrives, so those fields have to be filled before the presenter responds.
 */
package ca.com.melvono.celero.pvt.messages;

import android.os.Bundle;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;

import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.features.views.messages.MessagesTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;

import com.orhanobut.logger.Logger;

import moxy.presenter.InjectPresenter;

@Deprecated
public class MessageDetailsActivity extends SessionActivity implements MessagesTypesView {
    public static final int MESSAGE_ARCHIVED_RESULT_CODE = 56;
    private static final String TAG = MessageDetailsActivity.class.getSimpleName();
    /**
     * The class object's hash serves as the tag sent with the message-types request.
     */
    private static final Integer COMPONENT_TAG = MessageDetailsActivity.class.hashCode();
    @InjectPresenter
    MessagesTypesPresenter messagesTypesPresenter;
    private BaseInput messageTypesInput;
    private MessagesTypesOutput responseMessagesTypes;
    private MessageDetailsFragment messageDetailsFragment;
    private int selectedTabId;
    private int selectedMessageType;
    private String selectedMessageSubject;
    private String selectedMessageId;
    private String selectedMessageDate;
    private boolean usedToolbarBack = false;

    /**
     * Returns null until onGetMessagesTypesSuccess runs, and stays null if the request fails.
     */
    public MessagesTypesOutput getResponseMessagesTypes() {
        return responseMessagesTypes;
    }

    private void commitDetailsFragment() {
        // The extras keys read in onCreate match the keys newInstance writes, so the values reach
        // the fragment unchanged.
        messageDetailsFragment = MessageDetailsFragment.newInstance(selectedTabId, selectedMessageType, selectedMessageSubject, selectedMessageId, selectedMessageDate);
        // replace swaps out any fragment already in content_frame, so a repeat callback does not
        // stack a second details fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, messageDetailsFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.messageTypesInput = new BaseInput(COMPONENT_TAG, null);
        messagesTypesPresenter.getMessageTypes(messageTypesInput);

        setContentView(R.layout.activity_generic);
        setActionBarTitle(getResources().getString(R.string.messages_details_title));
        startToolbar(false);

        // With no extras the fields keep their defaults: 0 for the ints and null for the strings.
        if ( getIntent()!=null && getIntent().getExtras()!=null ) {
            selectedTabId = getIntent().getExtras().getInt("SELECTED_TAG");
            selectedMessageType = getIntent().getExtras().getInt("messageType");
            selectedMessageSubject = getIntent().getExtras().getString("messageSubject");
            selectedMessageDate = getIntent().getExtras().getString("Date");
            selectedMessageId = getIntent().getExtras().getString("MessageId");
        }
    }

    @Override
    public void onGetMessagesTypesFailed(String message, ErrorObj error) {
        Logger.d("onGetMessagesTypesFailed!!");
        // A failed lookup still shows the details screen; only the message-types data is missing.
        commitDetailsFragment();
    }

    @Override
    public void onGetMessagesTypesSuccess(MessagesTypesOutput response) {
        this.responseMessagesTypes = response;
        commitDetailsFragment();
    }
}
