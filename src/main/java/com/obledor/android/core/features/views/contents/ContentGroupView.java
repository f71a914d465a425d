/*
 * Screen contract for one content group request, answered with a ResponseContentGroup or with a
 * message and an ErrorObj.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

public interface ContentGroupView extends BaseView {

    void onGetContentGroupFailed(String errorMessage, ErrorObj errorObj);

    void onGetContentGroupSuccess(ResponseContentGroup response);

}
