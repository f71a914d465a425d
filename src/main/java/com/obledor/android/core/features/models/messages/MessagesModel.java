/*
 * Wraps the messaging endpoints of NetworkService (message types, delete, details, send, and the
 * inbox, outbox and deleted lists) behind one model that reports each result to a caller-supplied
 * callback. Each public method builds a BaseModelInterface handler that forwards success or
 * failure to the matching listener method. It then turns its input object into a request body and
 * creates a call on NetworkService, using the caller's headers merged with the input's extra
 * headers. Finally it hands the call, the handler and the response class to executeTask under the
 * input's component tag. Each constructor stores just one listener, so an instance serves only the
 * methods whose callbacks go to that listener.
 */
package com.obledor.android.core.features.models.messages;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Extends BaseModel for mergeHeaders, executeTask and the BaseModelInterface handler type. Every
 * request method follows the same steps, so a new endpoint is added by copying one method and
 * changing its request, endpoint and callback pair.
 */
public class MessagesModel extends BaseModel {

    /**
     * Exactly one of these listener fields is set by whichever constructor ran, and the rest stay
     * null. A handler that forwards to an unset listener would therefore dereference null when its
     * task reports.
     */
    private MessagesTypesCallback messagesTypesListener;
    /**
     * Each handler field is reassigned on every call of its method, so it holds only the handler
     * built by the latest such call. The inbox, outbox and deleted handlers are kept apart even
     * though all three report to messagesListListener.
     */
    private BaseModelInterface<ResponseMessagesTypes> messagesTypesInterface;
    private DeleteMessageCallback deleteListener;
    private BaseModelInterface<ResponseMessageDelete> deleteInterface;
    private MessageDetailsCallback detailsListener;
    private BaseModelInterface<ResponseMessage> detailsInterface;
    private SendMessageCallback sendListener;
    private BaseModelInterface<ResponseMessageSend> sendInterface;
    private MessagesListCallback messagesListListener;
    private BaseModelInterface<ResponseMessages> inboxInterface;
    private BaseModelInterface<ResponseMessages> outboxInterface;
    private BaseModelInterface<ResponseMessages> deletedInterface;

    /**
     * Each callback interface pairs a success method, which receives the whole Retrofit Response,
     * with a failure method, which receives a tag and an ErrorObj.
     */
    public interface MessagesTypesCallback {
        void onGetMessagesTypesSuccess(Response<ResponseMessagesTypes> response);
        void onGetMessagesTypesFailed(String tag, ErrorObj errorObj);
    }

    public interface DeleteMessageCallback {
        void onDeleteMessageSuccess(Response<ResponseMessageDelete> response);
        void onDeleteMessageFailed(String tag, ErrorObj errorObj);
    }

    public interface MessageDetailsCallback {
        void onMessageDetailsSuccess(Response<ResponseMessage> response);
        void onMessageDetailsFailed(String tag, ErrorObj errorObj);
    }

    public interface SendMessageCallback {
        void onSendMessageSuccess(Response<ResponseMessageSend> response);
        void onSendMessageFailed(String tag, ErrorObj errorObj);
    }

    /**
     * One listener covers the three list methods. Each list has its own success and failure
     * method, so the caller can tell which request answered even though all three carry
     * ResponseMessages.
     */
    public interface MessagesListCallback {
        void onGetInboxMessagesSuccess(Response<ResponseMessages> response);
        void onGetInboxMessagesFailed(String tag, ErrorObj errorObj);

        void onGetOutboxMessagesSuccess(Response<ResponseMessages> response);
        void onGetOutboxMessagesFailed(String tag, ErrorObj errorObj);

        void onGetDeletedMessagesSuccess(Response<ResponseMessages> response);
        void onGetDeletedMessagesFailed(String tag, ErrorObj errorObj);
    }

    /**
     * The five constructors are overloads chosen by the argument's static type. If a listener
     * implements, for example, both MessagesTypesCallback and DeleteMessageCallback, new
     * MessagesModel(listener) is ambiguous and does not compile without a cast to one interface,
     * and the model then serves only that one.
     */
    public MessagesModel(MessagesTypesCallback listener) {
        messagesTypesListener = listener;
    }

    public MessagesModel(DeleteMessageCallback listener) {
        deleteListener = listener;
    }

    public MessagesModel(MessageDetailsCallback listener) {
        detailsListener = listener;
    }

    public MessagesModel(SendMessageCallback listener) {
        sendListener = listener;
    }

    public MessagesModel(MessagesListCallback listener) {
        messagesListListener = listener;
    }

    /**
     * The input supplies only extended properties, extra headers and the component tag, so a plain
     * BaseInput is enough here.
     */
    public void loadMessagesTypes(boolean forceCallAPIRequest, HashMap<String, String> headers, BaseInput input) {
        // The handler is built before the call because executeTask receives it, and it is the only
        // link from the task's outcome back to messagesTypesListener.
        messagesTypesInterface = new BaseModelInterface<ResponseMessagesTypes>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                messagesTypesListener.onGetMessagesTypesFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessagesTypes> call, Response<ResponseMessagesTypes> response) {
                messagesTypesListener.onGetMessagesTypesSuccess(response);
            }
        };

        // RequestEmpty carries nothing but the input's extended properties, the same body the
        // counter model sends.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        // mergeHeaders combines the caller's headers with the input's custom extra headers before
        // NetworkService.create receives them together with forceCallAPIRequest.
        Call<ResponseMessagesTypes> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getMessageTypes(requestEmpty);

        // ResponseMessagesTypes.class matches the type parameter shared by the call and the
        // handler; every method here passes the class of that shared type.
        executeTask(input.getComponentTag(), call, messagesTypesInterface, ResponseMessagesTypes.class);
    }

    public void deleteMessage(boolean forceCallAPIRequest, HashMap<String, String> headers, MessageDeleteInput input) {
        deleteInterface = new BaseModelInterface<ResponseMessageDelete>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                deleteListener.onDeleteMessageFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessageDelete> call, Response<ResponseMessageDelete> response) {
                deleteListener.onDeleteMessageSuccess(response);
            }
        };

        // Delete and details send the same RequestMessage body, built from extended properties and
        // the message id. They differ only in endpoint and response type.
        RequestMessage requestMessage = new RequestMessage(input.getExtendedProperties(),
                input.getMessageId());

        Call<ResponseMessageDelete> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .deleteMessage(requestMessage);

        executeTask(input.getComponentTag(), call, deleteInterface, ResponseMessageDelete.class);
    }

    /**
     * Fetches one message by id, with the result reaching detailsListener as a ResponseMessage.
     */
    public void loadMessageDetails(boolean forceCallAPIRequest, HashMap<String, String> headers, MessageDetailsInput input) {
        detailsInterface = new BaseModelInterface<ResponseMessage>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                detailsListener.onMessageDetailsFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessage> call, Response<ResponseMessage> response) {
                detailsListener.onMessageDetailsSuccess(response);
            }
        };

        RequestMessage request = new RequestMessage(input.getExtendedProperties(),
                input.getMessageId());

        Call<ResponseMessage> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getMessageDetail(request);

        executeTask(input.getComponentTag(), call, detailsInterface, ResponseMessage.class);
    }

    public void sendMessage(boolean forceCallAPIRequest, HashMap<String, String> headers, MessageSendInput input) {
        sendInterface = new BaseModelInterface<ResponseMessageSend>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                sendListener.onSendMessageFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessageSend> call, Response<ResponseMessageSend> response) {
                sendListener.onSendMessageSuccess(response);
            }
        };

        // Arguments go to RequestMessageSend in this order: extended properties, subject, message,
        // message type, related message id. This order must stay in step with that constructor.
        RequestMessageSend requestMessageSend = new RequestMessageSend(input.getExtendedProperties(),
                input.getSubject(), input.getMessage() , input.getMessageType() , input.getRelatedMessageId());

        Call<ResponseMessageSend> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .sendMessage(requestMessageSend);

        executeTask(input.getComponentTag(), call, sendInterface, ResponseMessageSend.class);
    }

    /**
     * The three list methods are identical apart from endpoint, handler field and the pair of
     * MessagesListCallback methods they call. A change to the request fields must therefore be
     * made in all three.
     */
    public void loadDeletedMessages(boolean forceCallAPIRequest, HashMap<String, String> headers, MessagesListInput input) {
        deletedInterface = new BaseModelInterface<ResponseMessages>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                messagesListListener.onGetDeletedMessagesFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                messagesListListener.onGetDeletedMessagesSuccess(response);
            }
        };

        // RequestMessages takes its filter and paging values from MessagesListInput in this order:
        // message type, start date, end date, current page, number of pages.
        RequestMessages requestMessages = new RequestMessages(input.getExtendedProperties(),
                input.getMessageType(), input.getRequestStartDate() , input.getRequestEndDate() ,
                input.getCurrentPage() , input.getNumberOfPages());

        Call<ResponseMessages> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getDeletedMessages(requestMessages);

        executeTask(input.getComponentTag(), call, deletedInterface, ResponseMessages.class);
    }

    /**
     * Sends the same request as the deleted and outbox lists, but to getInboxMessages, and reports
     * through the inbox callbacks.
     */
    public void loadInboxMessages(boolean forceCallAPIRequest, HashMap<String, String> headers, MessagesListInput input) {
        inboxInterface = new BaseModelInterface<ResponseMessages>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                messagesListListener.onGetInboxMessagesFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                messagesListListener.onGetInboxMessagesSuccess(response);
            }
        };

        RequestMessages requestMessages = new RequestMessages(input.getExtendedProperties(),
                input.getMessageType(),  input.getRequestStartDate() , input.getRequestEndDate() ,
                input.getCurrentPage() , input.getNumberOfPages());

        Call<ResponseMessages> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getInboxMessages(requestMessages);

        executeTask(input.getComponentTag(), call, inboxInterface, ResponseMessages.class);
    }

    /**
     * Sends the same request as the other lists, but to getOutboxMessages, and reports through the
     * outbox callbacks.
     */
    public void loadOutboxMessages(boolean forceCallAPIRequest, HashMap<String, String> headers, MessagesListInput input) {
        outboxInterface = new BaseModelInterface<ResponseMessages>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                messagesListListener.onGetOutboxMessagesFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                messagesListListener.onGetOutboxMessagesSuccess(response);
            }
        };

        RequestMessages requestMessages = new RequestMessages(input.getExtendedProperties(),
                input.getMessageType(),  input.getRequestStartDate() , input.getRequestEndDate() ,
                input.getCurrentPage() , input.getNumberOfPages());

        Call<ResponseMessages> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getOutboxMessages(requestMessages);

        executeTask(input.getComponentTag(), call, outboxInterface, ResponseMessages.class);
    }
}
