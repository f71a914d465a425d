/*
 * Screen contract for contacts, which arrive as ResponseContentGroup, the same response type
 * ContentGroupView receives.
 */
package com.obledor.android.core.features.views.contacts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

public interface ContactsView extends BaseView {

    void onGetContactsFailed(String message, ErrorObj errorObj);

    void onGetContactsSuccess(ResponseContentGroup response);

}
