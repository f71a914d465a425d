/*
 * Supplies the Moxy presenter binding for the quick-actions fragment. getPresenterFields returns a
 * single field binder, which creates a new QuickActionsPresenter on request and stores it in the
 * fragment's quickActionsPresenter field.
 */
package ca.com.melvono.celero.pvt.quickActions;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class QuickActionsFragment$$PresentersBinder extends PresenterBinder<QuickActionsFragment> {
    public QuickActionsFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super QuickActionsFragment>> getPresenterFields() {
        ArrayList presenterFields = new ArrayList(1);
        presenterFields.add(new QuickActionsPresenterBinder());
        return presenterFields;
    }

    public class QuickActionsPresenterBinder extends PresenterField<QuickActionsFragment> {
        public QuickActionsPresenterBinder() {
            // The first argument matches the fragment's field name and the second is null.
            super("quickActionsPresenter", (String)null, QuickActionsPresenter.class);
        }

        public void bind(QuickActionsFragment target, MvpPresenter presenter) {
            // The cast holds for presenters made by providePresenter below.
            target.quickActionsPresenter = (QuickActionsPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(QuickActionsFragment target) {
            // Each call builds a fresh presenter and does not read the target.
            return new QuickActionsPresenter();
        }
    }
}
