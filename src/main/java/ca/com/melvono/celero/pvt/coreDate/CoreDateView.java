/*
 * Adds to BaseView the two results of a core date fetch: the date string, or an error message with
 * its error object.
 */
package ca.com.melvono.celero.pvt.coreDate;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface CoreDateView extends BaseView {
    void onGetCoreDateSuccess(String coreDate);

    void onGetCoreDateFailed(String errorMessage, ErrorObj errorObj);
}
