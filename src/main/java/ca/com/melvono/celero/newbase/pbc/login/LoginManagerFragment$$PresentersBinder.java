/*
 * Supplies Moxy with the four presenters that LoginManagerFragment marks with @InjectPresenter:
 * the login workflow, products, profile-selection and consents presenters. getPresenterFields
 * returns one PresenterField per presenter. Each field object names its target field by tag and
 * presenter class, creates a presenter in providePresenter, and writes that presenter into the
 * fragment in bind. The bind methods assign the fragment's package-private fields directly, so
 * this class must stay in the fragment's package, and each cast must match the declared field
 * type.
 */
package ca.com.melvono.celero.newbase.pbc.login;

import ca.com.melvono.celero.customNetwork.login.CustomLoginWorkFlowPresenter;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginManagerFragment$$PresentersBinder extends PresenterBinder<LoginManagerFragment> {
    @Override
    public List<PresenterField<? super LoginManagerFragment>> getPresenterFields() {
        // The capacity of 4 matches the four binders added below, so adding an injected presenter
        // to the fragment also needs a binder here.
        List<PresenterField<? super LoginManagerFragment>> presenters = new ArrayList<>(4);
        presenters.add(new LoginWorkflowPresenterBinder());
        presenters.add(new ProductsPresenterBinder());
        presenters.add(new SelectProfilePresenterBinder());
        presenters.add(new ConsentsPresenterBinder());
        return presenters;
    }

    public class LoginWorkflowPresenterBinder extends PresenterField<LoginManagerFragment> {
        public LoginWorkflowPresenterBinder() {
            // The tag matches the name of the fragment field that bind fills, and the class
            // argument must be the type that bind casts to.
            super("loginWorkflowPresenter", null, CustomLoginWorkFlowPresenter.class);
        }

        @Override
        public void bind(LoginManagerFragment target, MvpPresenter presenter) {
            // The raw MvpPresenter is cast without a check, so a presenter of any other type
            // arriving here throws ClassCastException.
            target.loginWorkflowPresenter = (CustomLoginWorkFlowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginManagerFragment delegate) {
            // Nothing is read from the fragment, and every call builds a new presenter with its
            // no-argument constructor.
            return new CustomLoginWorkFlowPresenter();
        }
    }

    public class ProductsPresenterBinder extends PresenterField<LoginManagerFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(LoginManagerFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginManagerFragment delegate) {
            return new ProductsPresenter();
        }
    }

    public class SelectProfilePresenterBinder extends PresenterField<LoginManagerFragment> {
        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(LoginManagerFragment target, MvpPresenter presenter) {
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginManagerFragment delegate) {
            return new SelectProfilePresenter();
        }
    }


    public class ConsentsPresenterBinder extends PresenterField<LoginManagerFragment> {
        public ConsentsPresenterBinder() {
            super("consentsPresenter", null, ConsentsPresenter.class);
        }

        @Override
        public void bind(LoginManagerFragment target, MvpPresenter presenter) {
            target.consentsPresenter = (ConsentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginManagerFragment delegate) {
            return new ConsentsPresenter();
        }
    }

}
