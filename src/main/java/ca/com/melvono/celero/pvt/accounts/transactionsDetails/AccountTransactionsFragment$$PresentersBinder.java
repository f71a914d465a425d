/*
 * Tells the Moxy library how to create and inject the two presenters of
 * AccountTransactionsFragment. getPresenterFields returns one PresenterField per injected field.
 * Each field builds a new presenter in providePresenter and assigns the presenter it is handed
 * back to the fragment in bind.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import ca.com.melvono.celero.pvt.accounts.chequesImage.ChequeImagePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountTransactionsFragment$$PresentersBinder extends PresenterBinder<AccountTransactionsFragment> {

    /**
     * Store and bind presenters.
     */
    @Override
    public List<PresenterField<? super AccountTransactionsFragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super AccountTransactionsFragment>> list = new ArrayList<>(2);
        list.add(new CustomCurrentAccountsTransactionsPresenterBinder());
        list.add(new ChequeImagePresenterPresenterBinder());
        return list;
    }

    public class CustomCurrentAccountsTransactionsPresenterBinder extends PresenterField<AccountTransactionsFragment> {

        public CustomCurrentAccountsTransactionsPresenterBinder() {
            // The first argument is the tag under which this presenter is kept. The class argument
            // is the type that bind casts to.
            super("customCurrentAccountsTransactionsPresenter", null, AccountTransactionsPresenter.class);
        }

        @Override
        public void bind(AccountTransactionsFragment target, MvpPresenter presenter) {
            // bind writes straight into the fragment field, so that field must keep this name and
            // stay visible to this package.
            target.customCurrentAccountsTransactionsPresenter = (AccountTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountTransactionsFragment delegate) {
            // Builds a new presenter with no arguments; the fragment passed in is not used.
            return new AccountTransactionsPresenter();
        }
    }
    public class ChequeImagePresenterPresenterBinder extends PresenterField<AccountTransactionsFragment> {

        public ChequeImagePresenterPresenterBinder() {
            // Same scheme as above, for the cheque image presenter.
            super("chequeImagePresenterPresenter", null, ChequeImagePresenter.class);
        }

        @Override
        public void bind(AccountTransactionsFragment target, MvpPresenter presenter) {
            target.chequeImagePresenterPresenter = (ChequeImagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountTransactionsFragment delegate) {
            return new ChequeImagePresenter();
        }
    }
}
