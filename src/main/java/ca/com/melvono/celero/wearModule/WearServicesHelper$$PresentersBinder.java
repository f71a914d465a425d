/*
 * Supplies Moxy with one presenter entry for each of the eight presenter fields of
 * WearServicesHelper. getPresenterFields builds the list, and each nested binder covers one field.
 * Its constructor gives the name of the field it fills and the presenter class. providePresenter
 * creates a new presenter, and bind casts that presenter and writes it into the target field.
 * Moxy's delegate uses these entries when the service calls getMvpDelegate().onCreate(), so every
 * annotated field holds a presenter before any request method runs.
 */
package ca.com.melvono.celero.wearModule;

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

public class WearServicesHelper$$PresentersBinder extends PresenterBinder<WearServicesHelper> {

    @Override
    public List<PresenterField<? super WearServicesHelper>> getPresenterFields() {
        // The initial capacity of 8 matches the eight entries added below, so the list never has
        // to grow.
        List<PresenterField<? super WearServicesHelper>> presenters = new ArrayList<>(8);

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
     * Every nested binder below follows this same pattern. The first constructor argument must
     * equal the name of the field that bind assigns, and the class argument must match both the
     * cast and the type that providePresenter returns. If these three drift apart, bind fails with
     * a ClassCastException or the wrong field gets filled.
     */
    public class BranchesPresenterBinder extends PresenterField<WearServicesHelper> {
        public BranchesPresenterBinder() {
            super("branchesPresenter", null, BranchesPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // Assigns the package-private field directly, so this binder must stay in the same
            // package as WearServicesHelper and the field must not become private.
            target.branchesPresenter = (BranchesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            // The delegateProvider argument is ignored. Each call returns a new presenter built
            // with its no-argument constructor.
            return new BranchesPresenter();
        }
    }

    /**
     * Fills loginPresenter, which doLogin uses to start the silent login that begins the login and
     * profile chain.
     */
    public class LoginPresenterBinder extends PresenterField<WearServicesHelper> {
        public LoginPresenterBinder() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.loginPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new LoginPresenter();
        }
    }

    /**
     * Fills selectProfilePresenter, which selectProfile calls after a successful login.
     */
    public class SelectProfilePresenterBinder extends PresenterField<WearServicesHelper> {
        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new SelectProfilePresenter();
        }
    }

    /**
     * Fills the presenter behind getCurrentAccountTransactions. Its results come back through
     * onCurrentAccountTransactionsSuccess or onCurrentAccountTransactionsFailed.
     */
    public class CurrentAccountsTransactionsPresenterBinder extends PresenterField<WearServicesHelper> {
        public CurrentAccountsTransactionsPresenterBinder() {
            super("currentAccountsTransactionsPresenter", null, CurrentAccountsTransactionsPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.currentAccountsTransactionsPresenter = (CurrentAccountsTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new CurrentAccountsTransactionsPresenter();
        }
    }

    /**
     * Fills the presenter used by getCostumerProducts.
     */
    public class ProductsPresenterBinder extends PresenterField<WearServicesHelper> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new ProductsPresenter();
        }
    }

    /**
     * Fills one presenter that is shared by two requests: getLastOperations and
     * getOperationDetail.
     */
    public class OperationHistoricPresenterBinder extends PresenterField<WearServicesHelper> {
        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new OperationHistoricPresenter();
        }
    }

    /**
     * Fills the presenter used by getContacts.
     */
    public class ContactsPresenterBinder extends PresenterField<WearServicesHelper> {
        public ContactsPresenterBinder() {
            super("contactsPresenter", null, ContactsPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.contactsPresenter = (ContactsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new ContactsPresenter();
        }
    }

    /**
     * Fills logoutPresenter, which doLogout uses. doLogout is also triggered by the no-session
     * broadcast receiver.
     */
    public class LogoutPresenterBinder extends PresenterField<WearServicesHelper> {
        public LogoutPresenterBinder() {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegateProvider) {
            return new LogoutPresenter();
        }
    }
}
