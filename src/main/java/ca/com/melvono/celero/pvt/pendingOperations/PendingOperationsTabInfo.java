package ca.com.melvono.celero.pvt.pendingOperations;

/**
 * Paging state of one tab of the pending operations list: the tab's id (its position) and the next
 * page of operations to ask for it, starting at 1.
 */
public class PendingOperationsTabInfo {

    private int pageNumber;
    private final int pageId;

    public PendingOperationsTabInfo(int pageNumber, int pageId) {
        this.pageNumber = pageNumber;
        this.pageId = pageId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageId() {
        return pageId;
    }
}
