/*
 * Tells Moxy how to create and inject the fragment's single ContentPresenter: getPresenterFields
 * returns one field binder, whose providePresenter builds a new ContentPresenter and whose bind
 * writes it into the fragment's package-visible contentPresenter field.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginOptionsFragment$$PresentersBinder extends PresenterBinder<PreLoginOptionsFragment> {

    @Override
    public List<PresenterField<? super PreLoginOptionsFragment>> getPresenterFields() {
        List<PresenterField<? super PreLoginOptionsFragment>> list = new ArrayList<>(1);

        list.add(new ContentPresenterBinder());

        return list;
    }

    public class ContentPresenterBinder extends PresenterField<PreLoginOptionsFragment> {

        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(PreLoginOptionsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever returns a ContentPresenter.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginOptionsFragment target) {
            return new ContentPresenter();
        }
    }
}
