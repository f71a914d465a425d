/*
 * Tells the Moxy presenter machinery how to fill OpenAccountManager's openAccountPresenter field.
 * A field descriptor names the field, creates a fresh OpenAccountPresenter and assigns it on bind.
 * The list handed to Moxy puts this descriptor first, followed by every field that the parent
 * manager fragment's binder declares.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OpenAccountManager$$PresentersBinder extends PresenterBinder<OpenAccountManager> {

    public class OpenAccountPresenterBinder extends PresenterField<OpenAccountManager> {
        public OpenAccountPresenterBinder() {
            super("openAccountPresenter", null, OpenAccountPresenter.class);
        }

        @Override
        public void bind(OpenAccountManager target, MvpPresenter presenter) {
            // The cast is unchecked here; it holds because providePresenter only ever supplies an
            // OpenAccountPresenter.
            target.openAccountPresenter = (OpenAccountPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OpenAccountManager delegateProvider) {
            return new OpenAccountPresenter();
        }
    }

    @Override
    public List<PresenterField<? super OpenAccountManager>> getPresenterFields() {
        // Capacity 1 is only a starting size; addAll grows the list for the inherited fields.
        List<PresenterField<? super OpenAccountManager>> presenters = new ArrayList(1);
        presenters.add(new OpenAccountPresenterBinder());
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
