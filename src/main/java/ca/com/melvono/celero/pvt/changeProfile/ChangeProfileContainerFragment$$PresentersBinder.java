/*
 * Lets Moxy fill the fragment's presenter. getPresenterFields lists one PresenterField for the
 * selectProfilePresenter field. Moxy calls providePresenter to create a SelectProfilePresenter and
 * then bind to store it in the fragment.
 */
package ca.com.melvono.celero.pvt.changeProfile;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangeProfileContainerFragment$$PresentersBinder extends PresenterBinder<ChangeProfileContainerFragment> {
    public ChangeProfileContainerFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super ChangeProfileContainerFragment>> getPresenterFields() {
        // Capacity 1 matches the fragment's single @InjectPresenter field.
        List<PresenterField<? super ChangeProfileContainerFragment>> presenters = new ArrayList(1);
        presenters.add(new ChangeProfileContainerFragment$$PresentersBinder.SelectProfilePresenterBinder());
        return presenters;
    }

    public class SelectProfilePresenterBinder extends PresenterField<ChangeProfileContainerFragment> {
        public SelectProfilePresenterBinder() {
            // The field name, the null tag and the presenter class describe which field of the
            // fragment gets the presenter.
            super("selectProfilePresenter", (String)null, SelectProfilePresenter.class);
        }

        public void bind(ChangeProfileContainerFragment target, MvpPresenter presenter) {
            // Writes the field directly, which is why selectProfilePresenter in the fragment is
            // package-private rather than private.
            target.selectProfilePresenter = (SelectProfilePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(ChangeProfileContainerFragment target) {
            // The target is not used, so every created presenter starts without any
            // fragment-specific arguments.
            return new SelectProfilePresenter();
        }
    }
}
