/*
 * Supplies Moxy with the one presenter field of PreLoginFragment. The listed PresenterField
 * creates a fresh PreLoginWidgetsPresenter when asked, and it later writes the presenter it is
 * handed into the fragment's preLoginWidgetsPresenter field.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginFragment$$PresentersBinder extends PresenterBinder<PreLoginFragment> {

    @Override
    public List<PresenterField<? super PreLoginFragment>> getPresenterFields() {
        // Raw list sized for the single field added below.
        List presenters = new ArrayList(1);
        presenters.add(new PreLoginWidgetsPresenterBinder());
        return presenters;
    }

    public class PreLoginWidgetsPresenterBinder extends PresenterField<PreLoginFragment> {

        public PreLoginWidgetsPresenterBinder() {
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(PreLoginFragment target, MvpPresenter presenter) {
            // Cast assumes Moxy passes back the PreLoginWidgetsPresenter this field provided; any
            // other type throws ClassCastException.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginFragment target) {
            // A new presenter is built on every call; this method holds no state of its own.
            PreLoginWidgetsPresenter presenter = new PreLoginWidgetsPresenter();

            return presenter;
        }
    }
}
