/*
 * Connects the fragment's contentGroupPresenter field to Moxy. getPresenterFields returns a list
 * with a single PresenterField. That field creates a new ContentGroupPresenter in
 * providePresenter, and in bind it stores the presenter it is given into the target fragment.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class eTransfersContactsListFragment$$PresentersBinder extends PresenterBinder<eTransfersContactsListFragment> {

    @Override
    public List<PresenterField<? super eTransfersContactsListFragment>> getPresenterFields() {
        List<PresenterField<? super eTransfersContactsListFragment>> list = new ArrayList<>(1);
        list.add(new ContentGroupPresenterBinder());
        return list;
    }


    public class ContentGroupPresenterBinder extends PresenterField<eTransfersContactsListFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(eTransfersContactsListFragment target, MvpPresenter presenter) {
            // The cast expects the presenter that providePresenter created; any other presenter
            // type would throw ClassCastException here.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(eTransfersContactsListFragment target) {
            return new ContentGroupPresenter();
        }
    }

}
