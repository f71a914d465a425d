/*
 * Connects the fragment to a single ContentPresenter for the Moxy presenter framework.
 * getPresenterFields hands over one field descriptor; the framework gets a presenter from its
 * providePresenter, which builds a new ContentPresenter, and then calls bind to store it in the
 * fragment's contentPresenter field.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ETransferTransactionStep1CancelFragment$$PresentersBinder extends moxy.PresenterBinder<ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment> {

    public class ContentPresenterBinder extends PresenterField<ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment> {
        public ContentPresenterBinder() {
            // Registers the field under the tag "contentPresenter" with ContentPresenter as its
            // presenter class.
            super("contentPresenter", null, com.obledor.android.core.features.presenters.contents.ContentPresenter.class);
        }

        @Override
        public void bind(ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment target, MvpPresenter presenter) {
            // The cast holds because this field's providePresenter only returns a
            // ContentPresenter.
            target.contentPresenter = (com.obledor.android.core.features.presenters.contents.ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment target) {
            return new com.obledor.android.core.features.presenters.contents.ContentPresenter();
        }
    }


    @Override
    public List<PresenterField<? super ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment>> getPresenterFields() {
        // Capacity 1 matches the one presenter field the fragment declares.
        List<PresenterField<? super ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment>> fields = new ArrayList<>(1);
        fields.add(new ContentPresenterBinder());
        return fields;
    }
}
