/*
 * Sends three digital-document requests (listing document types, fetching a filtered page of
 * documents, and requesting a document print) through the network service, and hands each outcome
 * to a listener supplied by the caller. Every public method follows the same sequence. It wraps
 * the matching listener in a BaseModelInterface adapter, builds the request body from the input
 * plus session data, creates the call from a service configured with the merged headers and the
 * loading flag, and then passes the call to executeTask under the input's component tag. The three
 * listener fields, fixed at construction, are the only state the calls share.
 */
package com.obledor.android.core.features.models.digitalDocuments;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDigitalDocuments;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDocumentPrint;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class DigitalDocumentsModel extends BaseModel {

    /**
     * Receives the outcome of getDigitalDocuments. The success callback gets the full Retrofit
     * Response rather than only its body, and the failure callback gets a message together with an
     * ErrorObj.
     */
    public interface GetDigitalDocumentsListener {
        void onGetDigitalDocumentsSuccess(Response<ResponseDigitalDocuments> response);

        void onGetDigitalDocumentsFailed(String errorMsg, ErrorObj error);
    }

    public interface DigitalDocumentTypesListener {
        void onDigitalDocumentTypesSuccess(Response<ResponseDigitalDocumentTypes> response);

        void onDigitalDocumentTypesFailed(String errorMsg, ErrorObj error);
    }

    public interface PrintDigitalDocumentListener {
        void onPrintDigitalDocumentSuccess(Response<ResponseDocumentPrint> response);

        void onPrintDigitalDocumentFailed(String errorMsg, ErrorObj error);
    }

    private GetDigitalDocumentsListener documentsListener;
    private DigitalDocumentTypesListener typesListener;
    private PrintDigitalDocumentListener printListener;

    /**
     * One instance can serve all three requests, because each method reports only to its own
     * listener. A method's listener must be non-null before that method runs, since its adapter
     * calls it directly with no null check.
     */
    public DigitalDocumentsModel(GetDigitalDocumentsListener documentsListener,
                                 DigitalDocumentTypesListener typesListener,
                                 PrintDigitalDocumentListener printListener) {
        this.documentsListener = documentsListener;
        this.typesListener = typesListener;
        this.printListener = printListener;
    }

    public void getDigitalDocumentTypes(boolean showLoading, HashMap<String, String> hashHeaders, BaseInput input) {
        // A new adapter is created on every call and reads the typesListener field when a result
        // arrives, so it reports to whatever listener the field holds at that moment.
        BaseModelInterface listener = new BaseModelInterface<ResponseDigitalDocumentTypes>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                typesListener.onDigitalDocumentTypesFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseDigitalDocumentTypes> call, Response<ResponseDigitalDocumentTypes> response) {
                typesListener.onDigitalDocumentTypesSuccess(response);
            }
        };

        // Types are looked up with no filter: the body carries only the input's extended
        // properties, which is why a plain BaseInput is enough here.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        // The caller's headers are combined with the input's custom extra headers before the
        // service is created. showLoading is handed to the service rather than used in this class.
        Call<ResponseDigitalDocumentTypes> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading).getDigitalDocumentTypes(requestEmpty);

        executeTask(input.getComponentTag(), call, listener, ResponseDigitalDocumentTypes.class);
    }

    public void getDigitalDocuments(boolean showLoading, HashMap<String, String> hashHeaders,
                                    DigitalDocumentsInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseDigitalDocuments>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                documentsListener.onGetDigitalDocumentsFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseDigitalDocuments> call, Response<ResponseDigitalDocuments> response) {
                documentsListener.onGetDigitalDocumentsSuccess(response);
            }
        };

        // The customer id comes from the session singleton at the moment of the call, not from the
        // input, so the request carries whatever that singleton holds then. Type, date range and
        // paging values (pageIndex, pageSize) are copied from the input unchanged, and no
        // validation happens here.
        RequestDigitalDocuments requestDigitalDocuments = new RequestDigitalDocuments(input.getExtendedProperties(),
                input.getType(), SessionInformation.getSingleton().getCustomerId(), input.getDateFrom(),
                input.getDateTo(), input.getPageIndex(), input.getPageSize());

        Call<ResponseDigitalDocuments> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading)
                        .getDigitalDocuments(requestDigitalDocuments);

        // The result reaches documentsListener only through the adapter built at the top of this
        // method; nothing after this line handles it.
        executeTask(input.getComponentTag(), call, listener, ResponseDigitalDocuments.class);
    }

    public void printDigitalDocument(boolean showLoading, HashMap<String, String> hashHeaders,
                                     PrintDigitalDocumentInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseDocumentPrint>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                printListener.onPrintDigitalDocumentFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseDocumentPrint> call, Response<ResponseDocumentPrint> response) {
                printListener.onPrintDigitalDocumentSuccess(response);
            }
        };

        // The print request identifies the document by the name, date and type given in the input,
        // plus the session customer id. No response from getDigitalDocuments is reused, so the
        // caller must pass those values along itself.
        RequestDocumentPrint requestDocumentPrint = new RequestDocumentPrint(input.getExtendedProperties(),
                input.getDigitalDocumentName(), input.getDigitalDocumentDate(), input.getDigitalDocumentType(),
                SessionInformation.getSingleton().getCustomerId());

        Call<ResponseDocumentPrint> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading)
                        .printDocument(requestDocumentPrint);

        executeTask(input.getComponentTag(), call, listener, ResponseDocumentPrint.class);
    }
}
