package ca.com.melvono.celero.pvt.etransfers;

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.pvt.etransfers.profile.ETransfersProfilePresenter;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

/**
 * Base of the Interac e-Transfer transaction managers. Every e-Transfer page needs the customer's
 * Interac profile, so the base reads it (and keeps whether there is one in the session), holds
 * the Interac logo disclaimer the pages show, and gives the conclusion page its bottom bar.
 */
public abstract class ETransfersBaseManager extends NewBaseTransactionManagerFragment implements ETransfersProfileView {

    /**
     * Told the result of getETransfersProfile.
     */
    public interface OnGetETransfersProfileInterface {
        void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> response);

        void onGetETransfersProfileFailed(String message, ErrorObj responseError);
    }

    @InjectPresenter
    ETransfersProfilePresenter eTransfersProfilePresenter;

    private OnGetETransfersProfileInterface onGetETransfersProfileInterface;
    private String logoDisclaimer;

    /**
     * Asks for the Interac profile; the answer goes to the listener set with
     * setETransfersProfileInterface.
     */
    public void getETransfersProfile(int componentTag) {
        eTransfersProfilePresenter.getETransfersProfile(componentTag);
    }

    public void setETransfersProfileInterface(OnGetETransfersProfileInterface onGetETransfersProfileInterface) {
        this.onGetETransfersProfileInterface = onGetETransfersProfileInterface;
    }

    public String getLogoDisclaimer() {
        return logoDisclaimer;
    }

    public void setLogoDisclaimer(String logoDisclaimer) {
        this.logoDisclaimer = logoDisclaimer;
    }

    /**
     * Goes back until the flow's history holds pageCount pages (1: the first page again), as the
     * legacy transaction manager's resetGoToPage does: the pages dropped on the way are removed
     * without being shown again, and only the page returned to is resumed.
     */
    public void resetGoToPage(int pageCount) {
        hideKeyboard();
        while (pageIndex.size() > pageCount) {
            pageIndex.remove(pageIndex.size() - 1);
            getChildFragmentManager().beginTransaction().remove(fragments.get(fragments.size() - 1)).commit();
            fragments.remove(fragments.size() - 1);
        }
        NewBaseFragment fragment = fragments.get(fragments.size() - 1);
        getChildFragmentManager().beginTransaction().show(fragment).commit();
        fragment.formatToolbarIcons();
        fragment.onResume();
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> response) {
        if (response != null && response.getResult() != null) {
            MobileSessionInformation.getSingleton().setHasInteracProfile(response.getResult().getHasInteracProfile());
        }
        if (onGetETransfersProfileInterface != null) {
            onGetETransfersProfileInterface.onGetETransfersProfileSuccess(response);
        }
    }

    @Override
    public void onGetETransfersProfileFailed(String message, ErrorObj errorObj) {
        if (onGetETransfersProfileInterface != null) {
            onGetETransfersProfileInterface.onGetETransfersProfileFailed(message, errorObj);
        }
    }

    /**
     * The e-Transfer managers only read the profile; updating it is the profile page's job
     * (ETransfersProfileManager), so no update answer reaches them.
     */
    @Override
    public void onUpdateETransfersProfileSuccess(ResponseObjectResultCredentials response) {
    }

    @Override
    public void onUpdateETransfersProfileFailed(String message, ErrorObj errorObj) {
    }

    /**
     * Bottom bar of the conclusion page: the operations menu and sharing the operation (PDF,
     * e-mail, system share).
     */
    @Override
    public BottomTabsController getBottomBarOptions() {
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<Integer> entries = new ArrayList<>();
        entries.add(BottomTabsController.BottomBarButtonType.Operations.id());
        entries.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        entries.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        entries.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        ApplicationPage appPage = MobileApplicationWorkFlow.getApplicationPageFromClass(getClass());

        return BottomTabsController.newInstance(
                appPage,
                entries,
                BottomTabsController.BottomBarPDFType.OperationPDF,
                BottomTabsController.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                new EmailOperationObject(null, operationId),
                null,
                null);
    }
}
