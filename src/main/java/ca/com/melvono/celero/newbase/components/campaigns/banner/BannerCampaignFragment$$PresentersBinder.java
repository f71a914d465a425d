/*
 * Supplies Moxy with the three presenters that BannerCampaignFragment uses: the campaigns,
 * campaign events and content group presenters. getPresenterFields returns one PresenterField per
 * presenter, each tagged with the fragment's field name and holding no presenter id. Moxy asks a
 * field for a new presenter through providePresenter when it needs one, then hands the presenter
 * to bind. bind writes straight into the fragment's field, so those fields must stay visible to
 * this package.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BannerCampaignFragment$$PresentersBinder extends PresenterBinder<BannerCampaignFragment> {

    @Override
    public List<PresenterField<? super BannerCampaignFragment>> getPresenterFields() {
        // The list is sized for exactly the three fields added below, so a presenter added to the
        // fragment also needs an entry here.
        ArrayList localArrayList = new ArrayList(3);
        localArrayList.add(new CampaignsPresenterBinder());
        localArrayList.add(new CampaignEventsPresenterBinder());
        localArrayList.add(new ContentGroupPresenterBinder());
        return localArrayList;
    }

    public class CampaignEventsPresenterBinder extends PresenterField<BannerCampaignFragment> {
        public CampaignEventsPresenterBinder() {
            super("campaignEventsPresenter", null, CampaignEventsPresenter.class);
        }

        /**
         * The cast holds because Moxy passes back the presenter this same field created or stored
         * under its tag.
         */
        public void bind(BannerCampaignFragment paramBannerCampaignFragment, MvpPresenter paramMvpPresenter) {
            paramBannerCampaignFragment.campaignEventsPresenter = ((CampaignEventsPresenter) paramMvpPresenter);
        }

        /**
         * Builds a plain no-argument presenter; this binder passes nothing from the fragment into
         * it.
         */
        public MvpPresenter<?> providePresenter(BannerCampaignFragment paramBannerCampaignFragment) {
            return new CampaignEventsPresenter();
        }
    }

    public class CampaignsPresenterBinder extends PresenterField<BannerCampaignFragment> {
        public CampaignsPresenterBinder() {
            super("campaignsPresenter", null, CampaignsPresenter.class);
        }

        public void bind(BannerCampaignFragment paramBannerCampaignFragment, MvpPresenter paramMvpPresenter) {
            paramBannerCampaignFragment.campaignsPresenter = ((CampaignsPresenter) paramMvpPresenter);
        }

        public MvpPresenter<?> providePresenter(BannerCampaignFragment paramBannerCampaignFragment) {
            return new CampaignsPresenter();
        }
    }

    public class ContentGroupPresenterBinder extends PresenterField<BannerCampaignFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        public void bind(BannerCampaignFragment paramBannerCampaignFragment, MvpPresenter paramMvpPresenter) {
            paramBannerCampaignFragment.contentGroupPresenter = ((ContentGroupPresenter) paramMvpPresenter);
        }

        public MvpPresenter<?> providePresenter(BannerCampaignFragment paramBannerCampaignFragment) {
            return new ContentGroupPresenter();
        }
    }
}
