package com.obledor.android.core.features.views.corporate;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;

/**
 * Screen contract for corporate groups: a group's accounts arrive as CorporateGroupAccountsOutput
 * and custom groups as CorporateCustomGroupsOutput, each with a failure callback that takes a
 * message and an ErrorObj.
 */
public interface CorporateGroupsView extends BaseView {

    void onGetCorporateGroupAccountsFailed(String errorMsg, ErrorObj error);

    void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput corporateGroupAccountsOutput);

    void onGetCorporateCustomGroupsFailed(String errorMsg, ErrorObj error);

    void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput corporateCustomGroupsOutput);

}
