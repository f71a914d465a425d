/*
 * Hosts a MessagesNewReplyMessageFragment for composing a new message, built from the list of
 * message types passed in the intent, and keeps the user from leaving while its fields are filled.
 * Both the back key and the toolbar home button check the fragment's validateFieldsFilled before
 * closing. A flag set by any toolbar item lets the next back press close regardless.
 */
package ca.com.melvono.celero.pvt.messages;

import android.os.Bundle;
import android.view.MenuItem;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;

import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;

import java.util.ArrayList;

@Deprecated
public class MessagesNewMessagePhoneActivity extends SessionActivity {

    private static final String TAG = MessagesNewMessagePhoneActivity.class.getSimpleName();

    private MessagesNewReplyMessageFragment messagesNewMessageFragment;

    /**
     * Set by any toolbar item in onOptionsItemSelected, and cleared when onBackPressed closes the
     * activity.
     */
    private boolean usedToolbarBack = false;

    private ArrayList<ItemMessagesTypes> messagesTypesItemsList = new ArrayList<>();

    @Override
    public void onBackPressed() {

        // The activity closes only when the fields are not filled or the toolbar was used. It clears
        // the toolbar flag first.
        if (messagesNewMessageFragment == null || !messagesNewMessageFragment.validateFieldsFilled() || usedToolbarBack) {
            usedToolbarBack = false;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        startToolbar(false);
        setActionBarTitle(getResources().getString(R.string.messages_new));

        if (getIntent() != null) {
            // When the extra is absent, getSerializableExtra returns null and replaces the empty
            // default list.
            messagesTypesItemsList = (ArrayList)getIntent().getSerializableExtra("messageTypeArray");
        }

        messagesNewMessageFragment = MessagesNewReplyMessageFragment.newInstance(messagesTypesItemsList);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, messagesNewMessageFragment).commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Set before the item is checked, so a home press with filled fields still leaves it set
        // and falls through to the superclass.
        usedToolbarBack = true;
        if (item.getItemId() == android.R.id.home) {
            if (messagesNewMessageFragment == null || !messagesNewMessageFragment.validateFieldsFilled()) {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
