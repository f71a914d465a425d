/*
 * Tells Moxy how to supply the fragment's one injected presenter. getPresenterFields returns a
 * single field descriptor. Its providePresenter creates a new InsertFavoritePresenter, and its
 * bind stores that presenter in the fragment's insertFavoritePresenter field.
 */
package ca.com.melvono.celero.newbase.components.shortcuts;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FloatingActionShortcutsManager$$PresentersBinder extends PresenterBinder<FloatingActionShortcutsManager> {
    @Override
    public List<PresenterField<? super FloatingActionShortcutsManager>> getPresenterFields() {
        // The capacity of 1 matches the one presenter field the fragment declares.
        List<PresenterField<? super FloatingActionShortcutsManager>> list = new ArrayList<>(1);

        list.add(new FloatingActionShortcutsManager$$PresentersBinder.InsertFavoritePresenterBinder());

        return list;
    }

    public class InsertFavoritePresenterBinder extends PresenterField<FloatingActionShortcutsManager> {
        public InsertFavoritePresenterBinder() {
            super("insertFavoritePresenter", null, InsertFavoritePresenter.class);
        }

        @Override
        public void bind(FloatingActionShortcutsManager target, MvpPresenter presenter) {
            // Assigns straight to the fragment's package-private field, so that field has to stay
            // non-private and in this package.
            target.insertFavoritePresenter = (InsertFavoritePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FloatingActionShortcutsManager target) {
            return new InsertFavoritePresenter();
        }
    }
}
