/*
 * Holds the data for one transaction flow: header values (amount, currency, text), a list of
 * detail entries, a description, an image reference and a transaction id, plus message, progress,
 * operation and credential fields. It is Serializable, so the whole object can be written and
 * restored with Java serialization. Each static builder creates a fresh instance and fills only
 * the fields that belong to one kind of operation, leaving the rest at their defaults. Later state
 * is added through the setters. No method validates its input; every value is stored exactly as
 * given, null included.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow.objects;

import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-static field, so every element placed in detailsList or
 * requestedCredentials, and the List given to setMessages, must itself be serializable or writing
 * the object throws NotSerializableException.
 */
public class TransactionWorkflowObject implements Serializable {

    public static final String GENERIC_OPERATION_BUNDLE_OBJECT_TAG = "genericOperationBundleObject";
    /**
     * Fixed serialization version; data written with a different value fails to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2384229030207705217L;
    /**
     * Stored by reference: the builders and setDetailsList keep the caller's own list, so later
     * changes the caller makes to it show through here.
     */
    private ArrayList<Object> detailsList;
    private String headerAmount;
    private String headerText;
    private String headerCurrency;
    /**
     * Starts as an empty string, so the builders that never set it (change card payment options,
     * change credit limit, change password, security questions, QR code, and the six- and
     * five-argument overloads) leave "" rather than null; the builders that do set it pass the
     * value through unchanged, null included.
     */
    private String favoriteId = "";
    private String transactionDescription;
    private String detailImage;
    /**
     * Stays 0 in buildMobileTopupObject, buildPaymentTransactionWorkflowObject and
     * buildRequestQrCodeTransferObject, which set detailImage or no image at all.
     */
    private int imageResource;
    /**
     * No builder sets messages, progressStatusCode, operationId or requestedCredentials; they stay
     * null or 0 until their setters are called.
     */
    private List<String> messages;
    /**
     * Every builder sets this, either to a fixed literal or to a value the caller passes.
     */
    private int transactionId;
    private int progressStatusCode;
    private String operationId;
    private ArrayList<TransactionCredential> requestedCredentials;

    /**
     * Every field keeps its Java default (null or 0) except favoriteId, which starts as "".
     */
    public TransactionWorkflowObject() {
    }

    /**
     * Reads only the favorite id from the input, so cardCancellationInput must be non-null or
     * getFavoriteId throws NullPointerException; headerAmount, headerCurrency and headerText stay
     * null.
     */
    public static TransactionWorkflowObject buildCardCancellationObject(CardCancellationInput cardCancellationInput, ArrayList<Object> detailsList, String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setFavoriteId(cardCancellationInput.getFavoriteId());
        // The transaction id is fixed here; a caller can change it only by calling
        // setTransactionId on the returned object.
        transactionWorkflowObject.setTransactionId(172);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * cardId is stored in headerText, not in favoriteId; favoriteId stays "" and amount and
     * currency stay null.
     */
    public static TransactionWorkflowObject buildChangeCardPaymentOptionsObject(ArrayList<Object> detailsList, String transactionDescription, int imageResource, String cardId) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setHeaderText(cardId);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(29);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Example: an input with limit "500" and currency "USD" gives headerAmount "500",
     * headerCurrency "USD", headerText null and favoriteId "". The input must be non-null.
     */
    public static TransactionWorkflowObject buildChangeCreditLimitObject(ChangeCreditCardLimitInput changeCreditCardLimitInput, ArrayList<Object> detailsList, String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setHeaderAmount(changeCreditCardLimitInput.getLimit());
        transactionWorkflowObject.setHeaderCurrency(changeCreditCardLimitInput.getCurrency());
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(21);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Unlike buildChangeSecurityQuestionsObject, this sets headerText to the literal "-", so
     * objects from this builder never carry a null header text.
     */
    public static TransactionWorkflowObject buildChangePasswordObject(ArrayList<Object> detailsList, String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(2064);
        transactionWorkflowObject.setHeaderText("-");
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Sets no header field at all: amount, currency and text stay null and favoriteId stays "".
     */
    public static TransactionWorkflowObject buildChangeSecurityQuestionsObject(ArrayList<Object> detailsList, String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(2066);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * selectedMobilePhone is stored as favoriteId and the detailsImage string goes into
     * detailImage; transactionDescription stays null and imageResource stays 0. mobileTopUpInput
     * must be non-null.
     */
    public static TransactionWorkflowObject buildMobileTopupObject(MobileTopUpInput mobileTopUpInput, ArrayList<Object> detailsList, String selectedMobilePhone, String detailsImage) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(974);
        transactionWorkflowObject.setFavoriteId(selectedMobilePhone);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setHeaderAmount(mobileTopUpInput.getAmount());
        transactionWorkflowObject.setHeaderCurrency(mobileTopUpInput.getCurrency());
        transactionWorkflowObject.setDetailImage(detailsImage);
        return transactionWorkflowObject;
    }

    /**
     * Fills the same fields as the seven-argument buildTransactionWorkflowObject, except that the
     * last argument is a String stored in detailImage instead of an int image resource.
     */
    public static TransactionWorkflowObject buildPaymentTransactionWorkflowObject(int transactionId, String amount, String currency, ArrayList<Object> detailsList, String entityId, String transactionDescription, String detailImage) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setHeaderAmount(amount);
        transactionWorkflowObject.setHeaderCurrency(currency);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setFavoriteId(entityId);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setDetailImage(detailImage);
        return transactionWorkflowObject;
    }

    /**
     * The caller supplies the transaction id as qrCodeTransfer. Amount and currency come from
     * requestQrCodeGenerator, which must be non-null. Description, header text and both image
     * fields stay unset, and favoriteId stays "".
     */
    public static TransactionWorkflowObject buildRequestQrCodeTransferObject(RequestQrCodeGenerator requestQrCodeGenerator,
                                                                             ArrayList<Object> requestQRCodeObject,
                                                                             int qrCodeTransfer) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setHeaderAmount(requestQrCodeGenerator.getAmount());
        transactionWorkflowObject.setHeaderCurrency(requestQrCodeGenerator.getCurrency());
        transactionWorkflowObject.setDetailsList(requestQRCodeObject);
        transactionWorkflowObject.setTransactionId(qrCodeTransfer);
        return transactionWorkflowObject;
    }

    /**
     * Binds calls of the form (int, String, String, ArrayList, String, int); favoriteId stays ""
     * and headerText stays null.
     */
    public static TransactionWorkflowObject buildTransactionWorkflowObject(int transactionId,
                                                                           String amount,
                                                                           String currency,
                                                                           ArrayList<Object> detailsList,
                                                                           String transactionDescription,
                                                                           int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setHeaderAmount(amount);
        transactionWorkflowObject.setHeaderCurrency(currency);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Build Operation Workflow Bundle Object
     *
     * @param entityId stored as the favorite id of the workflow object
     */
    public static TransactionWorkflowObject buildTransactionWorkflowObject(int transactionId,
                                                                           String amount,
                                                                           String currency,
                                                                           ArrayList<Object> detailsList,
                                                                           String entityId,
                                                                           String transactionDescription,
                                                                           int imageResource) {
        // Differs from the six-argument overload only by entityId in fifth place. Because entityId
        // and transactionDescription are both Strings, swapping them still compiles and silently
        // stores each value in the other field.
        TransactionWorkflowObject workflowObject = new TransactionWorkflowObject();
        workflowObject.setTransactionId(transactionId);
        workflowObject.setHeaderAmount(amount);
        workflowObject.setHeaderCurrency(currency);
        workflowObject.setDetailsList(detailsList);
        workflowObject.setFavoriteId(entityId);
        workflowObject.setTransactionDescription(transactionDescription);
        workflowObject.setImageResource(imageResource);
        return workflowObject;
    }

    /**
     * Build Operation Workflow Bundle Object
     *
     * @param operationHeaderData stored as the header text of the workflow object
     */
    public static TransactionWorkflowObject buildTransactionWorkflowObject(int transactionId, String operationDescription, ArrayList<Object> detailsList, String operationHeaderData, int imageResource) {
        // Argument order differs from the other overloads: the description comes second and the
        // details list third. Amount, currency and favorite id are not set.
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setHeaderText(operationHeaderData);
        transactionWorkflowObject.setTransactionDescription(operationDescription);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    /**
     * Returns the stored list itself, or null if neither a builder nor the setter supplied one.
     */
    public ArrayList<Object> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<Object> detailsList) {
        this.detailsList = detailsList;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getHeaderAmount() {
        return headerAmount;
    }

    public void setHeaderAmount(String headerAmount) {
        this.headerAmount = headerAmount;
    }

    public String getHeaderCurrency() {
        return headerCurrency;
    }

    public void setHeaderCurrency(String headerCurrency) {
        this.headerCurrency = headerCurrency;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getProgressStatusCode() {
        return progressStatusCode;
    }

    public void setProgressStatusCode(int progressStatusCode) {
        this.progressStatusCode = progressStatusCode;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public ArrayList<TransactionCredential> getRequestedCredentials() {
        return requestedCredentials;
    }

    public void setRequestedCredentials(ArrayList<TransactionCredential> requestedCredentials) {
        this.requestedCredentials = requestedCredentials;
    }

    @Override
    public String toString() {
        // Concatenates every field, rendering the lists through their own toString. A null quoted
        // field prints as 'null'; for example, a change-password object prints headerText='-' and
        // favoriteId=''.
        return "TransactionWorkflowObject{" +
                "detailsList=" + detailsList +
                ", headerAmount='" + headerAmount + '\'' +
                ", headerText='" + headerText + '\'' +
                ", headerCurrency='" + headerCurrency + '\'' +
                ", favoriteId='" + favoriteId + '\'' +
                ", transactionDescription='" + transactionDescription + '\'' +
                ", detailImage='" + detailImage + '\'' +
                ", imageResource=" + imageResource +
                ", messages=" + messages +
                ", transactionId=" + transactionId +
                ", progressStatusCode=" + progressStatusCode +
                ", operationId='" + operationId + '\'' +
                ", requestedCredentials=" + requestedCredentials +
                '}';
    }
}
