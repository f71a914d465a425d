/*
 * Gives Moxy the two presenter fields of PayBillsFragment, the payees presenter first and then the
 * generic-table presenter. Each field creates a new presenter and writes the presenter it is
 * handed into the fragment's field of the same name. That is how the @InjectPresenter fields in
 * PayBillsFragment get their values.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pvt.payments.managePayees.ManagePayeesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PayBillsFragment$$PresentersBinder extends PresenterBinder<PayBillsFragment> {

    @Override
    public List<PresenterField<? super PayBillsFragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super PayBillsFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ManagePayeesPresenterBinder());
        presenters.add(new GenericTablePresenterBinder());
        return presenters;
    }

    public class GenericTablePresenterBinder extends PresenterField<PayBillsFragment> {
        public GenericTablePresenterBinder(){
            // The first argument is the fragment field this binder fills. The class argument is
            // the presenter type that Moxy looks up and builds.
            super("genericTablePresenter",
                    null,
                    GenericTablePresenter.class);
        }

        @Override
        public void bind(@NonNull PayBillsFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because the presenter passed in is the GenericTablePresenter that
            // providePresenter creates.
            target.genericTablePresenter = ((GenericTablePresenter) presenter);
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull PayBillsFragment target) {
            // The target is not used. Each call returns a new presenter with no arguments.
            return new GenericTablePresenter();
        }
    }

    public class ManagePayeesPresenterBinder extends PresenterField<PayBillsFragment> {
        public ManagePayeesPresenterBinder(){
            super("managePayeesPresenter",
                    null,
                    ManagePayeesPresenter.class);
        }

        @Override
        public void bind(@NonNull PayBillsFragment target, @NonNull MvpPresenter presenter) {
            // Same pattern as the generic-table binder: the cast matches the type returned by
            // providePresenter below.
            target.managePayeesPresenter = ((ManagePayeesPresenter) presenter);
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull PayBillsFragment target) {
            return new ManagePayeesPresenter();
        }
    }
}
