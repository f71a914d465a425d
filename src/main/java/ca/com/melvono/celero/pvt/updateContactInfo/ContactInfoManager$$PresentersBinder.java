/*
 * Tells the Moxy framework how to fill ContactInfoManager's presenter fields: it lists one field
 * descriptor for contactInfoPresenter, followed by every descriptor from
 * NewBaseTransactionManagerFragment's binder, and this class's descriptor creates a fresh
 * ContactInfoPresenter and assigns it into the target fragment.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactInfoManager$$PresentersBinder extends PresenterBinder<ContactInfoManager> {

    @Override
    public List<PresenterField<? super ContactInfoManager>> getPresenterFields() {
        List<PresenterField<? super ContactInfoManager>> presenters = new ArrayList<>(1);
        presenters.add(new ContactInfoPresenterBinder());
        // Appending the parent binder's fields lets presenters declared in the superclass be bound
        // too, after this class's own field.
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ContactInfoPresenterBinder extends PresenterField<ContactInfoManager> {
        public ContactInfoPresenterBinder() {
            super("contactInfoPresenter", null, ContactInfoPresenter.class);
        }

        @Override
        public void bind(ContactInfoManager target, MvpPresenter presenter) {
            target.contactInfoPresenter = (ContactInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactInfoManager target) {
            return new ContactInfoPresenter();
        }
    }
}
