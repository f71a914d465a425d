package ca.com.melvono.celero.customNetwork;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

/**
 * Same envelope shape as ResponseObjectResultCredentials, but Items holds GenericItem entries.
 */
public class ResponseObjectResultDefault extends ResponseObject {

    @c_2("Result")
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
     * Not static, so building a Result needs an enclosing ResponseObjectResultDefault instance.
     */
    public class Result {
        @c_2("Success")
        private boolean Success;
        @c_2("Message")
        private String Message;
        @c_2("Items")
        private List<GenericItem> Items;

        public Result(boolean success, String message, List<GenericItem> items) {
            Success = success;
            Message = message;
            Items = items;
        }

        /**
         * Returns the stored list itself, so a caller's edits change this Result.
         */
        public List<GenericItem> getItems() {
            return Items;
        }

        public String getMessage() {
            return Message;
        }

        /**
         * Success and Message come from the payload and are separate from the error fields
         * inherited from ResponseObject.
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
