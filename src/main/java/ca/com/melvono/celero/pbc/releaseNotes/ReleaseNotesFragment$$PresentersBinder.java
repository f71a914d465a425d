/*
 * Connects ReleaseNotesFragment to its Moxy presenter. getPresenterFields returns a one-entry list
 * describing the presenter field. That entry's providePresenter creates a new
 * ReleaseNotesPresenter, and its bind casts the presenter and assigns it straight to the
 * fragment's field.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ReleaseNotesFragment$$PresentersBinder extends moxy.PresenterBinder<ReleaseNotesFragment> {
    public ReleaseNotesFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super ReleaseNotesFragment>> getPresenterFields() {
        ArrayList presenterBinders = new ArrayList(1);
        presenterBinders.add(new ReleaseNotesFragment$$PresentersBinder.PresenterBinder());
        return presenterBinders;
    }

    public class PresenterBinder extends PresenterField<ReleaseNotesFragment> {
        public PresenterBinder() {
            // Registers the field under the tag "presenter", together with the presenter class
            // used for it.
            super("presenter", null, ReleaseNotesPresenter.class);
        }

        @Override
        public void bind(ReleaseNotesFragment target, MvpPresenter presenter) {
            // Because of this direct assignment from another class, the fragment's presenter field
            // cannot be private.
            target.presenter = (ReleaseNotesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReleaseNotesFragment delegateView) {
            return new ReleaseNotesPresenter();
        }
    }
}
