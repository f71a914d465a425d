/*
 * Tells the Moxy library which presenters DetailsAdapterFragment holds and how to fill them.
 * getPresenterFields returns one PresenterField per presenter field of the fragment. Each one uses
 * the field name as its tag, passes a null presenter id and the presenter class, and builds a new
 * presenter when asked. It then casts the presenter it is handed and assigns it to the matching
 * fragment field.
 */
package ca.com.melvono.celero.components;

import com.obledor.android.core.features.presenters.creditCards.CreditCardsListPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DetailsAdapterFragment$$PresentersBinder extends PresenterBinder<DetailsAdapterFragment> {

    @Override
    public List<PresenterField<? super DetailsAdapterFragment>> getPresenterFields() {
        // The capacity of 6 matches the six adds below; a new presenter needs both a new binder
        // class and a new add here.
        List<PresenterField<? super DetailsAdapterFragment>> presenters = new ArrayList<>(6);

        // Each call creates new binder instances, so every call returns fresh field descriptors in
        // this fixed order.
        presenters.add(new CurrentAccountsDetailsPresenterBinder());
        presenters.add(new SavingsAccountsListPresenterBinder());
        presenters.add(new LoansAccountsDetailsPresenterBinder());
        presenters.add(new DebitCardsListPresenterBinder());
        presenters.add(new CreditCardsListPresenterBinder());
        presenters.add(new PrepaidCardsListPresenterBinder());

        return presenters;
    }

    /**
     * Binds the current accounts details presenter; the five classes below follow the same
     * constructor, bind and providePresenter shape for their own types.
     */
    public class CurrentAccountsDetailsPresenterBinder extends PresenterField<DetailsAdapterFragment> {

        public CurrentAccountsDetailsPresenterBinder() {
            // The tag equals the fragment's field name; the null second argument means no
            // presenter id is given.
            super("currentAccountsDetailsPresenter", null, CurrentAccountsDetailsPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            // The cast succeeds only if the presenter passed in is a
            // CurrentAccountsDetailsPresenter; anything else throws ClassCastException here.
            target.currentAccountsDetailsPresenter = (CurrentAccountsDetailsPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            // Uses the no-argument constructor and ignores the target, so the presenter receives
            // nothing from the fragment when created.
            return new CurrentAccountsDetailsPresenter();
        }
    }

    public class SavingsAccountsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {

        public SavingsAccountsListPresenterBinder() {
            super("savingsAccountsListPresenter", null, SavingsAccountsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.savingsAccountsListPresenter = (SavingsAccountsListPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new SavingsAccountsListPresenter();
        }
    }

    public class LoansAccountsDetailsPresenterBinder extends PresenterField<DetailsAdapterFragment> {

        public LoansAccountsDetailsPresenterBinder() {
            super("loansAccountsDetailsPresenter", null, LoansAccountsDetailsPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.loansAccountsDetailsPresenter = (LoansAccountsDetailsPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new LoansAccountsDetailsPresenter();
        }
    }

    public class DebitCardsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {

        public DebitCardsListPresenterBinder() {
            super("debitCardsListPresenter", null, DebitCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.debitCardsListPresenter = (DebitCardsListPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new DebitCardsListPresenter();
        }
    }

    public class CreditCardsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {

        public CreditCardsListPresenterBinder() {
            super("creditCardsListPresenter", null, CreditCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            // The fragment field must be declared with a type that a CreditCardsListPresenter can
            // be assigned to, as with each bind method.
            target.creditCardsListPresenter = (CreditCardsListPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new CreditCardsListPresenter();
        }
    }

    public class PrepaidCardsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {

        public PrepaidCardsListPresenterBinder() {
            super("prepaidCardsListPresenter", null, PrepaidCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.prepaidCardsListPresenter = (PrepaidCardsListPresenter) presenter;

        }

        /**
         * As with the other five, a new presenter is built on every call and the target is unused.
         */
        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new PrepaidCardsListPresenter();
        }
    }

}
