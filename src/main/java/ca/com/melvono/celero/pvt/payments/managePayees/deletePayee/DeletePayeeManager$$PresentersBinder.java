/*
 * Supplies the presenter framework with DeletePayeeManager's presenter fields. The first is the
 * manager's own delete presenter, followed by every field declared for the base transaction
 * manager, so the inherited presenters are bound as well.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DeletePayeeManager$$PresentersBinder extends PresenterBinder<DeletePayeeManager> {

    @Override
    public List<PresenterField<? super DeletePayeeManager>> getPresenterFields() {
        List list = new ArrayList<>(1);
        list.add(new DeletePayeePresenterBinder());
        list.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    /**
     * Describes the deletePayeePresenter field: providePresenter returns a new
     * DeletePayeePresenter, and bind casts it into the manager's field.
     */
    public class DeletePayeePresenterBinder extends PresenterField<DeletePayeeManager> {

        public DeletePayeePresenterBinder() {
            super("deletePayeePresenter", null, DeletePayeePresenter.class);
        }


        @Override
        public void bind(DeletePayeeManager target, MvpPresenter presenter) {
            target.deletePayeePresenter = (DeletePayeePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DeletePayeeManager delegateTarget) {
            return new DeletePayeePresenter();
        }

    }

}
