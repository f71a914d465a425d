/*
 * Supplies the Moxy presenter binding for ChequeDepositStep1Fragment by listing one PresenterField
 * per injected presenter. For each field, providePresenter creates a fresh presenter instance and
 * bind writes the presenter handed in into the matching fragment field. The string passed to each
 * super constructor is the field's name, used as the presenter tag.
 */
package ca.com.melvono.celero.pvt.chequeDeposit;

import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChequeDepositStep1Fragment$$PresentersBinder extends PresenterBinder<ChequeDepositStep1Fragment> {

    /**
     * The cast in bind assumes the presenter handed in was made by providePresenter, so it is a
     * ContentGroupPresenter.
     */
    public class ContentGroupPresenterBinder extends PresenterField<ChequeDepositStep1Fragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ChequeDepositStep1Fragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChequeDepositStep1Fragment delegateView) {
            return new ContentGroupPresenter();
        }
    }

    /**
     * Same pattern as the content binder, filling the fragment's preProcessMDCPresenter field.
     */
    public class PreProcessMDCPresenterBinder extends PresenterField<ChequeDepositStep1Fragment> {
        public PreProcessMDCPresenterBinder() {
            super("preProcessMDCPresenter", null, PreProcessMDCPresenter.class);
        }

        @Override
        public void bind(ChequeDepositStep1Fragment target, MvpPresenter presenter) {
            target.preProcessMDCPresenter = (PreProcessMDCPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChequeDepositStep1Fragment delegateView) {
            return new PreProcessMDCPresenter();
        }
    }


    @Override
    public List<PresenterField<? super ChequeDepositStep1Fragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added, and the list order is the order they
        // are added.
        List<PresenterField<? super ChequeDepositStep1Fragment>> presenters = new ArrayList<>(2);
        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new PreProcessMDCPresenterBinder());
        return presenters;
    }
}
