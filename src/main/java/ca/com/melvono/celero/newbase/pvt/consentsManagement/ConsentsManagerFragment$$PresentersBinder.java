/*
 * Moxy presenter binder for ConsentsManagerFragment. getPresenterFields lists a single field. For
 * that field providePresenter creates a new ConsentsPresenter, and bind writes it into the
 * fragment's consentsPresenter field.
 */
package ca.com.melvono.celero.newbase.pvt.consentsManagement;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Connects ConsentsPresenter to the fragment's consentsPresenter field.
 */
public class ConsentsManagerFragment$$PresentersBinder extends PresenterBinder<ConsentsManagerFragment> {

    @Override
    public List<PresenterField<? super ConsentsManagerFragment>> getPresenterFields() {
        // Capacity 1 because the fragment has exactly one injected presenter.
        List<PresenterField<? super ConsentsManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ConsentsPresenterBinder());
        return presenters;
    }

    public class ConsentsPresenterBinder extends PresenterField<ConsentsManagerFragment> {

        public ConsentsPresenterBinder() {
            // The field name and the presenter class identify the field. The middle argument is
            // null.
            super("consentsPresenter", null, ConsentsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ConsentsManagerFragment fragment) {
            return new ConsentsPresenter();
        }

        @Override
        public void bind(ConsentsManagerFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter only returns ConsentsPresenter. The
            // assignment needs the fragment's field to stay non-private.
            fragment.consentsPresenter = (ConsentsPresenter) presenter;
        }
    }
}
