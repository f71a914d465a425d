/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns a one-entry
 * list, and that entry's binder creates a new AddPayeePresenter on demand and assigns it to
 * target.presenter.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class AddPayeeFragment$$PresentersBinder extends moxy.PresenterBinder<AddPayeeFragment> {
    @Override
    public List<PresenterField<? super AddPayeeFragment>> getPresenterFields() {
        List<PresenterField<? super AddPayeeFragment>> list = new ArrayList<>(1);
        
        // Only one field is bound, so the list is sized for a single entry.
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<AddPayeeFragment> {
        public PresenterBinder() {
            super("presenter", null, AddPayeePresenter.class);
        }

        @Override
        public void bind(AddPayeeFragment target, MvpPresenter presenter) {
            // The cast matches the AddPayeePresenter class passed to the constructor above.
            target.presenter = (AddPayeePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddPayeeFragment target) {
            return new AddPayeePresenter();
        }
    }
}
