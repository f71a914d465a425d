package ca.com.melvono.celero.interfaces;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

/**
 * Told the result of a request for a group of content texts.
 */
public interface ContentGroupInterface {

    void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup);

    void onGetContentGroupFailed(String message, ErrorObj errorObj);
}
