/*
 * Screen contract for reading and inserting consents: reads arrive as ConsentsListOutput and the
 * insert result as GenericOutput, the same types UserConsentsView uses for its own pair.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface ConsentsView extends BaseView {

    void onGetConsentsFailed(String message, ErrorObj errorObj);

    void onGetConsentsSuccess(ConsentsListOutput result);

    void onInsertConsentsFailed(String message, ErrorObj errorObj);

    void onInsertConsentsSuccess(GenericOutput result);

}
