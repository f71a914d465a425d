/*
 * Moxy presenter binder for EStatementsPreferencesFragment: it tells the library which three
 * presenters the fragment needs, how to create each one and where to store it. Each inner
 * PresenterField pairs a field name with a presenter class, creates a fresh presenter in
 * providePresenter, and writes it into the matching fragment field in bind. Because bind assigns
 * those fields directly, the fragment must keep them non-private, with these exact names and
 * types.
 */
package ca.com.melvono.celero.pvt.eStatements;

import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.UpdateAccountStatementsDeliveryPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EStatementsPreferencesFragment$$PresentersBinder extends PresenterBinder<EStatementsPreferencesFragment> {

    public class ContentGroupPresenterBinder extends PresenterField<EStatementsPreferencesFragment> {
        public ContentGroupPresenterBinder() {
            // The string is the name of the fragment field that bind assigns below, so it and the
            // class must change together with that field.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(EStatementsPreferencesFragment target, MvpPresenter presenter) {
            // The cast is unchecked at compile time, so a presenter of any other type arriving
            // here would throw ClassCastException.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EStatementsPreferencesFragment target) {
            // Returns a new presenter on every call, and the library decides when to call it.
            return new ContentGroupPresenter();
        }
    }

    public class ProductsPresenterBinder extends PresenterField<EStatementsPreferencesFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(EStatementsPreferencesFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EStatementsPreferencesFragment target) {
            return new ProductsPresenter();
        }
    }

    public class UpdateAccountStatementsDeliveryPresenterBinder extends PresenterField<EStatementsPreferencesFragment> {
        public UpdateAccountStatementsDeliveryPresenterBinder() {
            super("updateAccountStatementsDeliveryPresenter", null, UpdateAccountStatementsDeliveryPresenter.class);
        }

        @Override
        public void bind(EStatementsPreferencesFragment target, MvpPresenter presenter) {
            target.updateAccountStatementsDeliveryPresenter = (UpdateAccountStatementsDeliveryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EStatementsPreferencesFragment target) {
            return new UpdateAccountStatementsDeliveryPresenter();
        }
    }

    @Override
    public List<PresenterField<? super EStatementsPreferencesFragment>> getPresenterFields() {
        // The capacity of 3 matches the three binders added below, which are added in the order
        // content group, products, delivery update.
        List<PresenterField<? super EStatementsPreferencesFragment>> presenterFields = new ArrayList<>(3);
        presenterFields.add(new ContentGroupPresenterBinder());
        presenterFields.add(new ProductsPresenterBinder());
        presenterFields.add(new UpdateAccountStatementsDeliveryPresenterBinder());
        return presenterFields;
    }
}
