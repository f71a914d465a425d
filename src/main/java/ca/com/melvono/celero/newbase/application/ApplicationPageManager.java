/*
 * Works out which application pages the current session may open and returns the page to show for
 * a requested tag. The constructor runs once and filters the global page registry in
 * AllApplicationPages into validApplicationPageList. A page is kept when two things hold: its tag
 * string is in the authorized list, and at least one of its transaction ids passes
 * checkTransactionIdAuthorization. That check reads the SessionInformation singleton.
 * getApplicationPage then applies per-request role checks before the precomputed list. Any denied
 * or unlisted tag resolves to the NO_ACCESS_PAGE_TAG page.
 */
package ca.com.melvono.celero.newbase.application;

import ca.com.melvono.celero.newbase.genericfragment.noaccess.NoAccessFragment;
import ca.com.melvono.celero.objects.PageData;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicationPageManager implements Serializable {

    /**
     * Built only in the constructor, so later changes to the session's configs are not reflected
     * until a new manager is created.
     */
    private HashMap<ApplicationPageTag, NewApplicationPage> validApplicationPageList;

    public ApplicationPageManager(List<String> listAuthorizedGeneralChildTags) {

        HashMap<ApplicationPageTag, NewApplicationPage> allApplicationPagesMap = AllApplicationPages.getAllApplicationPageMap();

        validApplicationPageList = new HashMap<>();
        ApplicationPageTag currPageTag;
        NewApplicationPage currApplicationPage;
        for (Object objectTag : allApplicationPagesMap.keySet()) {
            currPageTag = (ApplicationPageTag) objectTag;
            // Tags are matched by their string value(), so the authorized list must hold page id
            // strings such as "dashboardPage", not enum names.
            if (!listAuthorizedGeneralChildTags.contains(currPageTag.value())) {
                continue;
            }

            currApplicationPage = allApplicationPagesMap.get(currPageTag);
            if (currApplicationPage == null) {
                continue;
            }

            // One passing id is enough. For ids {12, 0}, 12 may fail but 0 always passes, so the
            // page is kept. An empty id array means the page is never kept.
            for (int transactionId : currApplicationPage.getTransactionIds()) {
                if (checkTransactionIdAuthorization(transactionId)) {
                    validApplicationPageList.put(currPageTag, allApplicationPagesMap.get(currPageTag));
                    break;
                }
            }
        }
    }

    /**
     * Three things must all hold for a nonzero id: the session's config id list contains it, a
     * configuration item has the same contact transaction id, and that item's enable flag is true.
     * A null list at either step denies access.
     */
    private boolean checkTransactionIdAuthorization(int transactionId) {
        // A transaction id of 0 is always accessible
        if (transactionId == 0) {
            return true;
        }

        ArrayList<Integer> configIds = SessionInformation.getSingleton().getConfigsIds();
        if (configIds == null) {
            return false;
        }

        if (!configIds.contains(transactionId)) {
            return false;
        }

        List<TransactionConfigurationItem> transactionConfigurationItems = SessionInformation.getSingleton().getTransactionConfigurationItems();
        if (transactionConfigurationItems == null) {
            return false;
        }

        // Check whats the configuration of the current transactionID
        for (TransactionConfigurationItem transactionConfigurationItem : transactionConfigurationItems) {
            if (transactionConfigurationItem.getContactTransactionID().equals(transactionId)) {
                 return transactionConfigurationItem.getEnable();
            }
        }

        return false;
    }

    /**
     * Checks only that the registry has the page, not whether this session may open it.
     */
    public static Boolean existApplicationPage(ApplicationPageTag pageTag) {
        return AllApplicationPages.getApplicationPage(pageTag) != null;
    }

    /**
     * Returns null when access is allowed. Otherwise it returns PageData whose only non-null
     * argument is the error map, holding the page title and the denial reason. The need-account
     * check runs first, so a page with both flags set reports NEED_ACCOUNT when the user has no
     * products.
     */
    private PageData hasRoleAccessDenied(NewApplicationPage applicationPage) {
        HashMap<String, Object> errorData = new HashMap<>();
        errorData.put(NoAccessFragment.TITLE_TAG, applicationPage.getToolbarPageConfigs().getTitle());

        if (applicationPage.isNeedAccount() && !SessionInformation.getSingleton().isUserHasProducts()) {
            errorData.put(NoAccessFragment.ACCESS_DENIED_STATE_TAG, NoAccessFragment.AccessDeniedType.NEED_ACCOUNT);
            return new PageData(null, null, null, null, errorData);
        }

        if (applicationPage.isAdherentNotAllowed() && SessionInformation.getSingleton().getCustomerId() == null) {
            errorData.put(NoAccessFragment.ACCESS_DENIED_STATE_TAG, NoAccessFragment.AccessDeniedType.IS_ADHERENT);
            return new PageData(null, null, null, null, errorData);
        }

        return null;
    }

    /**
     * Clears the shared static registry; validApplicationPageList in this instance is left as it
     * was.
     */
    public void clearApplicationPageList() {
        AllApplicationPages.clearList();
    }

    /**
     * Role denial is checked before the authorized list, so even a page in
     * validApplicationPageList is replaced when the role check fails. Only that path attaches the
     * error data. The final fallback returns the no-access page without setting data here.
     */
    public NewApplicationPage getApplicationPage(ApplicationPageTag pageTag) {

        NewApplicationPage applicationPage = AllApplicationPages.getApplicationPage(pageTag);
        PageData pageData = hasRoleAccessDenied(applicationPage);
        if (pageData != null) {
            applicationPage = AllApplicationPages.getApplicationPage(ApplicationPageTag.NO_ACCESS_PAGE_TAG);
            applicationPage.setPageData(pageData);
            return applicationPage;
        }

        if (validApplicationPageList.keySet().contains(pageTag)) {
            return validApplicationPageList.get(pageTag);
        }

        return AllApplicationPages.getApplicationPage(ApplicationPageTag.NO_ACCESS_PAGE_TAG);
    }

    /**
     * Uses only the list built at construction; no role checks are applied.
     */
    public boolean hasGeneralAccess(ApplicationPageTag generalChildTag) {
        return validApplicationPageList.keySet().contains(generalChildTag);
    }

}
