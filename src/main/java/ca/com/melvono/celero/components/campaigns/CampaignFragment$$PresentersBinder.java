/*
 * Tells Moxy how to supply CampaignFragment's single presenter. getPresenterFields lists one field
 * description, whose providePresenter creates a new ContentPresenter and whose bind stores the
 * presenter Moxy hands back in the fragment's contentPresenter field.
 */
package ca.com.melvono.celero.components.campaigns;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/* Binds the presenter to the view. It declares the presenter to be used by the class. Use in conjunction with @InjectPresenter */
public class CampaignFragment$$PresentersBinder extends PresenterBinder<CampaignFragment> {

    public class ContentPresenterBinder extends PresenterField<CampaignFragment> {

        public ContentPresenterBinder() {
            // The name string matches the field that bind writes, and ContentPresenter.class is
            // the presenter type described.
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(CampaignFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CampaignFragment target) {
            return new ContentPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CampaignFragment>> getPresenterFields() {
        // Capacity 1 fits the one binder added.
        List<PresenterField<? super CampaignFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ContentPresenterBinder());
        return presenters;
    }
}
