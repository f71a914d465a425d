/*
 * Models a response whose Result object lists ProductPendingProcess entries under
 * ProductPendingProcesses, with a TotalElements count, parsed by Gson into the inner
 * ProductPendingProcessesResult. It matches the product listing response in shape: progress goes
 * up to ResponseObject via its six-argument constructor, and extended properties go to
 * ResponseResultObject. Callers reach the entries with
 * getPendingProcessesResult().getProductPendingProcessList().
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.productSubscription.ProductPendingProcess;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductPendingProcess extends ResponseObject
{
    /**
     * Bound to the JSON key Result; stays null when the reply has none, so callers must check it
     * before reading the list.
     */
    @SerializedName("Result")
    private ProductPendingProcessesResult pendingProcessesResult;

    public ResponseProductPendingProcess(ErrorObj error,
            List<ApiMessages> message,
            Boolean responseStatus,
            MetaInfoObj metaInfoObj,
            String status,
            ProgressObj progress,
            ProductPendingProcessesResult pendingProcessesResult)
    {
        // Progress is passed up, selecting the ResponseObject overload that takes a ProgressObj.
        super(error, message, responseStatus, metaInfoObj, status, progress);
        this.pendingProcessesResult = pendingProcessesResult;
    }

    public ProductPendingProcessesResult getPendingProcessesResult()
    {
        return pendingProcessesResult;
    }

    /**
     * Inner class, not static: each instance refers to its enclosing response object, and
     * constructing one needs an outer instance.
     */
    public class ProductPendingProcessesResult extends ResponseResultObject implements Serializable
    {
        /**
         * The JSON key is ProductPendingProcesses, not the field name; null if the key is missing,
         * an empty list for an empty array.
         */
        @SerializedName("ProductPendingProcesses")
        private List<ProductPendingProcess> productPendingProcessList;
        /**
         * Primitive int: a missing TotalElements yields 0. It is stored as sent and not computed
         * from the list size.
         */
        @SerializedName("TotalElements")
        private int totalElements;

        public ProductPendingProcessesResult(List<ExtendedPropertie> extendedProperties, List<ProductPendingProcess> productPendingProcessList, int totalElements)
        {
            super(extendedProperties);
            this.productPendingProcessList = productPendingProcessList;
            this.totalElements = totalElements;
        }

        public List<ProductPendingProcess> getProductPendingProcessList()
        {
            return productPendingProcessList;
        }

        public int getTotalElements()
        {
            return totalElements;
        }

        public void setProductPendingProcessList(List<ProductPendingProcess> productPendingProcessList)
        {
            this.productPendingProcessList = productPendingProcessList;
        }

        public void setTotalElements(int totalElements)
        {
            this.totalElements = totalElements;
        }

        @Override
        public String toString()
        {
            // Relies on each ProductPendingProcess's own toString for the list entries.
            return "ProductPendingProcessesResult{" +
                    "productPendingProcessList=" + productPendingProcessList +
                    ", totalElements=" + totalElements +
                    '}';
        }
    }
}
