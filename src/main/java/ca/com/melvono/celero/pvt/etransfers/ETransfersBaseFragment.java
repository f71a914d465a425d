package ca.com.melvono.celero.pvt.etransfers;

import android.view.View;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * First page of an Interac e-Transfer flow. Every such page needs the customer's Interac profile
 * before it can show its form, so it first validates the profile and only then builds its view
 * (buildView); the transaction input handed to the page goes to fillEtransferWithData.
 */
public abstract class ETransfersBaseFragment extends NewBaseTransactionStep1Fragment<BaseTransactionInput> {

    /**
     * Binds the page once the Interac profile is known.
     */
    protected abstract void buildView();

    protected abstract void fillEtransferWithData(BaseTransactionInput baseTransactionInput);

    @Override
    public void fillWithData(BaseTransactionInput data) {
        fillEtransferWithData(data);
    }

    /**
     * Fetches the Interac profile when the session does not know yet whether there is one; the
     * answer goes to the given listener, whose callbacks build the page. When the session already
     * knows, the page is built at once.
     */
    public void validateETransfersProfile(ETransfersBaseManager eTransfersBaseManager, View root, ETransfersBaseManager.OnGetETransfersProfileInterface onGetETransfersProfileInterface, int step) {
        eTransfersBaseManager.setETransfersProfileInterface(onGetETransfersProfileInterface);
        if (MobileSessionInformation.getSingleton().hasInteracProfile() == null) {
            eTransfersBaseManager.getETransfersProfile(step);
        } else {
            buildView();
        }
    }
}
