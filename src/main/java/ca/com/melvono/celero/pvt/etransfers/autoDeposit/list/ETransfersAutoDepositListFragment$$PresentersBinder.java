/*
 * Connects two presenters to the auto-deposit list fragment for Moxy. getPresenterFields returns
 * one field object per presenter: the auto-deposit presenter first, then the content group
 * presenter. Each field object can create a new presenter of its class and assign a given
 * presenter to the matching package-visible field of the fragment. The fragment reads those fields
 * later, so the names and types here must match its declarations.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.list;

import ca.com.melvono.celero.pvt.etransfers.autoDeposit.AutoDepositPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransfersAutoDepositListFragment$$PresentersBinder extends PresenterBinder<ETransfersAutoDepositListFragment> {

    public class AutoDepositPresenterBinder extends PresenterField<ETransfersAutoDepositListFragment> {
        public AutoDepositPresenterBinder() {
            // The first argument is the tag, and it equals the name of the fragment field that
            // bind assigns.
            super("autoDepositPresenter", null, AutoDepositPresenter.class);
        }

        @Override
        public void bind(ETransfersAutoDepositListFragment target, MvpPresenter presenter) {
            // The cast is unchecked, so the presenter passed in must be of the class given to the
            // super constructor.
            target.autoDepositPresenter = (AutoDepositPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersAutoDepositListFragment target) {
            return new AutoDepositPresenter();
        }
    }

    public class ContentGroupPresenterBinder extends PresenterField<ETransfersAutoDepositListFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter",
                    null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransfersAutoDepositListFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersAutoDepositListFragment target) {
            return new ContentGroupPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ETransfersAutoDepositListFragment>> getPresenterFields() {
        // The capacity of 2 matches the two field objects added below.
        List<PresenterField<? super ETransfersAutoDepositListFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ETransfersAutoDepositListFragment$$PresentersBinder.AutoDepositPresenterBinder());
        presenters.add(new ETransfersAutoDepositListFragment$$PresentersBinder.ContentGroupPresenterBinder());
        return presenters;
    }
}
