/*
 * Models the reply carrying a customer's favourites. Gson reads "Result" twice at two depths. The
 * top-level key fills the inner result, and inside it "Items" becomes a list of Favourite while a
 * second "Result" becomes a ResultObj. The JSON paths are therefore Result.Items and
 * Result.Result.
 */
package com.obledor.android.core.model.network.response.favourites;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ResultObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCustomerFavorites extends ResponseObject implements Serializable {

    public class ResponseCustomerFavoritesResult extends ResponseResultObject {

        /**
         * The empty-list initializer is always overwritten by the constructor, so passing null
         * leaves items null. The declared type is ArrayList, so the setter and constructor accept
         * only that concrete list type.
         */
        @SerializedName(value = "Items")
        private ArrayList<Favourite> items = new ArrayList<Favourite>();

        /**
         * Same key name as the outer field but one level deeper. This ResultObj is separate from
         * ResponseCustomerFavorites' own result.
         */
        @SerializedName(value = "Result")
        private ResultObj result;

        public ResponseCustomerFavoritesResult(List<ExtendedPropertie> extendedProperties, ArrayList<Favourite> items, ResultObj result) {
            super(extendedProperties);
            this.items = items;
            this.result = result;
        }

        public ArrayList<Favourite> getItems() {
            return items;
        }

        public ResultObj getResult() {
            return result;
        }

        public void setItems(ArrayList<Favourite> items) {
            this.items = items;
        }

        public void setResult(ResultObj result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "ResponseCustomerFavoritesResult{" +
                    "items=" + items +
                    ", result=" + result +
                    '}';
        }
    }

    /**
     * Fixed serial id, so earlier serialized instances stay loadable while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -3983622520016297486L;

    @SerializedName(value = "Result")
    private ResponseCustomerFavoritesResult result;

    /**
     * Uses the five-argument base constructor, with status before metaInfo.
     */
    public ResponseCustomerFavorites(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String responseObject, ResponseCustomerFavoritesResult result) {
        super(error, apiMessages, status, metaInfo, responseObject);
        this.result = result;
    }

    public ResponseCustomerFavoritesResult getResult() {
        return result;
    }

    public void setResult(ResponseCustomerFavoritesResult result) {
        this.result = result;
    }

    /**
     * Shows only the nested result. Inherited error, status and metadata are omitted.
     */
    @Override
    public String toString() {
        return "ResponseCustomerFavorites{" +
                "result=" + result +
                '}';
    }
}
