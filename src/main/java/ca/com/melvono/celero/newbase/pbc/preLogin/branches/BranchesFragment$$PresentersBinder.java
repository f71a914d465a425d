/*
 * Tells the presenter framework how to fill BranchesFragment's single presenter field.
 * getPresenterFields returns one entry, which names the field listAtmsBranchsPresenter with no
 * tag, makes a new ListAtmsPresenter through providePresenter and hands the framework's instance
 * to the fragment through bind.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.branches;

import ca.com.melvono.celero.pvt.branches.ListAtmsPresenter;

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
            super("listAtmsBranchsPresenter", null, ListAtmsPresenter.class);
        }

        @Override
        public void bind(BranchesFragment target, MvpPresenter presenter) {
            // The cast holds because the entry declares ListAtmsPresenter as its presenter class,
            // and the field must stay non-private for this direct assignment.
            target.listAtmsBranchsPresenter = (ListAtmsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BranchesFragment target) {
            return new ListAtmsPresenter();
        }
    }
}
