/*
 * Request body with a numeric message type, a start and end value held as strings, and the paging
 * values CurrentPage and NumberOfPages, each under the JSON key in its annotation, along with the
 * extended properties passed to RequestObject. The type and the two range values have setters,
 * while the two paging values are fixed at construction.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestMessages extends RequestObject implements Serializable {

    /**
     * Java serialization version id; changing it prevents previously serialized instances from
     * loading.
     */
    private static final long serialVersionUID = -1764511278130793981L;

    @SerializedName("MessageType")
    private Integer messageType;
    /**
     * Both range values are plain Strings; this class neither parses them nor checks that the
     * start comes before the end.
     */
    @SerializedName("RequestStartDate")
    private String requestStartDate;
    @SerializedName("RequestEndDate")
    private String requestEndDate;
    /**
     * Integers, so either may be null; nothing here checks that currentPage stays within
     * numberOfPages.
     */
    @SerializedName("CurrentPage")
    private Integer currentPage;
    @SerializedName("NumberOfPages")
    private Integer numberOfPages;

    /**
     * The two String range values sit next to each other, so swapping start and end still
     * compiles.
     */
    public RequestMessages(List<ExtendedPropertie> extendedProperties, Integer messageType, String requestStartDate, String requestEndDate, Integer currentPage, Integer numberOfPages) {
        super(extendedProperties);
        this.messageType = messageType;
        this.requestStartDate = requestStartDate;
        this.requestEndDate = requestEndDate;
        this.currentPage = currentPage;
        this.numberOfPages = numberOfPages;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getRequestStartDate() {
        return requestStartDate;
    }

    public void setRequestStartDate(String requestStartDate) {
        this.requestStartDate = requestStartDate;
    }

    public String getRequestEndDate() {
        return requestEndDate;
    }

    public void setRequestEndDate(String requestEndDate) {
        this.requestEndDate = requestEndDate;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    @Override
    public String toString() {
        // Example: messageType 1 with currentPage 2 and numberOfPages 5 prints messageType=1, the
        // two range values in quotes, then currentPage=2, numberOfPages=5.
        return "RequestMessages{" +
                "messageType=" + messageType +
                ", requestStartDate='" + requestStartDate + '\'' +
                ", requestEndDate='" + requestEndDate + '\'' +
                ", currentPage=" + currentPage +
                ", numberOfPages=" + numberOfPages +
                '}';
    }
}
