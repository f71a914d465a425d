/*
 * Screen contract for the void-cheque PDF result: on top of BaseView, it receives either the
 * response body or the error code and error object, each tagged with the requesting componentTag.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

public interface GenerateVoidChequePDFView extends BaseView {

    void onGenerateVoidChequePDFSuccess(int componentTag, ResponseBase64 response);

    void onGenerateVoidChequePDFFailed(int componentTag, String errorCode, ErrorObj error);
}
