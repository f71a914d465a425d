package ca.com.melvono.celero.newbase.genericfragment.noaccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.genericfragment.statehandling.StateViewInfo;
import ca.com.melvono.celero.objects.PageData;

import java.util.HashMap;

/**
 * Shown instead of a page the session may not open. Its page data may carry the refused page's
 * title (TITLE_TAG) and why it was refused (ACCESS_DENIED_STATE_TAG).
 */
public class NoAccessFragment extends NewBaseFragment {

    public static final String TITLE_TAG = "TITLE_TAG";
    public static final String ACCESS_DENIED_STATE_TAG = "ACCESS_DENIED_STATE_TAG";

    public enum AccessDeniedType {
        /**
         * The user has no customer id (a member without a customer profile).
         */
        IS_ADHERENT,
        /**
         * The page needs a product the user does not have.
         */
        NEED_ACCOUNT
    }

    private int stateContainerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootLayout = new FrameLayout(inflater.getContext());
        stateContainerId = View.generateViewId();
        rootLayout.setId(stateContainerId);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HashMap<String, Object> otherData = getOtherData();

        int messageId = R.string.error_no_access_to_page;
        if (otherData != null && AccessDeniedType.NEED_ACCOUNT.equals(otherData.get(ACCESS_DENIED_STATE_TAG))) {
            messageId = R.string.customer_product_list_empty_state;
        }
        showStateView(new StateViewInfo(null, messageId, 0, false), stateContainerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> otherData = getOtherData();
        if (otherData != null && otherData.get(TITLE_TAG) instanceof String) {
            setActionBarTitle((String) otherData.get(TITLE_TAG));
        }
    }

    private HashMap<String, Object> getOtherData() {
        PageData pageData = getApplicationPage() != null ? getApplicationPage().getPageData() : getPageData();
        return pageData != null ? pageData.getOtherData() : null;
    }
}
