/*
 * Tells the Moxy delegate of SystemWidgetService about its single presenter field:
 * getPresenterFields returns one PreLoginWidgetsPresenterBinder, which creates a new
 * PreLoginWidgetsPresenter and writes it into the service's package-visible
 * preLoginWidgetsPresenter field.
 */
package ca.com.melvono.celero.widgetModule;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SystemWidgetService$$PresentersBinder extends PresenterBinder<SystemWidgetService> {

    @NonNull
    @Override
    public List<PresenterField<? super SystemWidgetService>> getPresenterFields() {
        List<PresenterField<? super SystemWidgetService>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PreLoginWidgetsPresenterBinder());
        return presenterFields;
    }

    public class PreLoginWidgetsPresenterBinder extends PresenterField<SystemWidgetService> {
        public PreLoginWidgetsPresenterBinder() {
            // The tag matches the name of the field that bind writes to.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(@NonNull SystemWidgetService target, @NonNull MvpPresenter presenter) {
            // providePresenter returns a PreLoginWidgetsPresenter, which is the type this cast
            // expects.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull SystemWidgetService delegateView) {
            return new PreLoginWidgetsPresenter();
        }
    }
}
