/*
 * Tells the Moxy library which presenters PreLoginManagerFragment holds and how to fill them.
 * getPresenterFields returns one field descriptor per presenter. For each descriptor,
 * providePresenter builds a fresh instance and bind stores it into the fragment's matching
 * package-private field.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import ca.com.melvono.celero.customNetwork.login.CustomLoginWorkFlowPresenter;

import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginManagerFragment$$PresentersBinder extends PresenterBinder<ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment> {

    @Override
    public List<PresenterField<? super ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment>> getPresenterFields() {
        // Capacity 3 matches the three descriptors added below, so a presenter added to the
        // fragment needs its own descriptor here as well.
        List<PresenterField<? super ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment>> presenters = new ArrayList<>(3);
        presenters.add(new SetCookiesPresenterBinder());
        presenters.add(new LoginWorkflowPresenterBinder());
        presenters.add(new ProductsPresenterBinder());
        return presenters;
    }

    /**
     * Links the fragment's loginWorkflowPresenter field to CustomLoginWorkFlowPresenter. The tag
     * string is the same as the field name written in bind.
     */
    public class LoginWorkflowPresenterBinder extends PresenterField<ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment> {

        public LoginWorkflowPresenterBinder() {
            super("loginWorkflowPresenter", null, CustomLoginWorkFlowPresenter.class);
        }

        @Override
        public void bind(ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this descriptor always returns a
            // CustomLoginWorkFlowPresenter.
            target.loginWorkflowPresenter = (CustomLoginWorkFlowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment delegated) {
            // Uses the no-argument constructor and ignores the fragment passed in.
            return new CustomLoginWorkFlowPresenter();
        }

    }

    /**
     * Same pattern for setCookiesPresenter; the class given to super must match the type that
     * providePresenter returns.
     */
    public class SetCookiesPresenterBinder extends PresenterField<ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment> {

        public SetCookiesPresenterBinder() {
            super("setCookiesPresenter", null, SetCookiesPresenter.class);
        }

        @Override
        public void bind(ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment target, MvpPresenter presenter) {
            target.setCookiesPresenter = (SetCookiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment delegated) {
            return new SetCookiesPresenter();
        }

    }

    /**
     * Same pattern for productsPresenter.
     */
    public class ProductsPresenterBinder extends PresenterField<ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment> {

        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment delegated) {
            return new ProductsPresenter();
        }

    }

}
