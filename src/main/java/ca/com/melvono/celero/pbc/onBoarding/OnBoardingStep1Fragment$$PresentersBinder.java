/*
 * Wires the six presenters of OnBoardingStep1Fragment for the moxy library. getPresenterFields
 * returns one PresenterField per presenter, and each names the fragment field it fills and the
 * presenter class. For each entry, providePresenter builds a new presenter with no arguments and
 * ignores the target. bind casts the presenter it is given and stores it in the matching
 * package-visible field of the fragment. The fragment's @InjectPresenter fields and these binders
 * must stay in step, so renaming or removing a field means changing its binder here too.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin.OnBoardingLegacyLoginPresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailPresenter;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobilePresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingStep1Fragment$$PresentersBinder extends PresenterBinder<OnBoardingStep1Fragment> {
    
    @Override
    public List<PresenterField<? super OnBoardingStep1Fragment>> getPresenterFields() {
        // Sized for the six binders added below. A new presenter field needs its own binder added
        // to this list, or nothing here ever sets it.
        List<PresenterField<? super OnBoardingStep1Fragment>> list = new ArrayList<>(6);
        list.add(new GenericTablePresenterBinder());
        list.add(new ValidateContactPresenterBinder());
        list.add(new ValidateEmailPresenterBinder());
        list.add(new ValidateMobilePresenterBinder());
        list.add(new LegacyLoginPresenterBinder());
        list.add(new ContentGroupPresenterBinder());
        return list;
    }
    
    /**
     * Binds genericTablePresenter. The string passed to super is the name of the fragment field
     * being filled.
     */
    public class GenericTablePresenterBinder extends moxy.presenter.PresenterField<OnBoardingStep1Fragment> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }
        
        @Override
        public void bind(OnBoardingStep1Fragment target, MvpPresenter presenter) {
            // The cast assumes the presenter passed in is of the class given to super; any other
            // class throws ClassCastException.
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }
        
        @Override
        public moxy.MvpPresenter<?> providePresenter(OnBoardingStep1Fragment target) {
            // A fresh presenter is built each time this is called, whatever the target's state.
            return new GenericTablePresenter();
        }
    }
    
    /**
     * Same pattern for validateContactPresenter, which the fragment uses both to send contact
     * checks and to check codes.
     */
    public class ValidateContactPresenterBinder extends moxy.presenter.PresenterField<OnBoardingStep1Fragment> {
        public ValidateContactPresenterBinder() {
            super("validateContactPresenter", null, ValidateContactPresenter.class);
        }
        
        @Override
        public void bind(OnBoardingStep1Fragment target, MvpPresenter presenter) {
            target.validateContactPresenter = (ValidateContactPresenter) presenter;
        }
        
        @Override
        public moxy.MvpPresenter<?> providePresenter(OnBoardingStep1Fragment target) {
            return new ValidateContactPresenter();
        }
    }
    
    /**
     * Same pattern for validateEmailPresenter.
     */
    public class ValidateEmailPresenterBinder extends moxy.presenter.PresenterField<OnBoardingStep1Fragment> {
        public ValidateEmailPresenterBinder() {
            super("validateEmailPresenter", null, ValidateEmailPresenter.class);
        }
        
        @Override
        public void bind(OnBoardingStep1Fragment target, MvpPresenter presenter) {
            target.validateEmailPresenter = (ValidateEmailPresenter) presenter;
        }
        
        @Override
        public moxy.MvpPresenter<?> providePresenter(OnBoardingStep1Fragment target) {
            return new ValidateEmailPresenter();
        }
    }
    
    /**
     * Same pattern for validateMobilePresenter.
     */
    public class ValidateMobilePresenterBinder extends moxy.presenter.PresenterField<OnBoardingStep1Fragment> {
        public ValidateMobilePresenterBinder() {
            super("validateMobilePresenter", null, ValidateMobilePresenter.class);
        }
        
        @Override
        public void bind(OnBoardingStep1Fragment target, MvpPresenter presenter) {
            target.validateMobilePresenter = (ValidateMobilePresenter) presenter;
        }
        
        @Override
        public moxy.MvpPresenter<?> providePresenter(OnBoardingStep1Fragment target) {
            return new ValidateMobilePresenter();
        }
    }
    
    /**
     * The field name legacyLoginPresenter differs from its class name
     * OnBoardingLegacyLoginPresenter, so the string passed to super follows the field, not the
     * class.
     */
    public class LegacyLoginPresenterBinder extends moxy.presenter.PresenterField<OnBoardingStep1Fragment> {
        public LegacyLoginPresenterBinder() {
            super("legacyLoginPresenter", null, OnBoardingLegacyLoginPresenter.class);
        }
        
        @Override
        public void bind(OnBoardingStep1Fragment target, MvpPresenter presenter) {
            target.legacyLoginPresenter = (OnBoardingLegacyLoginPresenter) presenter;
        }
        
        @Override
        public moxy.MvpPresenter<?> providePresenter(OnBoardingStep1Fragment target) {
            return new OnBoardingLegacyLoginPresenter();
        }
    }
    
    /**
     * Same pattern for contentGroupPresenter, whose class comes from the core library rather than
     * this package.
     */
    public class ContentGroupPresenterBinder extends moxy.presenter.PresenterField<OnBoardingStep1Fragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }
        
        @Override
        public void bind(OnBoardingStep1Fragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }
        
        @Override
        public moxy.MvpPresenter<?> providePresenter(OnBoardingStep1Fragment target) {
            return new ContentGroupPresenter();
        }
    }
}
