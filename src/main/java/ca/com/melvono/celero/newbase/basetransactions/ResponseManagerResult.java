package ca.com.melvono.celero.newbase.basetransactions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Callback through which a transaction manager hands the result of a service call back to the
 * step that asked for it.
 *
 * @param <T> type of the successful result
 */
public interface ResponseManagerResult<T> {

    void onInterfaceResultSuccess(T result);

    void onInterfaceResultFailed(String message, ErrorObj errorObj);
}
