/*
 * Uses the same envelope as the other result types, but here "Result" holds a success flag, a
 * message and a list of library GenericItem entries, with no operation id. Gson maps the
 * capitalised keys through SerializedName; the constructor sets only the shared ResponseObject
 * fields.
 */
package ca.com.melvono.celero.customNetwork;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseObjectResultDefault extends ResponseObject {

    /**
     * Qualified with the outer name to select this file's nested Result; it is null until
     * setResult or deserialization sets it.
     */
    @SerializedName("Result")
    private ResponseObjectResultDefault.Result result;

    public ResponseObjectResultDefault(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String developerMessage, String userMessage, ProgressObj progress, Boolean signOutButton, String sideBarMessage) {
        super(error, apiMessages, metaInfoObj, developerMessage, userMessage, progress, signOutButton, sideBarMessage);
    }

    public ResponseObjectResultDefault.Result getResult() {
        return result;
    }

    public void setResult(ResponseObjectResultDefault.Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class: building one in code takes an enclosing instance, for example
     * response.new Result(...).
     */
    public class Result {
        @SerializedName("Success")
        private boolean Success;
        @SerializedName("Message")
        private String Message;
        /**
         * Elements are deserialized as GenericItem; a missing "Items" key leaves the list null,
         * not empty.
         */
        @SerializedName("Items")
        private List<GenericItem> Items;

        public Result(boolean success, String message, List<GenericItem> items) {
            Success = success;
            Message = message;
            Items = items;
        }

        public List<GenericItem> getItems() {
            return Items;
        }

        public String getMessage() {
            return Message;
        }

        /**
         * Backed by a primitive, so an absent Success key yields false.
         */
        public boolean isSuccess() {
            return Success;
        }

        public void setItems(List<GenericItem> items) {
            Items = items;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }
    }
}
