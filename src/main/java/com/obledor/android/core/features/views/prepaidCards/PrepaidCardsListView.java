/*
 * Failure/success callback pair for loading prepaid cards; success delivers a ResponseGenericCards
 * and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.prepaidCards;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

public interface PrepaidCardsListView extends BaseView {

    void onGetPrepaidCardsFailed(String errorMessage, ErrorObj error);

    void onGetPrepaidCardsSuccess(ResponseGenericCards response);

}
