/*
 * Tells the Moxy presenter machinery that DashboardLatestTransactionsFragment has one presenter
 * field, operationHistoricPresenter, with no tag and of type OperationHistoricPresenter. For that
 * field, providePresenter builds a new OperationHistoricPresenter when one is needed. bind then
 * writes the presenter Moxy hands back into the fragment's package-visible field. The fragment
 * never assigns that field itself.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.latestTransactions;

import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardLatestTransactionsFragment$$PresentersBinder extends PresenterBinder<DashboardLatestTransactionsFragment> {

    @Override
    public List<PresenterField<? super DashboardLatestTransactionsFragment>> getPresenterFields() {
        List presenters = new ArrayList<>(1);
        presenters.add(new OperationHistoricPresenterBinder());
        return presenters;
    }

    public class OperationHistoricPresenterBinder extends PresenterField<DashboardLatestTransactionsFragment> {
        public OperationHistoricPresenterBinder() {
            // The field name, a null tag and the presenter class identify this field to Moxy.
            super ("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(DashboardLatestTransactionsFragment target, MvpPresenter presenter) {
            // The cast is sound because this field is registered with
            // OperationHistoricPresenter.class and providePresenter only creates that type.
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLatestTransactionsFragment target) {
            return new OperationHistoricPresenter();
        }
    }
}
