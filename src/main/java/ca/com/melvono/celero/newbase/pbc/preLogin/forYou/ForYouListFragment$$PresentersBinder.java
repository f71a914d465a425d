/*
 * Tells Moxy which presenter fields ForYouListFragment has and how to fill them.
 * getPresenterFields returns one PresenterField per field. For each field, providePresenter
 * creates the presenter and bind writes it into the fragment's package-private field. Both fields
 * get a new presenter built with no arguments, and the fragment passed in is not read.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.forYou;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ForYouListFragment$$PresentersBinder extends PresenterBinder<ForYouListFragment> {

    /**
     * Stores list of @InjectPresenter fields (in class {@link ForYouListFragment})
     */

    @Override
    public List<PresenterField<? super ForYouListFragment>> getPresenterFields() {
        // The initial capacity of 2 matches the two binders added below.
        List<PresenterField<? super ForYouListFragment>> list = new ArrayList<>(2);
        list.add(new CampaignsPresenterBinder());
        list.add(new CampaignEventsPresenterBinder());
        return list;
    }

    /**
     * Presenter's binder class for field {@link ForYouListFragment#campaignEventsPresenter}
     */
    public class CampaignEventsPresenterBinder extends PresenterField<ForYouListFragment> {

        public CampaignEventsPresenterBinder() {
            // The first argument is the name of the fragment field this binder fills, and the last
            // is the presenter class that bind casts to.
            super("campaignEventsPresenter", null , CampaignEventsPresenter.class);
        }

        @Override
        public void bind(ForYouListFragment target, MvpPresenter presenter) {
            // The cast holds as long as the presenter comes from providePresenter below; any other
            // presenter type throws ClassCastException.
            target.campaignEventsPresenter = (CampaignEventsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForYouListFragment delegated) {
            // Each call builds a fresh presenter, so its state comes only from its own defaults.
            return new CampaignEventsPresenter();
        }

    }
    /**
     * Presenter's binder class for field {@link ForYouListFragment#campaignsPresenter}
     */
    public class CampaignsPresenterBinder extends PresenterField<ForYouListFragment> {

        public CampaignsPresenterBinder() {
            // Mirrors the binder above, but for the campaigns presenter that loads list content.
            super("campaignsPresenter", null , CampaignsPresenter.class);
        }

        @Override
        public void bind(ForYouListFragment target, MvpPresenter presenter) {
            target.campaignsPresenter = (CampaignsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForYouListFragment delegated) {
            return new CampaignsPresenter();
        }

    }
}
