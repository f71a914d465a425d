/*
 * Tells the Moxy presenter machinery how to fill the fragment's selectProfilePresenter field.
 * getPresenterFields hands back one field descriptor. Its providePresenter creates a new
 * SelectProfilePresenter, and its bind writes the presenter it is given into the target fragment's
 * field.
 */
package ca.com.melvono.celero.pbc.multiUserContract;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MultiUserContractSelectorFragment$$PresentersBinder extends PresenterBinder<MultiUserContractSelectorFragment> {

	@Override
	public List<PresenterField<? super MultiUserContractSelectorFragment>> getPresenterFields() {
		// The capacity of 1 matches the single descriptor added on the next line.
		List<PresenterField<? super MultiUserContractSelectorFragment>> list = new ArrayList<PresenterField<? super MultiUserContractSelectorFragment>>(1);
		list.add(new SelectProfilePresenterBinder());
		return list;
	}
	
	public class SelectProfilePresenterBinder extends PresenterField<MultiUserContractSelectorFragment> { 
	
	    public SelectProfilePresenterBinder() { 
	        // The field name passed here must match the field that bind assigns on the fragment.
	        super("selectProfilePresenter", null, SelectProfilePresenter.class);
	    }
	
	    @Override
	    public void bind(MultiUserContractSelectorFragment target, MvpPresenter presenter) {
	        target.selectProfilePresenter = (SelectProfilePresenter) presenter;
	    }
	
	    @Override
	    public MvpPresenter<?> providePresenter(MultiUserContractSelectorFragment target) {
	        return new SelectProfilePresenter();
	    }
	    
	}
}
