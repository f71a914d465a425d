/*
 * Fetches one lookup table from the server by its numeric type and hands the items, or the
 * failure, back to a listener. getGenericTables builds a request for the type and runs it through
 * the base model's executeTask under a component tag. A callback object then routes the outcome to
 * GetGenericTableListener with the same tag and type. The GenericTables enum pairs each table name
 * with the integer type sent in the request.
 */
package ca.com.melvono.celero.pbc.genericTable;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.updateContactInfo.provinceStates.GenericTableRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class GenericTableModel extends BaseModel {

    /**
     * The tag is handed to executeTask, where the presenter later checks pending tasks by the same
     * tag. Both tag and type are echoed in each callback, so a caller running several requests can
     * tell which table a result belongs to.
     */
    public void getGenericTables(final int componentTag, final int tableType, final GetGenericTableListener genericTableListener) {
        BaseModelInterface<ResponseObjectResultDefault> baseModel =
                new BaseModelInterface<ResponseObjectResultDefault>() {
                    @Override
                    public void onTaskFailed(String message, ErrorObj errorObj) {
                        genericTableListener.onGetGenericTablesFailed(componentTag, message, errorObj, tableType);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                        // Only the item list inside the body's result is forwarded; the rest of
                        // the response body is not passed on.
                        genericTableListener.onGetGenericTablesSuccess(componentTag, response.body().getResult().getItems(), tableType);
                    }
                };


        // The service is created for each call, and ResponseObjectResult.class is passed as the
        // class of the expected response.
        executeTask(componentTag,
                NetworkService.createCustomService(null, false,
                        CeleroConstants.GenericTablesInterface.class, null)
                        .getGenericTables(new GenericTableRequest(tableType)),
                baseModel, ResponseObjectResult.class);


    }


    public interface GetGenericTableListener {
        void onGetGenericTablesFailed(int componentTag, String message, ErrorObj errorObj, int tableType);

        void onGetGenericTablesSuccess(int componentTag, List<GenericItem> genericItemsList, int tableType);
    }

    public enum GenericTables {
        PROVINCE_TABLE_ID(0), STATE_TABLE_ID(1), COUNTRIES_TABLE_ID(2),
        RECURRING_FREQUENCY_TABlE_ID(3), CONTACT_REASONS_TABlE_ID(4),
        E_TRANSFERS_NOTIFICATION_METHOD_TABlE_ID(5),
        E_TRANSFERS_CONTACT_NOTIFICATION_METHOD_TABlE_ID(6),
        PAYMENTS_RECURRING_FREQUENCY_TABlE_ID(7),
        FORGOT_PASSWORD_OPTIONS_TABlE_ID(8),
        COUNTRIES_CONTACT_DETAILS_ID(9);

        private int tableType;

        GenericTables(int tableType) {
            this.tableType = tableType;
        }

        public int getTableType() {
            return tableType;
        }

        public void setTableType(int tableType) {
            this.tableType = tableType;
        }
    }
}
