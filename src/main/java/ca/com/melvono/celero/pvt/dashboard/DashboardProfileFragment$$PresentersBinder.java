/*
 * Gives the presenter framework the single presenter field of DashboardProfileFragment.
 * getPresenterFields lists one descriptor keyed by "customerImagePresenter". providePresenter
 * creates a CustomerImagePresenter when one is needed, and bind stores it into the fragment's
 * field.
 */
package ca.com.melvono.celero.pvt.dashboard;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardProfileFragment$$PresentersBinder extends PresenterBinder<DashboardProfileFragment> {

    /**
     * Bind presenter to the following field:
     * ca.com.melvono.celero.pvt.dashboard.DashboardProfileFragment.customerImagePresenter
     */
    public class CustomerImagePresenterBinder extends PresenterField<DashboardProfileFragment> {
        public CustomerImagePresenterBinder() {
            super("customerImagePresenter", null, CustomerImagePresenter.class);
        }

        @Override
        public void bind(DashboardProfileFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter came from providePresenter; a presenter of another
            // type throws ClassCastException.
            target.customerImagePresenter = (CustomerImagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardProfileFragment target) {
            // Creates a new presenter without reading anything from the target fragment.
            return new CustomerImagePresenter();
        }
    }

    @Override
    public List<PresenterField<? super DashboardProfileFragment>> getPresenterFields() {
        // Sized for the one field added below.
        List<PresenterField<? super DashboardProfileFragment>> presenters = new ArrayList<>(1);
        presenters.add(new DashboardProfileFragment$$PresentersBinder.CustomerImagePresenterBinder());
        return presenters;
    }
}
