/*
 * Tells the moxy framework which presenters ManageProductWidgetFragment needs. getPresenterFields
 * returns one descriptor per presenter, and each descriptor names a fragment field and a presenter
 * class. Each descriptor builds a new presenter in providePresenter, and bind writes the presenter
 * instance it is given into that field.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class ManageProductWidgetFragment$$PresentersBinder extends moxy.PresenterBinder<ManageProductWidgetFragment>
{

	@NonNull
	@Override
	public List<moxy.presenter.PresenterField<? super ManageProductWidgetFragment>> getPresenterFields()
	{
		// The list holds two entries, one for each @InjectPresenter field in the fragment.
		List<moxy.presenter.PresenterField<? super ManageProductWidgetFragment>> list = new ArrayList(2);
		
		list.add(new ManageWidgetsPresenterBinder());
		list.add(new ProductsPresenterBinder());
		
		return list;
	}
	
	public class ManageWidgetsPresenterBinder extends moxy.presenter.PresenterField<ManageProductWidgetFragment>
	{
		
		public ManageWidgetsPresenterBinder()
		{
			super("manageWidgetsPresenter", null, ManageWidgetsPresenter.class);
		}
		
		@Override
		public void bind(@NonNull ManageProductWidgetFragment target, @NonNull MvpPresenter presenter)
		{
			// Assigns the fragment field directly, so the field must stay visible from this
			// package; the cast fails if a presenter of another class is passed in.
			target.manageWidgetsPresenter = (ManageWidgetsPresenter) presenter;
		}
		
		@NonNull
		@Override
		public MvpPresenter<?> providePresenter(@NonNull ManageProductWidgetFragment targetFragment)
		{
			// Ignores the fragment argument and builds the presenter with no constructor
			// arguments.
			return new ManageWidgetsPresenter();
		}
	}
	
	public class ProductsPresenterBinder extends moxy.presenter.PresenterField<ManageProductWidgetFragment>
	{
		
		public ProductsPresenterBinder()
		{
			super("productsPresenter", null, ProductsPresenter.class);
		}
		
		@Override
		public void bind(@NonNull ManageProductWidgetFragment target, @NonNull MvpPresenter presenter)
		{
			target.productsPresenter = (ProductsPresenter) presenter;
		}
		
		@NonNull
		@Override
		public MvpPresenter<?> providePresenter(@NonNull ManageProductWidgetFragment targetFragment)
		{
			return new ProductsPresenter();
		}
	}
}
