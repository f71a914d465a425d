/*
 * Supplies Moxy with the single presenter field of SessionActivity: getPresenterFields lists one
 * binder, which creates a LogoutPresenter on request and assigns it to the activity's
 * logoutPresenter field.
 */
package ca.com.melvono.celero;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code. Do not modify!
public class SessionActivity$$PresentersBinder extends PresenterBinder<SessionActivity> {
    @Override
    public List<PresenterField<? super SessionActivity>> getPresenterFields() {
        List<PresenterField<? super SessionActivity>> list = new ArrayList<>(1);

        list.add(new LogoutPresenterBinder());

        return list;
    }

    // Presenter field: com.obledor.android.core.features.presenters.logout.LogoutPresenter SessionActivity.logoutPresenter
    public class LogoutPresenterBinder extends PresenterField<SessionActivity> {
        public LogoutPresenterBinder() {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(SessionActivity target, MvpPresenter presenter) {
            // The cast matches providePresenter, which always returns a LogoutPresenter for this
            // field.
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SessionActivity target) {
            return new LogoutPresenter();
        }
    }

}
