/*
 * Connects the cheque deposit step-one fragment to its two Moxy presenters. getPresenterFields
 * returns one PresenterField for each @InjectPresenter field. Each field creates a fresh presenter
 * through its no-argument constructor in providePresenter, and bind assigns that instance to the
 * matching fragment field.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.mdc;

import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewChequeDepositStep1Fragment$$PresentersBinder extends PresenterBinder<ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositStep1Fragment> {
    @Override
    public java.util.List<moxy.presenter.PresenterField<? super ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositStep1Fragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below, one for each injected presenter
        // in the fragment.
        java.util.List<moxy.presenter.PresenterField<? super ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositStep1Fragment>> list = new java.util.ArrayList<>(2);
        list.add(new ContentGroupPresenterBinder());
        list.add(new PreProcessMDCPresenterBinder());
        return list;
    }

    public class ContentGroupPresenterBinder extends PresenterField<NewChequeDepositStep1Fragment> {
        public ContentGroupPresenterBinder() {
            // The tag string matches the target field name, and the class matches that field's
            // declared type, which bind casts the presenter to.
            super("contentGroupPresenter", null, com.obledor.android.core.features.presenters.contents.ContentGroupPresenter.class);
        }

        @Override
        public void bind(NewChequeDepositStep1Fragment target, moxy.MvpPresenter presenter) {
            // This writes the field directly, so the fragment field must stay non-private and keep
            // this exact type.
            target.contentGroupPresenter = (com.obledor.android.core.features.presenters.contents.ContentGroupPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(NewChequeDepositStep1Fragment delegateView) {
            return new com.obledor.android.core.features.presenters.contents.ContentGroupPresenter();
        }
    }

    public class PreProcessMDCPresenterBinder extends PresenterField<NewChequeDepositStep1Fragment> {
        public PreProcessMDCPresenterBinder() {
            super("preProcessMDCPresenter", null, ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCPresenter.class);
        }

        @Override
        public void bind(NewChequeDepositStep1Fragment target, moxy.MvpPresenter presenter) {
            // As with the content binder, the cast only holds while the fragment declares this
            // field as a PreProcessMDCPresenter.
            target.preProcessMDCPresenter = (ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(NewChequeDepositStep1Fragment delegateView) {
            return new ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCPresenter();
        }
    }
}
