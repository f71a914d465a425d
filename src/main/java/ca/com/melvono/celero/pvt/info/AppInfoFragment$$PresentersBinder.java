/*
 * Supplies Moxy with the single presenter field of AppInfoFragment: it names the field
 * timezonePresenter, builds a new TimezonePresenter whenever Moxy asks this field for one, and
 * writes the presenter Moxy hands back into that fragment field.
 */
package ca.com.melvono.celero.pvt.info;

import ca.com.melvono.celero.pvt.info.service.TimezonePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AppInfoFragment$$PresentersBinder extends PresenterBinder<AppInfoFragment> {
    @Override
    public List<PresenterField<? super AppInfoFragment>> getPresenterFields() {
        // Capacity 1 matches the one field the fragment marks with InjectPresenter.
        List<PresenterField<? super AppInfoFragment>> list = new ArrayList<>(1);
        list.add(new AppInfoFragment$$PresentersBinder.TimezonePresenterBinder());
        return list;
    }

    public class TimezonePresenterBinder extends PresenterField<AppInfoFragment> {
        public TimezonePresenterBinder() {
            super("timezonePresenter", null, TimezonePresenter.class);
        }

        @Override
        public void bind(AppInfoFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this field only ever builds
            // TimezonePresenter instances.
            target.timezonePresenter = (TimezonePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AppInfoFragment delegate) {
            return new TimezonePresenter();
        }
    }
}
