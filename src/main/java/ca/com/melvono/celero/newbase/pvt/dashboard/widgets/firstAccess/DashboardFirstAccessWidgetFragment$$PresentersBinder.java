/*
 * Wires the two presenters of the first-access fragment for the Moxy library. getPresenterFields()
 * lists one PresenterField per presenter, content group first, then product list. Each field
 * passes the target field's name as its first constructor argument, creates a new presenter in
 * providePresenter(), and in bind() casts the presenter Moxy hands back and stores it in the
 * fragment's field, which is why those fields cannot be private. Renaming a presenter field in the
 * fragment must be matched here, because the name strings and the assignments refer to the fields
 * directly.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.firstAccess;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFirstAccessWidgetFragment$$PresentersBinder extends PresenterBinder<DashboardFirstAccessWidgetFragment> {

    @Override
    public List<PresenterField<? super DashboardFirstAccessWidgetFragment>> getPresenterFields() {
        List<PresenterField<? super DashboardFirstAccessWidgetFragment>> presenters = new ArrayList<>(2);

        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new ProductListProductsPresenterBinder());

        return presenters;
    }

    public class ContentGroupPresenterBinder extends PresenterField<DashboardFirstAccessWidgetFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(DashboardFirstAccessWidgetFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFirstAccessWidgetFragment target) {
            return new ContentGroupPresenter();
        }
    }

    public class ProductListProductsPresenterBinder extends PresenterField<DashboardFirstAccessWidgetFragment> {
        public ProductListProductsPresenterBinder() {
            super("productListProductsPresenter", null, ProductListProductsPresenter.class);
        }

        @Override
        public void bind(DashboardFirstAccessWidgetFragment target, MvpPresenter presenter) {
            target.productListProductsPresenter = (ProductListProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFirstAccessWidgetFragment target) {
            return new ProductListProductsPresenter();
        }
    }
}
