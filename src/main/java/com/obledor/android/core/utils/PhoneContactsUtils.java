/*
 * Reads and writes the device address book through ContactsContract. As an AsyncTask it queries
 * contacts in the background, sorted by display name without regard to case and skipping names
 * that contain "@". It then queries each contact's phone numbers and emits one PhoneContact per
 * non-empty number. The list is delivered on the main thread to the listener passed as the first
 * execute argument. The static addContactToDevice inserts a raw contact with an optional name and
 * a mobile number in one batch and reports the outcome through AddNewContactListener.
 */
package com.obledor.android.core.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsListInterface;

import java.util.ArrayList;

public class PhoneContactsUtils extends AsyncTask<SocialBankingContactsListInterface, Void, ArrayList<PhoneContact>> {


    /**
     * Columns read from each contact row: id, display name, thumbnail URI and the has-phone-number
     * flag.
     */
    private static final String[] contactProjection;
    static {
        contactProjection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.HAS_PHONE_NUMBER};
    }

    /**
     * Captured in doInBackground from the first execute argument and read in onPostExecute; when
     * none was passed, the result is dropped.
     */
    private SocialBankingContactsListInterface contactsListener;

    /**
     * Callback for addContactToDevice: onSuccess after the batch applies, onError when it fails
     * with OperationApplicationException or RemoteException.
     */
    public interface AddNewContactListener{
        public void onSuccess();
        public void onError();
    }

    public static void addContactToDevice(AddNewContactListener contactListener,PhoneContact contact) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Always 0 here. It is the position of the raw-contact insert, which
        // withValueBackReference resolves to the new raw contact's id when the batch runs.
        int rawContactInsertIndex = ops.size();
        // A null account type and name make the contact a local one, not tied to any synced
        // account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        // Set name
        if (contact.getName()!=null)
        {
            // A null name leaves the contact without a structured-name row. The phone row below is
            // added in every case and stored as a mobile number.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName())
                    .build());
        }
        // Set number
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getNumber())
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());

        try
        {
            // Runs all operations in one applyBatch call on the application's content resolver.
            // contactListener is called on both outcomes, so it must be non-null; other exception
            // types reach the caller with no callback.
            CoreApplicationClass.getInstance().getContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            // Vratiti poruku da je dodavanje uspjesno
            contactListener.onSuccess();
        }
        catch (OperationApplicationException | RemoteException e)
        {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            contactListener.onError();
        }
    }

    /**
     * Any exception is logged and returns null, which onPostExecute turns into an empty list.
     */
    @Override
    protected ArrayList<PhoneContact> doInBackground(SocialBankingContactsListInterface... socialBankingContactsListInterfaces) {

        try {
            ArrayList<PhoneContact> contactList = new ArrayList<>();

            if (socialBankingContactsListInterfaces != null && socialBankingContactsListInterfaces.length > 0)
                contactsListener = socialBankingContactsListInterfaces[0];

            // COLLATE NOCASE makes the ordering ignore case, so "anna" sorts before "Bob".
            String sortOrder = String.format("%1$s COLLATE NOCASE", ContactsContract.Contacts.DISPLAY_NAME);

            ContentResolver cr = CoreApplicationClass.getInstance().getContext().getContentResolver();
            // The doubled percent signs format to DISPLAY_NAME NOT LIKE '%@%', which excludes
            // contacts whose name contains an at sign.
            Cursor c = cr.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    contactProjection,
                    String.format("%1$s NOT LIKE '%%@%%'", ContactsContract.Contacts.DISPLAY_NAME),
                    null,
                    sortOrder);

            if (c != null) {
                // The try/finally releases the contacts cursor even if reading a row throws.
                try {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c
                                .getColumnIndex(ContactsContract.Contacts._ID));
                        String name = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String photo = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                        // Only contacts flagged as having a number get the phone query, which runs
                        // once per such contact.
                        if (c.getInt(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            Cursor pcur = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id},
                                    null);

                            if (pcur != null) {
                                // Closes the phone cursor even when a column read throws.
                                try {
                                    while (pcur.moveToNext()) {
                                        String phone = pcur
                                                .getString(pcur
                                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        // Empty numbers are skipped. A contact with three numbers
                                        // yields three PhoneContact entries that share id, name
                                        // and photo.
                                        if (!TextUtils.isEmpty(phone)) {
                                            PhoneContact phoneContact = new PhoneContact(id, phone, name, photo);
                                            contactList.add(phoneContact);
                                        }
                                    }
                                } finally {
                                    pcur.close();
                                }
                            }
                        }

                    }
                    while (c.moveToNext());
                }
                } finally {
                    c.close();
                }
            }
            return contactList;

        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return null;
        }
    }

    /**
     * Runs on the main thread. A null result from a failed query reaches the listener as an empty
     * list, so the listener never receives null.
     */
    @Override
    protected void onPostExecute(ArrayList<PhoneContact> phoneContacts) {
        if (contactsListener != null)
            contactsListener.onGetContactsFinished((phoneContacts == null) ? new ArrayList<PhoneContact>() : phoneContacts);
    }
}
