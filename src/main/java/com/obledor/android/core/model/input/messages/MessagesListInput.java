/*
 * Holds the filters and paging values for a message list request as plain values set once by the
 * single constructor, which passes version and extended properties to BaseInput and takes no
 * headers.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Date range, message type and page of the message list.
 */
public class MessagesListInput extends BaseInput {

    /**
     * Both dates are kept as strings, and no format is checked or parsed here, so the caller must
     * supply whatever form the receiver expects.
     */
    private String requestStartDate;
    private String requestEndDate;
    private Integer messageType;
    /**
     * currentPage and numberOfPages are Integer and may be null; no range or ordering between them
     * is enforced.
     */
    private Integer currentPage;
    private Integer numberOfPages;

    /**
     * The five request arguments follow version and extended properties in field order: start
     * date, end date, type, current page, number of pages.
     */
    public MessagesListInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String requestStartDate, String requestEndDate, Integer messageType, Integer currentPage, Integer numberOfPages) {
        super(version, extendedPropertiesList);
        this.requestStartDate = requestStartDate;
        this.requestEndDate = requestEndDate;
        this.messageType = messageType;
        this.currentPage = currentPage;
        this.numberOfPages = numberOfPages;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    public String getRequestEndDate() {
        return requestEndDate;
    }

    public String getRequestStartDate() {
        return requestStartDate;
    }

    @Override
    public String toString() {
        return "MessagesListInput{" +
                "requestStartDate='" + requestStartDate + '\'' +
                ", requestEndDate='" + requestEndDate + '\'' +
                ", messageType=" + messageType +
                ", currentPage=" + currentPage +
                ", numberOfPages=" + numberOfPages +
                '}';
    }
}
