/*
 * Gives the Moxy library a binder for each of the two presenter fields of ScheduledOrdersFragment.
 * getPresenterFields returns both binders. Each binder knows a tag, how to build a new presenter
 * in providePresenter, and how to write a presenter into the fragment's @InjectPresenter field in
 * bind.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ScheduledOrdersFragment$$PresentersBinder extends PresenterBinder<ScheduledOrdersFragment> {

    @Override
    public List<PresenterField<? super ScheduledOrdersFragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super ScheduledOrdersFragment>> result = new ArrayList<>(2);
        result.add(new CustomScheduledOrdersPresenterBinder());
        result.add(new TransfersPeriodicitiesPresenterBinder());
        return result;
    }

    /**
     * Presenter fields binders for {@link ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledOrdersFragment}
     */

    public class CustomScheduledOrdersPresenterBinder extends PresenterField<ScheduledOrdersFragment> {
        public CustomScheduledOrdersPresenterBinder() {
            // The tag mirrors the name of the field that bind assigns.
            super("customScheduledOrdersPresenter", null, CustomScheduledOrdersPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, MvpPresenter presenter) {
            // The cast expects a presenter built by this binder's providePresenter; a presenter of
            // any other type would throw ClassCastException here.
            target.customScheduledOrdersPresenter = (CustomScheduledOrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScheduledOrdersFragment delegateTarget) {
            // delegateTarget is not read, so each new presenter is built with no fragment state.
            return new CustomScheduledOrdersPresenter();
        }
    }

    public class TransfersPeriodicitiesPresenterBinder extends PresenterField<ScheduledOrdersFragment> {
            public TransfersPeriodicitiesPresenterBinder() {
                super("transfersPeriodicitiesPresenter", null, TransfersPeriodicitiesPresenter.class);
            }

            @Override
            public void bind(ScheduledOrdersFragment target, MvpPresenter presenter) {
                target.transfersPeriodicitiesPresenter = (TransfersPeriodicitiesPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(ScheduledOrdersFragment delegateTarget) {
                return new TransfersPeriodicitiesPresenter();
            }
        }

}
