/*
 * Connects DashboardLatestTransactionsFragment's operationHistoricPresenter field to the moxy
 * presenter framework. getPresenterFields hands over one field descriptor keyed by the field name.
 * providePresenter creates an OperationHistoricPresenter when the field needs one, and bind stores
 * that presenter into the fragment.
 */
package ca.com.melvono.celero.pvt.dashboard;

import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardLatestTransactionsFragment$$PresentersBinder extends PresenterBinder<DashboardLatestTransactionsFragment> {

    /**
     * Bind presenter to the following field:
     * com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter ca.com.melvono.celero.pvt.dashboard.DashboardLatestTransactionsFragment.operationHistoricPresenter
     */
    public class OperationHistoricPresenterBinder extends PresenterField<DashboardLatestTransactionsFragment> {
        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(DashboardLatestTransactionsFragment target, MvpPresenter presenter) {
            // The cast assumes the framework passes back the presenter made by providePresenter; a
            // presenter of another type would throw ClassCastException here.
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLatestTransactionsFragment target) {
            // Each call builds a new presenter and never reads the target fragment.
            return new OperationHistoricPresenter();
        }
    }

    @Override
    public List<PresenterField<? super DashboardLatestTransactionsFragment>> getPresenterFields() {
        // The initial capacity of 1 matches the single presenter field added below.
        List<PresenterField<? super DashboardLatestTransactionsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new DashboardLatestTransactionsFragment$$PresentersBinder.OperationHistoricPresenterBinder());
        return presenters;
    }
}
