/*
 * Connects OAuthPreLoginFragment to its presenter for the Moxy library. getPresenterFields returns
 * a single field descriptor. That descriptor builds a new PreLoginWidgetsPresenter when asked and
 * stores it in the fragment's preLoginWidgetsPresenter field.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OAuthPreLoginFragment$$PresentersBinder extends PresenterBinder<OAuthPreLoginFragment> {

    @Override
    public List<PresenterField<? super OAuthPreLoginFragment>> getPresenterFields() {
        List<PresenterField<? super OAuthPreLoginFragment>> list = new ArrayList<>(1);

        list.add(new PreLoginWidgetsPresenterBinder());

        return list;
    }

    public class PreLoginWidgetsPresenterBinder extends PresenterField<OAuthPreLoginFragment> {
        public PreLoginWidgetsPresenterBinder() {
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(OAuthPreLoginFragment target, MvpPresenter presenter) {
            // The cast expects the presenter made by providePresenter below. The direct assignment
            // needs the fragment's field to stay non-private and of this type.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OAuthPreLoginFragment target) {
            return new PreLoginWidgetsPresenter();
        }
    }
}
