/*
 * Supplies the Moxy presenter wiring for ProviderService: getPresenterFields returns one
 * PresenterField per injected presenter, in a fixed order. Each field object does two jobs.
 * providePresenter builds a fresh presenter, ignoring its argument. bind casts the presenter it
 * receives and stores it in the matching package-private field of the service. The service's
 * MvpDelegate works through this list when the service calls its onCreate, so those fields stay
 * null until then.
 */
package ca.com.melvono.celero.tizenWatchModule;

import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The type argument ties this binder to ProviderService, so every bind and providePresenter call
 * receives that service as its target.
 */
public class ProviderService$$PresentersBinder extends PresenterBinder<ProviderService> {

    @Override
    public List<PresenterField<? super ProviderService>> getPresenterFields() {
        // Capacity 8 matches the eight add calls below. List order is the order in which the
        // delegate processes the presenters; nothing in the service depends on that order.
        List<PresenterField<? super ProviderService>> presenters = new ArrayList<>(8);

        presenters.add(new BranchesPresenterBinder());

        presenters.add(new LoginPresenterBinder());

        presenters.add(new SelectProfilePresenterBinder());

        presenters.add(new CurrentAccountsTransactionsPresenterBinder());

        presenters.add(new ProductsPresenterBinder());

        presenters.add(new OperationHistoricPresenterBinder());

        presenters.add(new ContactsPresenterBinder());

        presenters.add(new LogoutPresenterBinder());

        return presenters;
    }

    /**
     * Each nested binder passes three values to PresenterField: the field's tag, a null presenter
     * id and the presenter class. The presenter class must be the same type that bind casts to.
     */
    public class BranchesPresenterBinder extends PresenterField<ProviderService> {

        public BranchesPresenterBinder() {
            super("branchesPresenter", null, BranchesPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // The raw MvpPresenter is cast without a check, so a presenter of another type would
            // throw ClassCastException here. The service reads this field in getBranchesList.
            target.branchesPresenter = (BranchesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            // Creates a new presenter on each call and does not use the service argument.
            return new BranchesPresenter();
        }

    }

    public class LoginPresenterBinder extends PresenterField<ProviderService> {

        public LoginPresenterBinder() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService.doLogin calls through this field once the watch connection succeeds.
            target.loginPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            return new LoginPresenter();
        }

    }

    public class SelectProfilePresenterBinder extends PresenterField<ProviderService> {

        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService.selectProfile uses this field right after a successful login.
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            return new SelectProfilePresenter();
        }

    }

    public class CurrentAccountsTransactionsPresenterBinder extends PresenterField<ProviderService> {

        public CurrentAccountsTransactionsPresenterBinder() {
            super("currentAccountsTransactionsPresenter", null, CurrentAccountsTransactionsPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService.getCurrentAccountTransactions reads this field when the watch asks
            // for account transactions.
            target.currentAccountsTransactionsPresenter = (CurrentAccountsTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            return new CurrentAccountsTransactionsPresenter();
        }

    }

    public class ProductsPresenterBinder extends PresenterField<ProviderService> {

        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService.getCostumerProducts reads this field.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            return new ProductsPresenter();
        }

    }

    public class OperationHistoricPresenterBinder extends PresenterField<ProviderService> {

        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService reads this single presenter in two places, getLastOperations and
            // getOperationDetail.
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            return new OperationHistoricPresenter();
        }

    }

    public class ContactsPresenterBinder extends PresenterField<ProviderService> {

        public ContactsPresenterBinder() {
            super("contactsPresenter", null, ContactsPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService.getContacts reads this field.
            target.contactsPresenter = (ContactsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            return new ContactsPresenter();
        }

    }

    public class LogoutPresenterBinder extends PresenterField<ProviderService> {

        public LogoutPresenterBinder() {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(ProviderService target, MvpPresenter presenter) {
            // ProviderService.doLogout reads this field, and its callbacks reply to the watch with
            // REQUEST_LOGOUT or REQUEST_FAILED.
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProviderService delegateActivity) {
            // Like the other binders, returns a new, unconfigured presenter.
            return new LogoutPresenter();
        }

    }

}
