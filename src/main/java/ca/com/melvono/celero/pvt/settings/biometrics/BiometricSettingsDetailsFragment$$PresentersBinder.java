/*
 * Tells the Moxy presenter framework how to fill the three @InjectPresenter fields of
 * BiometricSettingsDetailsFragment. getPresenterFields returns one PresenterField per field. For
 * each one, the framework obtains a presenter, calling providePresenter when it needs a new one,
 * and then passes it to bind, which stores it in the fragment's field. The fragment's fields are
 * package-visible, so bind can assign them directly from this class, which is in the same package.
 */
package ca.com.melvono.celero.pvt.settings.biometrics;

import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BiometricSettingsDetailsFragment$$PresentersBinder extends PresenterBinder<BiometricSettingsDetailsFragment> {
    @Override
    public List<PresenterField<? super BiometricSettingsDetailsFragment>> getPresenterFields() {
        // The capacity of 3 matches the three binders added below, and the framework receives them
        // in this order.
        List<PresenterField<? super BiometricSettingsDetailsFragment>> presenters = new ArrayList<>(3);
        presenters.add(new ContentPresenterBinder());
        presenters.add(new BiometricSettingsDetailsPresenterBinder());
        presenters.add(new FingerprintAuthenticationPresenterBinder());
        return presenters;
    }

    public class ContentPresenterBinder extends PresenterField<BiometricSettingsDetailsFragment> {
        public ContentPresenterBinder() {
            // The first argument is the fragment's field name and the last is the presenter class,
            // with null in between; the two binders below follow the same pattern.
            super("contentPresenter", null, ContentPresenter.class);

        }

        @Override
        public void bind(BiometricSettingsDetailsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter of this same binder supplies a
            // ContentPresenter.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment target) {
            // The presenter is built with no arguments and does not read the target fragment; the
            // other two binders do the same.
            return new ContentPresenter();
        }
    }

    public class BiometricSettingsDetailsPresenterBinder extends PresenterField<BiometricSettingsDetailsFragment> {
        public BiometricSettingsDetailsPresenterBinder() {
            super("biometricSettingsDetailsPresenter", null, BiometricSettingsDetailsPresenter.class);

        }

        @Override
        public void bind(BiometricSettingsDetailsFragment target, MvpPresenter presenter) {
            target.biometricSettingsDetailsPresenter = (BiometricSettingsDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment target) {
            return new BiometricSettingsDetailsPresenter();
        }
    }

    public class FingerprintAuthenticationPresenterBinder extends PresenterField<BiometricSettingsDetailsFragment> {
        public FingerprintAuthenticationPresenterBinder() {
            super("fingerprintAuthenticationPresenter", null, FingerprintAuthenticationPresenter.class);

        }

        @Override
        public void bind(BiometricSettingsDetailsFragment target, MvpPresenter presenter) {
            target.fingerprintAuthenticationPresenter = (FingerprintAuthenticationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment target) {
            return new FingerprintAuthenticationPresenter();
        }
    }

}
