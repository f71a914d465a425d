/*
 * Gives the Moxy library the four presenters the fragment uses. getPresenterFields returns one
 * PresenterField per presenter. Each field can create a fresh presenter through providePresenter
 * and store a presenter into the matching fragment field through bind. bind writes the fragment's
 * package-private fields directly, so the binder must stay in the fragment's package.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailPresenter;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginStep3Fragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginStep3Fragment> {

    @Override
    public List<PresenterField<? super FirstTimeLoginStep3Fragment>> getPresenterFields() {
        // The capacity of 4 matches the four binders added below. The list order follows the order
        // of the presenter fields in the fragment.
        List<PresenterField<? super FirstTimeLoginStep3Fragment>> presenters = new ArrayList<>(4);
        presenters.add(new GenericTablePresenterBinder());
        presenters.add(new ValidateContactPresenterBinder());
        presenters.add(new ValidateEmailPresenterBinder());
        presenters.add(new ValidateMobilePresenterBinder());
        return presenters;
    }

    /**
     * Binds genericTablePresenter. The tag string passed to super equals the name of the field it
     * fills, and the class argument must match the type that bind casts to.
     */
    public class GenericTablePresenterBinder extends PresenterField<FirstTimeLoginStep3Fragment> {

        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep3Fragment target, MvpPresenter presenter) {
            // The cast assumes the library passes a presenter of the declared class. Any other
            // type would throw ClassCastException here.
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep3Fragment target) {
            // Ignores the target and always builds a new presenter with its no-argument
            // constructor.
            return new GenericTablePresenter();
        }
    }

    /**
     * Same pattern as the table binder, for validateContactPresenter.
     */
    public class ValidateContactPresenterBinder extends PresenterField<FirstTimeLoginStep3Fragment> {

        public ValidateContactPresenterBinder() {
            super("validateContactPresenter", null, ValidateContactPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep3Fragment target, MvpPresenter presenter) {
            target.validateContactPresenter = (ValidateContactPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep3Fragment target) {
            return new ValidateContactPresenter();
        }
    }

    /**
     * Same pattern, for validateEmailPresenter.
     */
    public class ValidateEmailPresenterBinder extends PresenterField<FirstTimeLoginStep3Fragment> {

        public ValidateEmailPresenterBinder() {
            super("validateEmailPresenter", null, ValidateEmailPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep3Fragment target, MvpPresenter presenter) {
            target.validateEmailPresenter = (ValidateEmailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep3Fragment target) {
            return new ValidateEmailPresenter();
        }
    }

    /**
     * Same pattern, for validateMobilePresenter.
     */
    public class ValidateMobilePresenterBinder extends PresenterField<FirstTimeLoginStep3Fragment> {

        public ValidateMobilePresenterBinder() {
            super("validateMobilePresenter", null, ValidateMobilePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep3Fragment target, MvpPresenter presenter) {
            target.validateMobilePresenter = (ValidateMobilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep3Fragment target) {
            return new ValidateMobilePresenter();
        }
    }
}
