/*
 * Moxy presenter binder for DigitalDocumentsFragment. getPresenterFields returns a single field
 * descriptor that names the fragment's digitalDocumentsPresenter field and its class, builds a new
 * DigitalDocumentsPresenter on request, and stores the chosen presenter into the fragment.
 */
package ca.com.melvono.celero.pvt.digitalDocuments;

import com.obledor.android.core.features.presenters.digitalDocuments.DigitalDocumentsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DigitalDocumentsFragment$$PresentersBinder extends PresenterBinder<DigitalDocumentsFragment> {

    public class DigitalDocumentsPresenterBinder extends PresenterField<DigitalDocumentsFragment> {
        public DigitalDocumentsPresenterBinder() {
            super("digitalDocumentsPresenter", null, DigitalDocumentsPresenter.class);
        }

        @Override
        public void bind(DigitalDocumentsFragment target, MvpPresenter presenter) {
            // Writes directly into the fragment's package-private field, so that field must stay
            // non-private for this binder to compile.
            target.digitalDocumentsPresenter = (DigitalDocumentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DigitalDocumentsFragment target) {
            return new DigitalDocumentsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super DigitalDocumentsFragment>> getPresenterFields() {
        ArrayList delegated = new ArrayList(1);
        delegated.add(new DigitalDocumentsPresenterBinder());
        return delegated;
    }
}
