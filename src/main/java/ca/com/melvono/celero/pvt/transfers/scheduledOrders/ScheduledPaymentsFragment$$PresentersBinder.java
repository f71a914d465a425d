/*
 * Connects the fragment's two presenter fields to the moxy library. getPresenterFields returns one
 * PresenterField per presenter. Each field knows its tag and presenter class, builds a fresh
 * presenter when asked, and writes a given presenter into the matching fragment field. The
 * fragment calls both presenters from onCreate after super.onCreate, so both fields must be bound
 * by then.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ScheduledPaymentsFragment$$PresentersBinder extends PresenterBinder<ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment> {
    public ScheduledPaymentsFragment$$PresentersBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment>> getPresenterFields() {
        // The capacity of 2 matches the two entries added below.
        List<PresenterField<? super ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment>> presenters = new ArrayList<PresenterField<? super ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment>>(2);

        presenters.add(new CustomScheduledOrdersPresenterBinder());
        presenters.add(new TransfersPeriodicitiesPresenterBinder());

        return presenters;
    }

    public class CustomScheduledOrdersPresenterBinder extends PresenterField<ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment> {
        public CustomScheduledOrdersPresenterBinder() {
            // The tag is the fragment field's name, and the class is the presenter type this field
            // holds.
            super("customScheduledOrdersPresenter", null, CustomScheduledOrdersPresenter.class);
        }

        @Override
        public void bind(ScheduledPaymentsFragment target, MvpPresenter presenter) {
            // The assignment works because the fragment's field is package-private in this same
            // package. The unchecked cast throws ClassCastException if a presenter of another type
            // is passed.
            target.customScheduledOrdersPresenter = (CustomScheduledOrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScheduledPaymentsFragment target) {
            // Each call builds a new presenter and ignores the target.
            return new CustomScheduledOrdersPresenter();
        }
    }

    public class TransfersPeriodicitiesPresenterBinder extends PresenterField<ScheduledPaymentsFragment> {
        public TransfersPeriodicitiesPresenterBinder() {
            // Same pattern as the other binder, for the periodicities presenter.
            super("transfersPeriodicitiesPresenter", null, TransfersPeriodicitiesPresenter.class);
        }

        @Override
        public void bind(ScheduledPaymentsFragment target, MvpPresenter presenter) {
            target.transfersPeriodicitiesPresenter = (TransfersPeriodicitiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScheduledPaymentsFragment target) {
            return new TransfersPeriodicitiesPresenter();
        }
    }
}
