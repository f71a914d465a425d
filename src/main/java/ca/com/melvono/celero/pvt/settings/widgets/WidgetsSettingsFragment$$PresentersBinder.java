/*
 * Binds two Moxy presenters to a WidgetsSettingsFragment. getPresenterFields returns one
 * PresenterField per injected fragment field. Each field creates a new presenter on request and
 * writes the presenter it is handed into the matching package-private fragment field.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import com.obledor.android.core.features.presenters.biometric.DeleteBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.biometric.RegisterNewBiometricAccessCodePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

@SuppressWarnings("ALL")
public class WidgetsSettingsFragment$$PresentersBinder extends PresenterBinder<WidgetsSettingsFragment>
{
	public class RegisterNewBiometricAccessCodePresenterBinder extends PresenterField<WidgetsSettingsFragment> 
	{
		public RegisterNewBiometricAccessCodePresenterBinder()
		{
			// The tag is the fragment field's name, and the class argument names the presenter
			// type this field supplies.
			super("registerNewBiometricAccessCodePresenter", null, RegisterNewBiometricAccessCodePresenter.class);
		}
		
		@Override
		public void bind(WidgetsSettingsFragment target, MvpPresenter presenter)
		{
			// Unchecked cast: the presenter handed in must be of the type providePresenter
			// creates, or this throws ClassCastException.
			target.registerNewBiometricAccessCodePresenter = (RegisterNewBiometricAccessCodePresenter) presenter;
		}
		
		@Override
		public MvpPresenter<?> providePresenter(WidgetsSettingsFragment target)
		{
			// Builds a new presenter with no constructor arguments; the target fragment is not
			// read.
			return new RegisterNewBiometricAccessCodePresenter();
		}
		
	}
	
	public class DeleteBiometricAccessCodePresenterBinder extends PresenterField<WidgetsSettingsFragment> 
	{
		public DeleteBiometricAccessCodePresenterBinder()
		{
			super("deleteBiometricAccessCodePresenter", null, DeleteBiometricAccessCodePresenter.class);
		}
		
		@Override
		public void bind(WidgetsSettingsFragment target, MvpPresenter presenter)
		{
			target.deleteBiometricAccessCodePresenter = (DeleteBiometricAccessCodePresenter) presenter;
		}
		
		@Override
		public MvpPresenter<?> providePresenter(WidgetsSettingsFragment target)
		{
			return new DeleteBiometricAccessCodePresenter();
		}
		
	}
	
	@Override
	public List<PresenterField<? super WidgetsSettingsFragment>> getPresenterFields()
	{
		// Capacity 2 matches the two fields, and the list holds the register binder first, then
		// the delete binder.
		List<PresenterField<? super WidgetsSettingsFragment>> presenterFields = new ArrayList<>(2);
		
		presenterFields.add(new RegisterNewBiometricAccessCodePresenterBinder());
		
		presenterFields.add(new DeleteBiometricAccessCodePresenterBinder());
		
		return presenterFields;
	}
}
