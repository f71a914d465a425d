/*
 * Issues the e-transfer network requests: cancel, renotify, transaction detail, and pending or
 * dated-history transaction lists. Each method wraps its listener in a BaseModelInterface
 * callback, builds a service with NetworkService.createCustomService, obtains a retrofit Call and
 * hands it to executeTask under the caller's componentTag. Callbacks pass that componentTag back
 * so a presenter can match a result to its loader, and failures forward the message and ErrorObj
 * unchanged. Cancel and renotify report the raw body, while the detail and list requests unwrap it
 * with getResult.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.objects.etransfer.TransactionDetailHistoryResponse;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.utils.CeleroConstants;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Date;
import java.util.List;

public class ETransferTransactionModel extends BaseModel {

    //Cancel

    public void putETransferCancel(final Integer componentTag, String id, ETransferCancelRequest requestObject, final PutETransferCancelListener putETransferCancelListener){
        // The callback captures componentTag and the listener, which is why both are final; it
        // turns executeTask's outcome into the listener's failed or success call.
        BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                putETransferCancelListener.onPutETransferCancelFailed(componentTag, errorMessage, errorObj);
            }
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                putETransferCancelListener.onPutETransferCancelSuccess(componentTag, response.body());
            }

        };
        // A fresh service is built on every call and none is stored on this class.
        CeleroConstants.ETransferTransactionsInterface service = NetworkService.createCustomService(null, false, CeleroConstants.ETransferTransactionsInterface.class, null);
        Call<ResponseObjectResultDefault> call = service.doCancel(id, requestObject);
        // executeTask runs the call under the same componentTag the presenters pass to
        // BaseModel.existPendingTasks; ResponseObjectResult.class is passed on every request in
        // this class.
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    /**
     * Implemented by whoever starts a cancel; both methods receive the componentTag the request
     * was made with.
     */
    public interface PutETransferCancelListener {
        void onPutETransferCancelFailed(int componentTag, String errorMessage, ErrorObj errorObj);
        void onPutETransferCancelSuccess(int componentTag, ResponseObjectResultDefault response);
    }

    //RENOTIFY TRANSACTION
    public void postEtransferRenotify(final Integer componentTag, ETransferRenotifyRequest requestObject  , final PostETransferRenotifyListener postETransferRenotifyListener){
        // Relays the outcome like the cancel callback: failure message and ErrorObj, or the raw
        // response body, each with the original componentTag.
        BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                postETransferRenotifyListener.onPostETransferRenotifyFailed(componentTag, errorMessage, errorObj);
            }
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                postETransferRenotifyListener.onPostETransferRenotifySuccess(componentTag, response.body());
            }
        };
        // Renotify goes through ETransfersInterface, unlike the other three requests which use
        // ETransferTransactionsInterface, and sends only the request object.
        CeleroConstants.ETransfersInterface service = NetworkService.createCustomService(null, false, CeleroConstants.ETransfersInterface.class, null);
        Call<ResponseObjectResultDefault> call = service.postRenotify(requestObject);
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    /**
     * Implemented by callers of postEtransferRenotify.
     */
    public interface PostETransferRenotifyListener {
        void onPostETransferRenotifyFailed(int componentTag, String errorMessage, ErrorObj errorObj);
        void onPostETransferRenotifySuccess(int componentTag, ResponseObjectResultDefault response);
    }

    //DETAIL
    public void getETransferTransactionDetail(final Integer componentTag, String type, Integer userId, final GetETransferTransactionDetailListener getETransferTransactionDetailListener) {
        // Callback typed to a ResponseObjectResult envelope around a list of detail history
        // entries.
        BaseModel.BaseModelInterface<ResponseObjectResult<List<TransactionDetailHistoryResponse>>> callback = new BaseModel.BaseModelInterface<ResponseObjectResult<List<TransactionDetailHistoryResponse>>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                getETransferTransactionDetailListener.onGetETransferTransactionDetailFailed(componentTag, errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<List<TransactionDetailHistoryResponse>>> call, Response<ResponseObjectResult<List<TransactionDetailHistoryResponse>>> response) {
                // getResult unwraps the envelope, so the listener sees only the list.
                getETransferTransactionDetailListener.onGetETransferTransactionDetailSuccess(componentTag, response.body().getResult());
            }
        };
        CeleroConstants.ETransferTransactionsInterface mService = NetworkService.createCustomService(null, false, CeleroConstants.ETransferTransactionsInterface.class, null);
        // type and userId are passed straight to getDetail in that order; the presenter supplies
        // them from its endDate and id arguments.
        Call<ResponseObjectResult<List<TransactionDetailHistoryResponse>>> call = mService.getDetail(type, userId);
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    /**
     * ETransferTransactionDetailPresenter implements this to drive the detail screen.
     */
    public interface GetETransferTransactionDetailListener {
        void onGetETransferTransactionDetailFailed(int componentTag, String errorMessage, ErrorObj errorObj);
        void onGetETransferTransactionDetailSuccess(int componentTag, List<TransactionDetailHistoryResponse> response);
    }

    /**
     * option picks the endpoint; startDate and endDate only matter for HISTORY and may be blank,
     * and option must be non-null because switching on a null enum throws NullPointerException.
     */
    public void getETransferTransaction(final Integer componentTag, ETransferTransactionSwitchEnum option, final GetETransferTransactionListener getETransferTransactionListener, String startDate, String endDate) {
        BaseModel.BaseModelInterface<ResponseObjectResult<List<TransactionResponse>>> callback = new BaseModel.BaseModelInterface<ResponseObjectResult<List<TransactionResponse>>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                getETransferTransactionListener.onGetETransferTransactionFailed(componentTag, errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<List<TransactionResponse>>> call, Response<ResponseObjectResult<List<TransactionResponse>>> response) {
                getETransferTransactionListener.onGetETransferTransactionSuccess(componentTag, response.body().getResult());
            }
        };

        Call<ResponseObjectResult<List<TransactionResponse>>> call = null;
        switch (option) {
            case PENDING:
                CeleroConstants.ETransferTransactionsInterface mServiceP = NetworkService.createCustomService(null, false, CeleroConstants.ETransferTransactionsInterface.class, null);
                // Pending takes no date range.
                call = mServiceP.getPending();
                break;
            case HISTORY:
                // Without a range, history covers the last 30 days up to today
                if(StringUtils.isBlank(endDate)){
                    // A missing end date becomes the current date, formatted by
                    // formatStringDateServices.
                    Date eDate = new Date();
                    endDate = MobileDateUtils.formatStringDateServices(eDate);
                }

                // Each default is computed from the current date, not from the other bound: with
                // both blank the range is today minus 30 days to today, and an endDate supplied
                // alone still gets a start 30 days before today.
                if(StringUtils.isBlank(startDate)){
                    Date sDate = MobileDateUtils.datePlusDays(new Date(), -30);
                    startDate = MobileDateUtils.formatStringDateServices(sDate);
                }

                CeleroConstants.ETransferTransactionsInterface mServiceH = NetworkService.createCustomService(null, false, CeleroConstants.ETransferTransactionsInterface.class, null);
                // startDate is passed first, then endDate.
                call = mServiceH.getHistory(startDate, endDate);
                break;
            default:
                break;
        }
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    /**
     * ETransferTransactionPresenter implements this for both pending and history lists.
     */
    public interface GetETransferTransactionListener {
        void onGetETransferTransactionFailed(int componentTag, String errorMessage, ErrorObj errorObj);
        void onGetETransferTransactionSuccess(int componentTag, List<TransactionResponse> response);
    }
}
