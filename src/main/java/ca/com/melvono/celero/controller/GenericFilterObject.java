/*
 * Describes one filter input, such as a header, radio buttons, text fields, item lists, pickers or
 * a date, as a Serializable object. The int inputType chooses the kind, and each constructor fills
 * only the fields that kind uses. The rest keep their defaults: empty strings for startValue,
 * endValue and pickerLabel, empty lists, and null or zero for the others. Fields other than
 * filterDescription, color, category and inputType are package-private, so other code in the
 * controller package reads them directly.
 */
package ca.com.melvono.celero.controller;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.pvt.payments.bills.PayBillsInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if each non-null referenced object, such as the
 * PickerType, SelectionItem, PayeeObject and PayBillsInput values, is itself serializable.
 */
public class GenericFilterObject implements Serializable {

    /*SECTION => INPUT OPTIONS*/

    public String filterDescription;
    /**
     * Stays null unless a single-selection constructor sets it; the radio-button overload boxes
     * its int argument into it.
     */
    Integer selectedItemIndex = null;
    Integer[] selectedItemsIndexArray;

    public int color;

    public String category = null;

    public int inputType;

    String titleText;

    String firstOptionLabel;
    String secondOptionLabel;

    /**
     * The list constructors store the caller's lists by reference, replacing these empty defaults,
     * so later changes made by the caller are seen here, and a null argument leaves the field
     * null.
     */
    List<String> itemsNameList = new ArrayList<>();
    List<String> itemsIdList = new ArrayList<>();

    ArrayList<SelectionItem> pickerAdapterItemsNameList = new ArrayList<>();
    ArrayList<SelectionItem> pickerAdapterItemsIdList = new ArrayList<>();

    Date minDate;

    String startValue = "";
    String endValue = "";

    EbkPickerView.PickerType pickerType;
    String pickerLabel = "";
    Date date;
    String pickerDialogToolbarTitle;
    List<PayeeObject> mPayeesList;
    private PayBillsInput mPayBillsInput;

    //Constructor for the input Type Header
    public GenericFilterObject(int inputType, int color, String titleText) {
        // This constructor is told apart from the radio-button one by the type of its second
        // argument: an int color here, a String title there.
        this.inputType = inputType;
        this.color = color;
        this.titleText = titleText;
    }

    //Constructor for the input Type Radio Button
    public GenericFilterObject(int inputType, String titleText, String firstOptionLabel) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.firstOptionLabel = firstOptionLabel;
    }

    /**
     * Radio variant that also sets startValue; secondOptionLabel stays null.
     */
    public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String startValue) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.firstOptionLabel = firstOptionLabel;
        this.startValue = startValue;
    }

    //Constructor for the input Type MultipleRadioButtons
    public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String secondOptionLabel, int selectedItemIndex) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.firstOptionLabel = firstOptionLabel;
        this.secondOptionLabel = secondOptionLabel;
        this.selectedItemIndex = selectedItemIndex;
    }

    //Constructors for the input Type TextInput
    public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String secondOptionLabel, String startValue, String endValue) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.firstOptionLabel = firstOptionLabel;
        this.secondOptionLabel = secondOptionLabel;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String secondOptionLabel, String startValue, String endValue, Date minDate) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.firstOptionLabel = firstOptionLabel;
        this.secondOptionLabel = secondOptionLabel;
        this.startValue = startValue;
        this.endValue = endValue;
        this.minDate = minDate;
    }

    //Constructors for the input Type SelectAllItemsList
    public GenericFilterObject(int inputType, String titleText, List<PayeeObject> mPayeesList, PayBillsInput mPayBillsInput) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.mPayeesList = mPayeesList;
        this.mPayBillsInput = mPayBillsInput;
    }

    //Constructors for the input Type OnlyOneItemList
    public GenericFilterObject(int inputType, String titleText, List<String> itemsNameList, List<String> itemsIdList, Integer selectedItemIndex) {
        // This and the next constructor differ only in the last argument, Integer versus
        // Integer[]; a bare null literal there matches both and does not compile, so callers must
        // pass a typed null.
        this.inputType = inputType;
        this.titleText = titleText;
        this.itemsNameList = itemsNameList;
        this.itemsIdList = itemsIdList;
        this.selectedItemIndex = selectedItemIndex;
    }

    //Constructors for the input Type MultipleItemsList
    public GenericFilterObject(int inputType, String titleText, List<String> itemsNameList, List<String> itemsIdList, Integer[] selectedItemsIndexArray) {
        this.inputType = inputType;
        this.titleText = titleText;
        this.itemsNameList = itemsNameList;
        this.itemsIdList = itemsIdList;
        // The array is kept only when both it and the name list are non-null; otherwise
        // selectedItemsIndexArray stays null.
        if (selectedItemsIndexArray != null && itemsNameList != null) {
            this.selectedItemsIndexArray = selectedItemsIndexArray;
        }
    }

    //Constructors for the input Types PICKER(with SELECTION ITEM list) and TIME
    public GenericFilterObject(String titleText, String startValue, EbkPickerView.PickerType pickerType, int inputType, String pickerLabel, ArrayList<SelectionItem> pickerAdapterItemsNameList, ArrayList<SelectionItem> pickerAdapterItemsIdList) {
        // Picker constructors put the title first and inputType fourth, unlike the other
        // overloads.
        this.inputType = inputType;
        this.titleText = titleText;
        this.startValue = startValue;
        this.pickerType = pickerType;
        this.pickerLabel = pickerLabel;
        this.pickerAdapterItemsNameList = pickerAdapterItemsNameList;
        this.pickerAdapterItemsIdList = pickerAdapterItemsIdList;
    }

    //Constructor for the InputType DATE
    public GenericFilterObject(String titleText, String startValue, EbkPickerView.PickerType pickerType, int inputType, String pickerLabel, Date date) {
        // Differs from the picker overload by taking a single Date instead of the two
        // SelectionItem lists.
        this.inputType = inputType;
        this.titleText = titleText;
        this.startValue = startValue;
        this.pickerType = pickerType;
        this.pickerLabel = pickerLabel;
        this.date = date;
    }

    /**
     * mPayBillsInput is the only field reached through accessors, since it is private, unlike the
     * package-private rest.
     */
    public PayBillsInput getmPayBillsInput() {
        return mPayBillsInput;
    }

    public void setmPayBillsInput(PayBillsInput mPayBillsInput) {
        this.mPayBillsInput = mPayBillsInput;
    }

}
