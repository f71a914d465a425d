/*
 * Gives Moxy the single presenter field of BiometricSettingsManagerFragment: getPresenterFields
 * returns one binder, whose providePresenter creates a new BiometricSettingsManagerPresenter and
 * whose bind writes the presenter Moxy passes back into the fragment's package-private field.
 */
package ca.com.melvono.celero.pvt.settings.biometrics;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BiometricSettingsManagerFragment$$PresentersBinder extends PresenterBinder<BiometricSettingsManagerFragment> {

    @Override
    @NonNull
    public List<PresenterField<? super BiometricSettingsManagerFragment>> getPresenterFields() {
        // Capacity 1 matches the one binder added; each further presenter field would need its own
        // binder added to this list.
        List<PresenterField<? super BiometricSettingsManagerFragment>> list = new ArrayList<>(1);
        list.add(new BiometricSettingsManagerPresenterBinder());
        return list;
   }


    public class BiometricSettingsManagerPresenterBinder extends PresenterField<BiometricSettingsManagerFragment> {

        public BiometricSettingsManagerPresenterBinder() {
            // The first argument matches the name of the fragment field that bind assigns, and the
            // class argument matches the type providePresenter builds.
            super("biometricSettingsManagerPresenter", null, BiometricSettingsManagerPresenter.class);
        }

        @Override
        public void bind(@NonNull BiometricSettingsManagerFragment target, @NonNull MvpPresenter presenter) {
            // The cast assumes Moxy hands back a BiometricSettingsManagerPresenter; any other type
            // would throw ClassCastException here.
            target.biometricSettingsManagerPresenter = (BiometricSettingsManagerPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull BiometricSettingsManagerFragment delegated) {
            // The delegated fragment is not read, so the presenter is built with no arguments.
            return new BiometricSettingsManagerPresenter();
        }
    }

}
