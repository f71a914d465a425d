/*
 * Tells Moxy how to fill AddPayeeManager's presenter fields. One entry creates an
 * AddPayeeMemberPresenter and assigns it to addPayeeMemberPresenter, and the entries from the
 * NewBaseTransactionManagerFragment binder are appended so presenters declared in the base class
 * are bound too.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class AddPayeeManager$$PresentersBinder extends PresenterBinder<AddPayeeManager> {
    @Override
    public List<PresenterField<? super AddPayeeManager>> getPresenterFields() {
        List<PresenterField<? super AddPayeeManager>> list = new ArrayList<>(1);
        
        list.add(new AddPayeeMemberPresenterBinder());
        // The list starts with capacity one but grows as the base-class fields are added after
        // this class's own field.
        list.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class AddPayeeMemberPresenterBinder extends PresenterField<AddPayeeManager> {
        public AddPayeeMemberPresenterBinder() {
            super("addPayeeMemberPresenter", null, AddPayeeMemberPresenter.class);
        }

        @Override
        public void bind(AddPayeeManager target, MvpPresenter presenter) {
            // The cast matches the AddPayeeMemberPresenter class given to the constructor above.
            target.addPayeeMemberPresenter = (AddPayeeMemberPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddPayeeManager target) {
            return new AddPayeeMemberPresenter();
        }
    }
}
