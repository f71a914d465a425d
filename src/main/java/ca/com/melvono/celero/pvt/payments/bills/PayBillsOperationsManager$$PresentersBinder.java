/*
 * Tells the Moxy library which presenters PayBillsOperationsManager holds and how to fill them.
 * getPresenterFields returns one binder for the content presenter and one for the pay-bills
 * presenter, then appends every binder of the base transaction manager, so the subclass also gets
 * its parent's presenters. Each binder creates a fresh presenter when asked, and bind casts it
 * into the matching field of the target.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PayBillsOperationsManager$$PresentersBinder extends PresenterBinder<PayBillsOperationsManager> {
    @Override
    public List<PresenterField<? super PayBillsOperationsManager>> getPresenterFields() {
        // Capacity 2 fits only this class's own binders; the list grows when the base class's
        // binders are appended below.
        List<PresenterField<? super PayBillsOperationsManager>> fields = new ArrayList<>(2);

        fields.add(new ContentPresenterBinder());
        fields.add(new PayBillsOperationMakePresenterBinder());

        fields.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return fields;
    }

    public class ContentPresenterBinder extends PresenterField<PayBillsOperationsManager> {
        public ContentPresenterBinder() {
            // The tag string matches the name of the field that bind writes.
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(PayBillsOperationsManager target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PayBillsOperationsManager target) {
            return new ContentPresenter();
        }
    }

    public class PayBillsOperationMakePresenterBinder extends PresenterField<PayBillsOperationsManager> {
        public PayBillsOperationMakePresenterBinder() {
            super("payBillsOperationMakePresenter", null, PayBillsOperationsPresenter.class);
        }

        @Override
        public void bind(PayBillsOperationsManager target, MvpPresenter presenter) {
            target.payBillsOperationMakePresenter = (PayBillsOperationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PayBillsOperationsManager target) {
            return new PayBillsOperationsPresenter();
        }
    }
}
