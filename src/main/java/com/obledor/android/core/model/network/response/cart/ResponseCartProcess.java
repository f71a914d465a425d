/*
 * Holds the reply to processing a cart. The shared ResponseObject envelope wraps a "Result" object
 * whose "Item" key fills a list of CartProcessItem. Callers reach the list through
 * getResult().getItem(). The result type is a non-static inner class, so it needs an enclosing
 * ResponseCartProcess.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCartProcess extends ResponseObject implements Serializable {
    @SerializedName("Result")
    private ResponseCartProcessResult result;

    public ResponseCartProcess(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCartProcessResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCartProcessResult getResult() {
        return result;
    }

    public void setResult(ResponseCartProcessResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints the result alone, because super.toString() is not called and the envelope fields
        // are left out.
        return "ResponseCartProcess{" +
                "result=" + result +
                '}';
    }

    public class ResponseCartProcessResult extends ResponseResultObject implements Serializable {

        @SerializedName("Item")
        private List<CartProcessItem> Item = new ArrayList<>();

        public ResponseCartProcessResult(List<ExtendedPropertie> extendedProperties, List<CartProcessItem> item) {
            super(extendedProperties);
            // Renaming the field to lowercase item would make this line assign the parameter to
            // itself and leave the field at its empty default. The default is replaced here, so a
            // null argument leaves the field null.
            Item = item;
        }

        public List<CartProcessItem> getItem() {
            return Item;
        }

        public void setItem(List<CartProcessItem> item) {
            Item = item;
        }

        @Override
        public String toString() {
            return "ResponseCartProcessResult{" +
                    "Item=" + Item +
                    '}';
        }
    }
}
