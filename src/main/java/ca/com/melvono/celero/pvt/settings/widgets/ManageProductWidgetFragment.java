/*
 * Drives a form that adds a new product widget or edits or deletes an existing one. If the
 * arguments bundle holds a PreLoginWidgets under WIDGET_OBJECT, the screen edits that widget (save
 * and delete buttons). Otherwise it creates a widget (add button), building an
 * InputPreLoginWidgets in changedWidget. onCreateView fills the pickers and asks productsPresenter
 * for products, and onGetProductsSuccess later fills the product picker and sets selectedProduct.
 * Insert, modify and delete requests go through manageWidgetsPresenter tagged with COMPONENT_TAG;
 * the success callbacks return the parent manager to its first page, and the failure callbacks
 * show the error message. When a parent fragment exists, onCreate replaces this fragment's
 * arguments with the parent's bundle, so the widget read in onCreateView comes from that bundle.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ManageWidgetInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.features.views.widgets.ManageWidgetsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

public class ManageProductWidgetFragment extends NewBaseFragment implements ManageWidgetsView, ProductsView
{
	/**
	 * Key for the widget to edit; a missing or null value under this key puts the screen in add
	 * mode.
	 */
	public static final String WIDGET_OBJECT = "WIDGET_OBJECT";
	
	@InjectPresenter
	ManageWidgetsPresenter manageWidgetsPresenter;
	
	@InjectPresenter
	ProductsPresenter productsPresenter;
	
	/**
	 * Set in onCreate from the parent fragment; onResume and onInsertWidgetSuccess use it without
	 * a null check, so the screen expects to be hosted inside a WidgetsSettingsManagerFragment.
	 */
	WidgetsSettingsManagerFragment managerFragment;
	
	private CeleroEditText nameCetv;
	
	private CeleroPickerView productChooserPicker;
	
	private CeleroPickerView widgetVisibilityPicker;
	
	private View widgetAddButton;
	
	private EbkButton widgetSaveButton;
	
	private EbkButton widgetDeleteButton;
	
	private SuperRelativeLayout rootView;

	/**
	 * Tags every products and widgets request this fragment sends; it is the identity hash of the
	 * Class object, so every instance shares it within one process.
	 */
	private static final Integer COMPONENT_TAG = ManageProductWidgetFragment.class.hashCode();
	
	/**
	 * Non-null only in edit mode; validateFields and modifyWidget write the form values back into
	 * it before it is sent.
	 */
	private PreLoginWidgets originalWidget;
	
	/**
	 * Non-null only in add mode, so validateFields tests it against null to choose which object
	 * receives the name and percentage flag.
	 */
	private InputPreLoginWidgets changedWidget;
	
	/**
	 * Row positions in the visibility picker, which must match the order of
	 * R.array.widgets_visibility.
	 */
	private static final int VISIBILITY_BOTH = 0;
	private static final int VISIBILITY_PRE_LOGIN = 1;
	private static final int VISIBILITY_SYSTEM = 2;
	
	/**
	 * Row positions in the type picker, which must match the order of R.array.widget_manage_types.
	 */
	private static final int TYPE_BALANCE = 0;
	private static final int TYPE_PERCENTAGE = 1;
	/**
	 * Enforced by an input filter, while the validator rejects an empty name, so a valid name has
	 * 1 to 40 characters.
	 */
	private static final int WIDGET_NAME_MAX_LENGTH = 40;
	
	private ArrayList<SelectionItem> widgetVisibilityList;
	private ArrayList<SelectionItem> widgetTypesList;
	private CeleroPickerView widgetTypesPicker;
	private CeleroAmountEditText percentageValueCetv;
	
	private ManageWidgetInterface manageWidgetInterface;
	
	/**
	 * The ManageWidgetInterface is kept only in a field, while the widget travels in the arguments
	 * bundle.
	 */
	public static ManageProductWidgetFragment newInstance(PreLoginWidgets widget, ManageWidgetInterface manageWidgetInterface){
		Bundle bundle = new Bundle();
		bundle.putSerializable(WIDGET_OBJECT, widget);
		
		ManageProductWidgetFragment fragment = new ManageProductWidgetFragment();
		fragment.manageWidgetInterface = manageWidgetInterface;
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the parent is any other fragment type; with no parent, the
		// arguments from newInstance are kept.
		managerFragment = (WidgetsSettingsManagerFragment) getParentFragment();
		if(managerFragment != null){
			Bundle bundle = managerFragment.getArguments();
			if(bundle == null)
				bundle = new Bundle();
			
			setArguments(bundle);
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Kept as a field so showLoading and hideLoading can toggle its loading view.
		rootView = (SuperRelativeLayout)inflater.inflate(R.layout.widget_manage_fragment, container, false);
		Log.d("MANAGEWIDGETS", "ENTROU !!!!");
		// Tapping the background hides the keyboard.
		rootView.findViewById(R.id.widget_manage_rl).setOnClickListener((view) -> {

			hideKeyboard();

		});
		
		widgetAddButton = rootView.findViewById(R.id.widgets_settings_add_button);
		
		widgetDeleteButton = rootView.findViewById(R.id.widgets_settings_delete_button);
		
		widgetSaveButton = rootView.findViewById(R.id.widgets_settings_save_button);
		
		nameCetv = rootView.findViewById(R.id.widget_manage_name_cetv);
		// A length greater than 0 means the name cannot be empty; the upper bound comes from the
		// length filter below.
		LengthValidationConstraint lengthValidationConstraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);
		ArrayList<Constraint> nameConstraints = new ArrayList<>();
		nameConstraints.add(lengthValidationConstraint);
		nameCetv.setGenericValidator(new ConstraintValidator(nameConstraints));
		nameCetv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(WIDGET_NAME_MAX_LENGTH) });
		
		percentageValueCetv = rootView.findViewById(R.id.widget_manage_percentage_value_cetv);
		percentageValueCetv.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(percentageValueCetv));
		
		productChooserPicker = rootView.findViewById(R.id.account_chooser);
		productChooserPicker.setBoxBackground(ContextCompat.getColor(getContext(), R.color.transparent));
		// Recomputes selectedProduct whenever the picked product changes; it becomes null if
		// nothing is picked.
		productChooserPicker.setPickerLabelChangeListener(() -> selectedProduct = getSelectedProduct());
		
		widgetVisibilityPicker = rootView.findViewById(R.id.manage_visibility);
		widgetVisibilityPicker.setBoxBackground(ContextCompat.getColor(getContext(), R.color.transparent));
		widgetVisibilityList = new ArrayList<>();
		for (String value : getResources().getStringArray(R.array.widgets_visibility)) {
			widgetVisibilityList.add(new SelectionItem(value));
		}
		widgetVisibilityPicker.setListItems(widgetVisibilityList);
		
		widgetTypesPicker = rootView.findViewById(R.id.manage_type);
		String[] widgetTypesArray = getResources().getStringArray(R.array.widget_manage_types);
		widgetTypesList = new ArrayList<>();
		for(String value : widgetTypesArray){
			widgetTypesList.add(new SelectionItem(value));
		}
		widgetTypesPicker.setListItems(widgetTypesList);
		widgetTypesPicker.setBoxBackground(ContextCompat.getColor(getContext(), R.color.transparent));
		widgetTypesPicker.refreshUI();
		// Shows the percentage field only while the percentage type is picked; with no selection,
		// the field keeps its current visibility.
		widgetTypesPicker.setPickerLabelChangeListener(() -> {
			if(!widgetTypesPicker.getSelectedPositions().isEmpty()){
				if(widgetTypesPicker.getSelectedPositions().get(0) == TYPE_PERCENTAGE)
					percentageValueCetv.setVisibility(View.VISIBLE);
				else
					percentageValueCetv.setVisibility(View.GONE);
			}
		});
		
		Bundle args = getArguments();
		originalWidget = (PreLoginWidgets) args.getSerializable(WIDGET_OBJECT);
		
		if(originalWidget != null)
		{
			nameCetv.setText(originalWidget.getName());
			selectTypeOptionPicker();
			widgetSaveButton.setVisibility(View.VISIBLE);
			widgetDeleteButton.setVisibility(View.VISIBLE);
			widgetAddButton.setVisibility(View.GONE);
			
			widgetDeleteButton.setOnClickListener((view) ->
			{
				clearFocus();
				deleteWidget();
			});
			
			widgetSaveButton.setOnClickListener((view) ->
			{
				
				// Only the percentage amount is checked here; modifyWidget runs the full
				// validateFields afterwards.
				if(checkValidAmount())
				{
					clearFocus();
					modifyWidget();
				}
			});
		}
		else
		{
			widgetSaveButton.setVisibility(View.GONE);
			widgetDeleteButton.setVisibility(View.GONE);
			widgetAddButton.setVisibility(View.VISIBLE);
			widgetAddButton.setOnClickListener((view) ->
			{
				clearFocus();
				// In add mode, every field is validated before insertWidget reads selectedProduct
				// and changedWidget.
				if(validateFields())
					insertWidget();
				else
					showDialogTopErrorMessage(getResources().getString(R.string.widgets_add_top_error_message));
			});
			changedWidget = new InputPreLoginWidgets();
		}
		
		// Runs in both modes; in add mode it selects "both", because the flags start as true.
		selectVisibilityOptionPicker();
		// The product list arrives asynchronously in onGetProductsSuccess, so the product picker
		// stays empty until then.
		getCurrentAccountsCreditCards();
		
		return rootView;
	}
	
	/**
	 * Called only in edit mode and reads originalWidget.getWidgetAccount() without a null check.
	 * Locale.CANADA formats with a dot, so a stored value of 12.5 shows as "12.50" and the type
	 * picker moves to the percentage row.
	 */
	private void selectTypeOptionPicker(){
		if(originalWidget.getWidgetAccount().getPercentage()){
			percentageValueCetv.setText(String.format(Locale.CANADA, "%.02f", originalWidget.getWidgetAccount().getValueForPercentage().floatValue()));
			widgetTypesPicker.selectOption(TYPE_PERCENTAGE);
		}
		else
			widgetTypesPicker.selectOption(TYPE_BALANCE);
		
		widgetTypesPicker.refreshUI();
	}
	
	/**
	 * Null flags count as false. Pre-login only selects VISIBILITY_PRE_LOGIN and system only
	 * selects VISIBILITY_SYSTEM; both true or both false fall through to VISIBILITY_BOTH. In edit
	 * mode, two null flags therefore show as "both".
	 */
	private void selectVisibilityOptionPicker(){
		boolean visiblePreLogin = true;
		boolean visibleSystemWidget = true;
		if(originalWidget != null)
		{
			visiblePreLogin = originalWidget.getVisibleInPreLogin() != null ? originalWidget.getVisibleInPreLogin() : false;
			visibleSystemWidget = originalWidget.getVisibleInSystemWidget() != null ? originalWidget.getVisibleInSystemWidget() : false;
		}
		
		if(visiblePreLogin && !visibleSystemWidget)
			widgetVisibilityPicker.selectOption(VISIBILITY_PRE_LOGIN);
		else if(!visiblePreLogin && visibleSystemWidget)
			widgetVisibilityPicker.selectOption(VISIBILITY_SYSTEM);
		else
			widgetVisibilityPicker.selectOption(VISIBILITY_BOTH);
		
		widgetVisibilityPicker.refreshUI();
	}
	
	/**
	 * Also copies the name and the percentage flag into changedWidget (add mode) or originalWidget
	 * (edit mode), even when it returns false. An empty type selection shows an error and
	 * makes the result false. An invalid percentage returns false at once.
	 */
	private boolean validateFields()
	{
		nameCetv.hideErrorMessage();
		percentageValueCetv.hideErrorMessage();
		boolean valid = true;
		if(nameCetv.validateText())
		{
			if(changedWidget == null)
				originalWidget.setName(nameCetv.getText());
			else
				changedWidget.setName(nameCetv.getText());
		}
		else
		{
			valid = false;
			nameCetv.showErrorMessage();
		}
		
		// Only marks the form invalid; the chosen product itself is read from selectedProduct
		// later.
		if(!MobileViewUtils.validatePicker(productChooserPicker)){
			valid = false;
		}
		
		if(widgetTypesPicker.getSelectedPositions().isEmpty()){
			if(changedWidget != null)
				changedWidget.setPercentage(false);
			else
				originalWidget.getWidgetAccount().setPercentage(false);

			widgetTypesPicker.showError();
			valid = false;
		}
		else if(widgetTypesPicker.getSelectedPositions().get(0) == TYPE_PERCENTAGE)
		{
			if(changedWidget != null)
				changedWidget.setPercentage(true);
			else
				originalWidget.getWidgetAccount().setPercentage(true);

			if(!MobileViewUtils.validateAmountEditText(percentageValueCetv))
				return false;
		}
		else
		{
			if(changedWidget != null)
				changedWidget.setPercentage(false);
			else
				originalWidget.getWidgetAccount().setPercentage(false);
		}

		return valid;
	}

	/**
	 * Returns true while the percentage field is hidden (balance type); otherwise the amount field
	 * must pass validation.
	 */
	private boolean checkValidAmount()
	{
		return (percentageValueCetv.getVisibility() != View.VISIBLE || MobileViewUtils.validateAmountEditText(percentageValueCetv));
	}
	
	/**
	 * Only hides the soft keyboard for the focused view; when no view has focus it does nothing.
	 */
	private void clearFocus()
	{
		View clearFocusView = getActivity().getCurrentFocus();
		if (clearFocusView != null)
		{
			
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
			
			imm.hideSoftInputFromWindow(clearFocusView.getWindowToken(), 0);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Set in onResume, so the back icon and the title (add or edit) are applied again each
		// time the screen returns to the front.
		setCustomNavigationIconClickListener((view) -> managerFragment.previousPage());
		managerFragment.setCustomTitle(getResources().getString((originalWidget == null) ? R.string.settings_private_widget_add_accounts : R.string.settings_private_widget_pre_login_edit));
	}
	
	/**
	 * Nothing is sent unless the user confirms. The delete request carries a one-element list
	 * built from originalWidget.
	 */
	private void deleteWidget()
	{
		CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
		
		dialogBuilder.setMessage(getResources().getString(R.string.dialog_account_balance_widget_confirm_delete));
		dialogBuilder.setPositiveButtonText(getResources().getString(R.string.general_delete));
		dialogBuilder.setNegativeButtonText(getResources().getString(R.string.general_no));
		
		dialogBuilder.setPositiveListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//Do delete widget calls
				List<InputPreLoginWidgets> list = new ArrayList<>();
				list.add(new InputPreLoginWidgets(originalWidget));
				
				ModifyDeleteWidgetsInput input = new ModifyDeleteWidgetsInput(COMPONENT_TAG, null, list);
				manageWidgetsPresenter.deleteWidgets(input);
			}
		});
		
		dialogBuilder.build().show(getFragmentManager(), "ACUCustomDialog");
	}
	
	private void modifyWidget()
	{
		// validateFields has already copied the name and percentage flag into originalWidget; the
		// lines below overwrite them along with the product and visibility.
		if(validateFields())
		{
			
			originalWidget.setName(nameCetv.getText());
			originalWidget.setVisibleInSystemWidget(true);
			// Depends on selectedProduct having been set by the picker listener or
			// formatProductSpinner.
			originalWidget.setType(manageWidgetsPresenter.getProductType(selectedProduct.getType()));
			originalWidget.getWidgetAccount().setAccountNumber(selectedProduct.getDisplayNumber());
			
			// With no visibility selected, the edit path sends pre-login off and system on,
			// whereas insertWidget turns both on.
			if(!widgetVisibilityPicker.getSelectedPositions().isEmpty())
			{
				if(widgetVisibilityPicker.getSelectedPositions().get(0) == VISIBILITY_BOTH)
				{
					originalWidget.setVisibleInPreLogin(true);
					originalWidget.setVisibleInSystemWidget(true);
				}
				else if(widgetVisibilityPicker.getSelectedPositions().get(0) == VISIBILITY_PRE_LOGIN)
				{
					originalWidget.setVisibleInPreLogin(true);
					originalWidget.setVisibleInSystemWidget(false);
				}
				else
				{
					originalWidget.setVisibleInPreLogin(false);
					originalWidget.setVisibleInSystemWidget(true);
				}
			}
			else
			{
				originalWidget.setVisibleInPreLogin(false);
				originalWidget.setVisibleInSystemWidget(true);
			}

			if(widgetTypesPicker.getSelectedPositions().isEmpty() || widgetTypesPicker.getSelectedPositions().get(0) != TYPE_PERCENTAGE){
				originalWidget.getWidgetAccount().setPercentage(false);
			}else{
				originalWidget.getWidgetAccount().setPercentage(true);
				// Parses the raw text of the amount field, so text "12.50" is stored as 12.5.
				originalWidget.getWidgetAccount().setValueForPercentage(Double.parseDouble(percentageValueCetv.getText()));
			}

			List<InputPreLoginWidgets> widgetsModifiedList = new ArrayList<>();
			// The modify request carries every widget in the shared adapter, not just this one.
			// For example, adapter ids [A, B, C] while editing B are sent as [A, edited B, C]. If
			// no id matches, the list goes out without the edit.
			List<PreLoginWidgets> productList = WidgetsSettingsFragment.productsAdapter.getItems();

			for(PreLoginWidgets widgets : productList)
				widgetsModifiedList.add(new InputPreLoginWidgets(widgets));
			
			for(int i = 0; i < widgetsModifiedList.size(); i++)
				if(originalWidget.getId().equals(widgetsModifiedList.get(i).getId()))
					widgetsModifiedList.set(i, new InputPreLoginWidgets(originalWidget));
			
			ModifyDeleteWidgetsInput input = new ModifyDeleteWidgetsInput(COMPONENT_TAG, null, widgetsModifiedList);
			manageWidgetsPresenter.modifyWidgets(input);
		}
		else
		{
			showDialogTopErrorMessage(getResources().getString(R.string.settings_private_widget_error_popup));
		}
	}
	
	private void insertWidget()
	{
		// Relies on validateFields having already set the name and percentage flag on
		// changedWidget.
		changedWidget.setType(manageWidgetsPresenter.getProductType(selectedProduct.getType()));
		changedWidget.setAccountNumber(selectedProduct.getDisplayNumber());
		setWidgetVisibility();
		// The percentage value is copied whenever the amount field validates, whatever type is
		// picked.
		if(MobileViewUtils.validateAmountEditText(percentageValueCetv))
			changedWidget.setValueForPercentage(Double.parseDouble(percentageValueCetv.getText()));

		InsertModifyDeleteSingleWidgetInput input = new InsertModifyDeleteSingleWidgetInput(COMPONENT_TAG, null, changedWidget);
		manageWidgetsPresenter.insertWidgets(input);
	}
	
	/**
	 * Defaults to visible in both places when nothing is selected or the position is not one of
	 * the three constants.
	 */
	private void setWidgetVisibility()
	{
		boolean isVisibleInSystem = true;
		boolean isVisibleInPreLogin = true;
		if(!CollectionUtils.isEmpty(widgetVisibilityPicker.getSelectedPositions()))
		{
			switch((int) widgetVisibilityPicker.getSelectedPositions().get(0))
			{
				case VISIBILITY_BOTH:
					isVisibleInPreLogin = true;
					isVisibleInSystem = true;
					break;
				case VISIBILITY_PRE_LOGIN:
					isVisibleInPreLogin = true;
					isVisibleInSystem = false;
					break;
				case VISIBILITY_SYSTEM:
					isVisibleInPreLogin = false;
					isVisibleInSystem = true;
					break;
			}
		}
		changedWidget.setVisibleInPreLogin(isVisibleInPreLogin);
		changedWidget.setVisibleInSystemWidget(isVisibleInSystem);
	}
	
	/**
	 * Its order matches the product picker rows, which lets a selected position index straight
	 * into it.
	 */
	private List<CustomerProduct> customerProductList;
	
	/**
	 * Requests products filtered by one category code and one type code; the list comes back in
	 * onGetProductsSuccess or onGetProductsFailed.
	 */
	private void getCurrentAccountsCreditCards()
	{
		ArrayList<Integer> categoryList = new ArrayList<>();
		categoryList.add(18);
		ArrayList<Integer> typeList = new ArrayList<>();
		typeList.add(1);

		ProductsInput input = new ProductsInput(COMPONENT_TAG, null, categoryList, typeList, true, 0);
		productsPresenter.getProducts(input);
	}
	
	/**
	 * Each row reads "name - number". In edit mode, the row whose display number equals the
	 * widget's stored account number is checked. For example, if the stored account matches the
	 * third product, row 2 is checked and the picker is refreshed. selectedProduct is then taken
	 * from the picker's selection.
	 */
	private void formatProductSpinner()
	{
		ArrayList<SelectionItem> productList = new ArrayList<>();
		
		for(CustomerProduct product : customerProductList)
			productList.add(new SelectionItem(product.getName() + " - " + product.getNumber()));
		
		productChooserPicker.setListItems(productList); 
		productChooserPicker.refreshUI();

		if(originalWidget != null){
			for(int i = 0; i < customerProductList.size(); i++)
			{
				if(customerProductList.get(i).getDisplayNumber().equals(originalWidget.getWidgetAccount().getAccountNumber()))
				{
					productList.get(i).isChecked = true;
					productChooserPicker.setListItems(productList);
					productChooserPicker.refreshUI();
				}
			}
		}
		
		selectedProduct = getSelectedProduct();
	}
	
	private CustomerProduct selectedProduct;
	/**
	 * Returns null when no row is selected; otherwise the first selected position indexes
	 * customerProductList.
	 */
	private CustomerProduct getSelectedProduct(){
		if(productChooserPicker.getSelectedPositions().isEmpty())
			return null;
		return customerProductList.get(productChooserPicker.getSelectedPositions().get(0));
	}

	@Override
	public void onDeleteWidgetSuccess(ResponsePreLoginWidgets response)
	{
		goBack();
	}

	/**
	 * Skips navigation when there is no parent manager; onInsertWidgetSuccess calls the manager
	 * directly instead.
	 */
	private void goBack()
	{
		if(managerFragment != null)
			managerFragment.goToFirstPage();
	}

	@Override
	public void onDeleteWidgetFailed(String errorMessage, ErrorObj errorObj)
	{
		showDialogTopErrorMessage(errorMessage);
	}
	
	@Override
	public void onInsertWidgetSuccess(ResponsePreLoginWidgets response)
	{
		managerFragment.goToFirstPage();
	}
	
	@Override
	public void onInsertWidgetFailed(String errorMessage, ErrorObj errorObj)
	{
		showDialogTopErrorMessage(errorMessage);
	}
	
	@Override
	public void onModifyWidgetSuccess(ResponsePreLoginWidgets response)
	{
		goBack();
	}
	
	@Override
	public void onModifyWidgetFailed(String errorMessage, ErrorObj errorObj)
	{
		showDialogTopErrorMessage(errorMessage);
	}
	
	@Override
	public void onGetProductsSuccess(ResponseCustomerProducts response)
	{
		// A null response or result, or an empty product list, leaves the picker and
		// selectedProduct unchanged.
		if(response != null && response.getResult() != null)
		{
			customerProductList = response.getResult().getListCustomerProducts();
			
			if(customerProductList != null && !customerProductList.isEmpty())
				formatProductSpinner();
		}
	}
	
	@Override
	public void onGetProductsFailed(String errorMessage, ErrorObj errorObj)
	{
		showDialogTopErrorMessage(errorMessage);
	}
	
	@Override
	public void showLoading()
	{
		rootView.showLoadingView();
	}
	
	@Override
	public void hideLoading()
	{
		rootView.hideLoadingView();
	}

	/*
	 * Do nothing
	 * */
	
	@Override
	public void onGetWidgetsFailed(String errorMessage, ErrorObj errorObj)
	{
	
	}

	@Override
	public void onStoredWidgetsInDatabaseResult(Boolean result)
	{
	
	}

	@Override
	public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result)
	{
	
	}

	@Override
	public void setWidgetsEnabledResult(boolean result)
	{
	
	}

	@Override
	public void areProductsWidgetsEnabled(boolean enabled)
	{
	
	}

	@Override
	public void areFavouritesWidgetsEnabled(boolean enabled)
	{
	
	}
}
