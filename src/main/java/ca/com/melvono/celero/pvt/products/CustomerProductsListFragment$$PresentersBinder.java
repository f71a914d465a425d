/*
 * Connects a ProductsPresenter to the fragment's productsPresenter field for the moxy library. The
 * binder reports one presenter field. That field creates a new presenter when asked and writes the
 * instance that moxy supplies back into the fragment.
 */
package ca.com.melvono.celero.pvt.products;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Presenters binder for view CustomerProductsListFragment
 */
public class CustomerProductsListFragment$$PresentersBinder extends PresenterBinder<CustomerProductsListFragment> {
    
        @Override
        public List<PresenterField<? super CustomerProductsListFragment>> getPresenterFields() {
        // The list always holds exactly one entry, since the fragment has a single injected
        // presenter.
        List<PresenterField<? super CustomerProductsListFragment>> presenterFields = new ArrayList<>(1);
                presenterFields.add(new ProductsPresenterBinder());

        return presenterFields;
    }

    
                
                    public class ProductsPresenterBinder extends PresenterField<CustomerProductsListFragment> {
                        public ProductsPresenterBinder() {
                            // The name passed here matches the fragment's field name.
                            super("productsPresenter", null, ProductsPresenter.class);
                        }

                        @Override
                        public void bind(CustomerProductsListFragment target, MvpPresenter presenter) {
                            // This assignment compiles only because the fragment field has package
                            // access and this class is in the same package.
                            target.productsPresenter = (ProductsPresenter) presenter;
                        }

                        @Override
                        public MvpPresenter<?> providePresenter(CustomerProductsListFragment target) {
                            // Builds a fresh presenter on each request and reads nothing from the
                            // target.
                            return new ProductsPresenter();
                        }
                    }
                }
