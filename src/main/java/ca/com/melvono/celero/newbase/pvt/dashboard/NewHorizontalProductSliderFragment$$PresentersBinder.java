/*
 * Tells the Moxy presenter framework that the fragment has one presenter field, productsPresenter,
 * of type ProductsPresenter. getPresenterFields returns that single field. providePresenter builds
 * the presenter, and bind casts it and stores it in the fragment's field, so that field cannot be
 * private.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewHorizontalProductSliderFragment$$PresentersBinder extends PresenterBinder<NewHorizontalProductSliderFragment> {

	public NewHorizontalProductSliderFragment$$PresentersBinder() {
	}

	@Override
	public List<PresenterField<? super NewHorizontalProductSliderFragment>> getPresenterFields() {
		List<PresenterField<? super NewHorizontalProductSliderFragment>> list = new ArrayList<>(1);
		list.add(new ProductsPresenterBinder());
		return list;
	}

	public class ProductsPresenterBinder extends PresenterField<NewHorizontalProductSliderFragment> {

		public ProductsPresenterBinder() {
			super("productsPresenter", null, ProductsPresenter.class);
		}

		@Override
		public void bind(NewHorizontalProductSliderFragment target, MvpPresenter presenter) {
			target.productsPresenter = (ProductsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NewHorizontalProductSliderFragment target) {
			// Builds a new presenter with no arguments, without reading anything from the target
			// fragment.
			return new ProductsPresenter();
		}

	}

}
