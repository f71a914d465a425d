/*
 * Moxy presenter binder for ModalCampaignManagerFragment. getPresenterFields gives Moxy one
 * PresenterField for each injected presenter, with campaigns first and campaign events second.
 * Each field creates its presenter in providePresenter and writes it into the fragment in bind.
 * bind assigns straight to the fragment's fields, so those fields cannot be private.
 */
package ca.com.melvono.celero.newbase.components.campaigns.modal;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ModalCampaignManagerFragment$$PresentersBinder extends PresenterBinder<ModalCampaignManagerFragment> {
   
        /**
         * Binding for the campaignsPresenter field: the string passed to super is the field's
         * name, and the class tells Moxy which presenter type the field holds.
         */
        public class CampaignsPresenterBinder extends PresenterField<ModalCampaignManagerFragment> {
            public CampaignsPresenterBinder() {
                super("campaignsPresenter", null, com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter.class);
            }
            @Override
            public void bind(ModalCampaignManagerFragment target, MvpPresenter presenter) {
                // The cast relies on the presenter being of the class given to the constructor,
                // which providePresenter guarantees for instances it creates.
                target.campaignsPresenter = (com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(ModalCampaignManagerFragment target) {
                // Each call builds a new presenter with no arguments, so none of the fragment's
                // state goes into it.
                return new com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter();
            }
        }
   
        /**
         * Same pattern as the binding above, for the campaignEventsPresenter field.
         */
        public class CampaignEventsPresenterBinder extends PresenterField<ModalCampaignManagerFragment> {
            public CampaignEventsPresenterBinder() {
                super("campaignEventsPresenter", null, com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter.class);
            }
            @Override
            public void bind(ModalCampaignManagerFragment target, MvpPresenter presenter) {
                target.campaignEventsPresenter = (com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(ModalCampaignManagerFragment target) {
                return new com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter();
            }
        }
   

    @Override
    public List<PresenterField<? super ModalCampaignManagerFragment>> getPresenterFields() {
        // The capacity of 2 matches the two bindings, and the order of the adds is the order Moxy
        // receives them.
        List<PresenterField<? super ModalCampaignManagerFragment>> list = new ArrayList<>(2);
        list.add(new CampaignsPresenterBinder());
        list.add(new CampaignEventsPresenterBinder());
        return list;
    }
}
