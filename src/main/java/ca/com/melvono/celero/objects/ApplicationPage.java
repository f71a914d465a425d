/*
 * Describes a navigable page: a goto tag, a transaction id, the class to open, page data and a
 * title given either as text or as a string resource id. Title text, when set, wins over the
 * resource id; otherwise getTitle resolves the id through the application context on each call.
 */
package ca.com.melvono.celero.objects;

import ca.com.melvono.celero.MobileApplicationClass;

import java.io.Serializable;

public class ApplicationPage implements Serializable {

    private String gotoTag;
    private int transactionId;
    private Class classObj;
    private String title;
    private PageData pageData;
    /**
     * Has no setter; it is read only by getTitle when title is null, and with both null getTitle
     * returns null.
     */
    private Integer titleId;

    public ApplicationPage(String gotoTag, int transactionId, Class classObj, Integer titleId, PageData pageData) {
        this.gotoTag = gotoTag;
        this.transactionId = transactionId;
        this.classObj = classObj;
        this.titleId = titleId;
        this.title =null;
        this.pageData = pageData;
    }

    public ApplicationPage(String gotoTag, int transactionId, Class classObj, Integer titleId, String title, PageData pageData) {
        this.gotoTag = gotoTag;
        this.transactionId = transactionId;
        this.classObj = classObj;
        this.titleId = titleId;
        this.title = title;
        this.pageData = pageData;
    }

    @Override
    public ApplicationPage clone() {
        // Passes the same field references to the six-argument constructor, so the copy shares its
        // PageData and class object with this page.
        return new ApplicationPage(gotoTag, transactionId, classObj, titleId,title, pageData);
    }

    public Class getClassObj() {
        return classObj;
    }

    public String getGotoTag() {
        return gotoTag;
    }

    public PageData getPageData() {
        return pageData;
    }

    public String getTitle() {
        // Calling setTitle(null) brings back the resource lookup, which goes through
        // MobileApplicationClass's instance and its context.
        if(title==null && titleId!=null){
            return MobileApplicationClass.getInstance().getContext().getResources().getString(titleId);
        }else
            return title;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setClassObj(Class classObj) {
        this.classObj = classObj;
    }

    public void setGotoTag(String gotoTag) {
        this.gotoTag = gotoTag;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "ApplicationPage{" +
                "gotoTag='" + gotoTag + '\'' +
                ", transactionId=" + transactionId +
                ", classObj=" + classObj +
                ", title='" + title + '\'' +
                ", pageData=" + pageData +
                '}';
    }
}
