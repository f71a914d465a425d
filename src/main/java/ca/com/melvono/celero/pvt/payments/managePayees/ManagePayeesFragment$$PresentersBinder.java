/*
 * Moxy binder that declares one presenter field for ManagePayeesFragment. Moxy builds the
 * presenter through providePresenter and writes it into the fragment's presenter field through
 * bind.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ManagePayeesFragment$$PresentersBinder extends moxy.PresenterBinder<ManagePayeesFragment> {

    @Override
    public List<PresenterField<? super ManagePayeesFragment>> getPresenterFields() {
        // Capacity 1 because the fragment has exactly one injected presenter.
        List<PresenterField<? super ManagePayeesFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }


    public class PresenterBinder extends PresenterField<ManagePayeesFragment> {

        public PresenterBinder() {
            super("presenter", null, ManagePayeesPresenter.class);
        }

        @Override
        public void bind(ManagePayeesFragment target, MvpPresenter presenter) {
            // The cast holds because the presenter handed in is the one providePresenter created.
            target.presenter = (ManagePayeesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManagePayeesFragment target) {
            // The presenter is built without a model; a model is created for each request in
            // getManagePayees.
            return new ManagePayeesPresenter();
        }
    }
}
