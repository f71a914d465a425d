/*
 * Loads device contacts off the main thread and reports them through PhoneContactInterface.
 * doInBackground walks all contacts sorted by display name. For each one it fetches email
 * addresses and, when the contact is flagged as having any, phone numbers through
 * getContactInfoFromQuery. Only contacts with a usable first email or at least one number are
 * kept. onPostExecute then delivers the list on the main thread and treats an empty or failed load
 * as failure.
 */
package ca.com.melvono.celero.pvt.phoneContactManager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Patterns;

import com.obledor.android.core.utils.collections.CollectionUtils;


import java.util.ArrayList;

public class PhoneContactBackgroundTask extends AsyncTask<Void,Void,ArrayList<PhoneContactObject>> {

    private Context context;
    private PhoneContactInterface phoneContactInterface;

    public PhoneContactBackgroundTask(Context context, PhoneContactInterface phoneContactInterface){
        this.context = context;
        this.phoneContactInterface = phoneContactInterface;
    }

    /**
     * Any exception during the walk yields null instead of a partial list; the finally block
     * closes the contact cursor either way.
     */
    @Override
    protected ArrayList<PhoneContactObject> doInBackground(Void... voids) {
        Cursor cur = null;
        try{
            ArrayList<PhoneContactObject> phoneContactObjects = new ArrayList<>();
            ContentResolver cr = context.getContentResolver();
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            // A null cursor or a query with no rows skips the loop, and an empty list is returned.
            if (cur != null && cur.moveToFirst()) {
                do {
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    Integer hasPhoneNumber = cur.getInt(cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    ArrayList<String> emails = getContactInfoFromQuery(cr, id, ContactsContract.CommonDataKinds.Email.CONTENT_URI,ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS);
                    ArrayList<String> phoneNumbers = new ArrayList<>();
                    // The phone query runs only when HAS_PHONE_NUMBER is above zero; otherwise
                    // phoneNumbers stays an empty list, never null.
                    if (hasPhoneNumber > 0) {
                        phoneNumbers = getContactInfoFromQuery(cr, id, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER);
                    }
                    if((!org.springframework.util.CollectionUtils.isEmpty(emails)&& (Patterns.EMAIL_ADDRESS.matcher(emails.get(0)).matches()) && !(emails.get(0).equalsIgnoreCase(name)) )|| !org.springframework.util.CollectionUtils.isEmpty(phoneNumbers)){
                        PhoneContactObject phoneContactObject = new PhoneContactObject();
                        phoneContactObject.setName(name);
                        phoneContactObject.setEmails(emails);
                        phoneContactObject.setPhoneNumbers(phoneNumbers);
                        phoneContactObjects.add(phoneContactObject);
                    }
                } while (cur.moveToNext());
            }
            return phoneContactObjects;
        }catch(Exception e){
            return null;
        }finally{
            if (cur != null) {
                cur.close();
            }
        }
    }




    /**
     * Shared lookup for emails and phones: selects the rows of uri whose contactId column equals
     * id and collects the data column's values in row order, returning an empty list when none
     * match.
     */
    private ArrayList<String> getContactInfoFromQuery(ContentResolver cr, String id, Uri uri, String contactId, String data){
        ArrayList<String> result = new ArrayList<>();
        Cursor phoneCursor = cr.query(uri, null, contactId + " = ?", new String[]{id}, null);
        try {
            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                do {
                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(data));
                    result.add(phoneNumber);
                }while(phoneCursor.moveToNext());
            }
        } finally {
            // Closed in finally so a failed read still releases the cursor; the exception then
            // reaches the catch in doInBackground.
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        return result;

    }


    @Override
    protected void onPostExecute(ArrayList<PhoneContactObject> phoneContactObjects) {
        // A null result (from an exception) and an empty list are both reported as failure.
        if(CollectionUtils.isNotEmpty(phoneContactObjects))
            phoneContactInterface.onContactsLoaded(phoneContactObjects);
        else
            phoneContactInterface.onContactsLoadFailed();
    }
}
