/*
 * Tells Moxy how to supply and attach the one presenter the financial overview fragment uses.
 * getPresenterFields returns a single field descriptor; its providePresenter builds a new
 * IntegratedPositionPresenter, and its bind stores that presenter in the fragment's
 * integratedPositionPresenter field.
 */
package ca.com.melvono.celero.pvt.financialOverview;

import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FinancialOverviewFragment$$PresentersBinder extends PresenterBinder<FinancialOverviewFragment> {
    @Override
    public List<PresenterField<? super FinancialOverviewFragment>> getPresenterFields() {
        List<PresenterField<? super FinancialOverviewFragment>> presentersList = new ArrayList<>(1);

        presentersList.add(new IntegratedPositionPresenterBinder());
        return presentersList;
    }

    public class IntegratedPositionPresenterBinder extends PresenterField<FinancialOverviewFragment> {

        public IntegratedPositionPresenterBinder() {
            super("integratedPositionPresenter", null, IntegratedPositionPresenter.class);
        }

        @Override
        public void bind(FinancialOverviewFragment target, MvpPresenter presenter) {
            // The field is written directly from this class in the same package, so it must not be
            // made private in the fragment.
            target.integratedPositionPresenter = (IntegratedPositionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FinancialOverviewFragment delegated) {
            return new IntegratedPositionPresenter();
        }
    }
}
