/*
 * Moxy binder for TransactionCampaignFragment with a single presenter field, tagged
 * "contentPresenter". Moxy asks this field for a new ContentPresenter and then injects it into the
 * fragment's package-visible contentPresenter field.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Binder for presenters of TransactionCampaignFragment.java
 */

public class TransactionCampaignFragment$$PresentersBinder
		extends PresenterBinder<TransactionCampaignFragment> {

	@Override
	public List<PresenterField<? super TransactionCampaignFragment>> getPresenterFields() {
		// The list has one entry, matching the one presenter field in TransactionCampaignFragment.
		List<PresenterField<? super TransactionCampaignFragment>> presenters = new ArrayList<>(1);
		presenters.add(new ContentPresenterBinder());
		return presenters;
	}

	/**
	 * Presenter binder
	 */
	public class ContentPresenterBinder extends PresenterField<TransactionCampaignFragment> {

		public ContentPresenterBinder() {
			super("contentPresenter", null, ContentPresenter.class);
		}

		@Override
		public void bind(TransactionCampaignFragment target, MvpPresenter presenter) {
			// The cast holds because providePresenter below only creates ContentPresenter
			// instances.
			target.contentPresenter = (ContentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(TransactionCampaignFragment target) {
			return new ContentPresenter();
		}
	}

}
