/*
 * Tells Moxy how to fill BranchesFragment's one presenter field: providePresenter creates a new
 * ListAtmsPresenter, and bind casts it and assigns it to listAtmsBranchsPresenter.
 */
package ca.com.melvono.celero.pvt.branches;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BranchesFragment$$PresentersBinder extends PresenterBinder<BranchesFragment> {

    @Override
    public List<PresenterField<? super BranchesFragment>> getPresenterFields() {
        List<PresenterField<? super BranchesFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ListAtmsBranchsPresenterBinder());

        return presenters;
    }

    public class ListAtmsBranchsPresenterBinder extends PresenterField<BranchesFragment> {

        public ListAtmsBranchsPresenterBinder() {
            super("listAtmsBranchsPresenter", null,
                    ListAtmsPresenter.class);
        }

        @Override
        public void bind(BranchesFragment target, MvpPresenter presenter) {
            // Writes the field directly, so listAtmsBranchsPresenter in BranchesFragment must stay
            // visible within the package.
            target.listAtmsBranchsPresenter = (ListAtmsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BranchesFragment target) {
            return new ListAtmsPresenter();
        }

    }
}
