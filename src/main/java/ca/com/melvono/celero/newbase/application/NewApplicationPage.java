/*
 * Describes one application page for the page registry and ApplicationPageManager. It holds the
 * fragment class that shows the page, the transaction ids that grant access, toolbar settings, two
 * role flags, child tags, page data and an args class. The role flags and transaction ids are read
 * when deciding access; pageData can be replaced after construction.
 */
package ca.com.melvono.celero.newbase.application;

import ca.com.melvono.celero.newbase.toolbar.ToolbarPageConfigs;
import ca.com.melvono.celero.objects.PageData;

import java.io.Serializable;
import java.util.List;

public class NewApplicationPage implements Serializable {

    private ApplicationPageTag pageTag;
    private Class fragmentClass;
    private ToolbarPageConfigs toolbarPageConfigs;
    /**
     * When true, ApplicationPageManager denies the page with NEED_ACCOUNT if the session user has
     * no products.
     */
    private boolean needAccount;
    /**
     * When true, ApplicationPageManager denies the page with IS_ADHERENT if the session has no
     * customer id.
     */
    private boolean adherentNotAllowed;
    /**
     * The page is authorized if any id passes the session check; id 0 always passes.
     */
    private int[] transactionIds;

    private List<ApplicationPageTag> listAuthorizedChildTags;

    /**
     * ApplicationPageManager overwrites this with no-access error data on the no-access page.
     */
    private PageData pageData;
    private Class pageArgsClass;

    public NewApplicationPage(ApplicationPageTag pageTag, Class fragmentClass, int[] transactionIds,
                              ToolbarPageConfigs toolbarPageConfigs, boolean needAccount,
                              boolean adherentNotAllowed, List<ApplicationPageTag> listAuthorizedChildTags,
                              PageData pageData, Class pageArgsClass) {

        this.pageTag = pageTag;
        this.fragmentClass = fragmentClass;
        this.transactionIds = transactionIds;

        this.toolbarPageConfigs = toolbarPageConfigs;
        this.needAccount = needAccount;
        this.adherentNotAllowed = adherentNotAllowed;

        this.listAuthorizedChildTags = listAuthorizedChildTags;
        this.pageData = pageData;
        this.pageArgsClass = pageArgsClass;

    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public PageData getPageData() {
        return pageData;
    }

    public ApplicationPageTag getPageTag() {
        return pageTag;
    }

    public ToolbarPageConfigs getToolbarPageConfigs() {
        return toolbarPageConfigs;
    }

    /**
     * Returns the stored array itself, so changes made by a caller affect this page.
     */
    public int[] getTransactionIds() {
        return transactionIds;
    }

    public boolean isAdherentNotAllowed() {
        return adherentNotAllowed;
    }

    public boolean isNeedAccount() {
        return needAccount;
    }

    public void setPageArgsClass(Class pageArgsClass) {
        this.pageArgsClass = pageArgsClass;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public void setToolbarPageConfigs(ToolbarPageConfigs toolbarPageConfigs) {
        this.toolbarPageConfigs = toolbarPageConfigs;
    }
}
