/*
 * Connects SliderCampaignFragment to the Moxy presenter framework. getPresenterFields returns one
 * field descriptor, and Moxy uses it to create a ContentGroupPresenter through providePresenter
 * and then assign it to the fragment's contentGroupPresenter field through bind.
 */
package ca.com.melvono.celero.pbc.campaigns;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SliderCampaignFragment$$PresentersBinder extends PresenterBinder<SliderCampaignFragment> {
  @Override public List<PresenterField<? super SliderCampaignFragment>> getPresenterFields() {
    List<PresenterField<? super SliderCampaignFragment>> list = new ArrayList<>(1);

    list.add(new ContentGroupPresenterBinder());

    return list;
  }

  public class ContentGroupPresenterBinder extends PresenterField<SliderCampaignFragment> {
    public ContentGroupPresenterBinder() {
      // The name must match the fragment field; a null tag lets Moxy choose the presenter's
      // storage key.
      super("contentGroupPresenter", null, ContentGroupPresenter.class);
    }

    /**
     * The cast holds because providePresenter only ever creates a ContentGroupPresenter.
     */
    @Override public void bind(SliderCampaignFragment target, MvpPresenter presenter) {
      target.contentGroupPresenter = (ContentGroupPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(SliderCampaignFragment target) {
      return new ContentGroupPresenter();
    }
  }
}
