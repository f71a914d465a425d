/*
 * Shows the destination account for a funds transfer as a single tappable row and reports the
 * chosen product to a listener that implements BeneficiaryAccountChooserInterface. Factory
 * arguments are read in onCreate, then onCreateView works out the starting selection and draws the
 * row through setProductList and populateView. Taps open ProductChooserDialog with this fragment
 * as the callback target, and populateWithAccountNumber moves the selection to a display number.
 * productIndex and customerProducts are shared by these methods and must agree, with -1 meaning
 * that nothing is selected.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.productChooser.ProductChooserDialog;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryProductChooserFragment extends NewBaseFragment implements View.OnClickListener, ProductListItemPositionInterface {
  public final static String PRODUCT_TITLE = "PRODUCT_TITLE";
  public final static String PRODUCT_NUMBER = "PRODUCT_NUMBER";
  public final static String PRODUCTS_LIST = "PRODUCTS_LIST";
  public static final String DESTINATION_MAJOR_TYPES = "DESTINATION_MAJOR_TYPES";

  protected SuperRelativeLayout fragmentView;
  protected ViewGroup productChooserLl;
  protected TextView chooserTitle;
  /**
   * Working copy of the products that productIndex points into; it is replaced whenever
   * populateWithAccountNumber gets a new list, while listProducts keeps the list from the
   * arguments.
   */
  protected ArrayList<CustomerProduct> customerProducts;
  protected String productDisplayNumber;
  /**
   * Index into customerProducts of the selected product, or -1 for none, in which case the row
   * shows the chooser title.
   */
  protected int productIndex = -1;
  private ArrayList<CustomerProduct> listProducts;
  private ArrayList<String> destinationMajorTypes;
  private String productChooserTitle;
  private String productAccountNumber;
  private String selectedProductTitle;
  private BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface;

  private static final String TAG = BeneficiaryProductChooserFragment.class.getSimpleName();

  public BeneficiaryProductChooserFragment() {
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param defaultProductNumber - Optional: Default product selected
   * @return A new instance of this fragment.
   */
  public static BeneficiaryProductChooserFragment newInstance(String productTitle, String defaultProductNumber, ArrayList<CustomerProduct> products, ArrayList<String> destinationMajorTypes) {
    // Relies on the other overload having already called setArguments, so getArguments() is not
    // null here.
    BeneficiaryProductChooserFragment productChooser = BeneficiaryProductChooserFragment.newInstance(defaultProductNumber, products, destinationMajorTypes);
    productChooser.getArguments().putString(PRODUCT_TITLE, productTitle);
    return productChooser;
  }

  public static BeneficiaryProductChooserFragment newInstance(String defaultProductNumber, ArrayList<CustomerProduct> products, ArrayList<String> destinationMajorTypes) {
    BeneficiaryProductChooserFragment productChooser = new BeneficiaryProductChooserFragment();
    Bundle args = new Bundle();
    args.putString(PRODUCT_NUMBER, defaultProductNumber);
    args.putSerializable(PRODUCTS_LIST, products);
    args.putSerializable(DESTINATION_MAJOR_TYPES, destinationMajorTypes);
    productChooser.setArguments(args);
    return productChooser;
  }

  /**
   * Sets initial product values
   */
  private void setProductList() {
    if (productIndex != -1) {
      if (this.customerProducts.get(this.productIndex) != null) {
        CustomerProduct product = this.customerProducts.get(this.productIndex);
        populateView(productChooserLl, product.getName(), product.getDisplayNumber());
        this.onProductSelected(this.customerProducts.get(this.productIndex));
      }
    } else {
      populateView(productChooserLl, null, null);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Looked up on every attach, so a new host fragment replaces the previous listener: the new
    // shell's page, else the legacy workflow's page in the content frame.
    Fragment host = ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    // The cast fails with ClassCastException if the content_frame fragment doesn't implement the
    // interface; a null result only leaves the listener unset.
    beneficiaryAccountChooserInterface = (BeneficiaryAccountChooserInterface) (host instanceof BeneficiaryAccountChooserInterface ? host : ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.content_frame));
  }

  @Override
  public void onClick(View v) {
    List<Integer> majorTypes = new ArrayList<Integer>();
    majorTypes.add(18);
    // productChooserTitle is set in onResume, so it is null if the row is tapped before the first
    // resume.
    ProductChooserDialog.showListProduct(customerProducts, productIndex, this, productChooserTitle, destinationMajorTypes, productAccountNumber, false).show(getChildFragmentManager(), TAG);
    fragmentView.requestFocus();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() == null)
      return;

    // The optional title is kept separately from the product name; populateWithAccountNumber uses
    // it in place of the name once a match is found.
    this.selectedProductTitle = getArguments().containsKey(PRODUCT_TITLE) ? getArguments().getString(PRODUCT_TITLE) : null;
    if (getArguments().containsKey(PRODUCT_NUMBER))
      this.productDisplayNumber = getArguments().getString(PRODUCT_NUMBER);

    if (getArguments().containsKey(PRODUCTS_LIST))
      this.listProducts = (ArrayList<CustomerProduct>) getArguments().getSerializable(PRODUCTS_LIST);

    if (getArguments().containsKey(DESTINATION_MAJOR_TYPES))
      this.destinationMajorTypes = (ArrayList<String>) getArguments().getSerializable(DESTINATION_MAJOR_TYPES);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_beneficiary_account_chooser, container, false);
    fragmentView.hideLoadingView();
    fragmentView.setFocusableInTouchMode(true);
    fragmentView.setFocusable(true);

    productChooserLl = fragmentView.findViewById(R.id.product_chooser_ll);

    if (CollectionUtils.isNotEmpty(listProducts)) {
      // Set initial account selected
      if (StringUtils.isNotBlank(productDisplayNumber)) {
        // Matching here ignores case, while populateWithAccountNumber uses an exact equals. With
        // numbers ["111", "222"] and a default of "222", productIndex becomes 1.
        for (int i = 0; i < listProducts.size(); i++) {
          if (this.productDisplayNumber.equalsIgnoreCase(listProducts.get(i).getDisplayNumber())) {
            productIndex = i;
            break;
          }
        }
      }

      // Copied after the index is found, so productIndex refers to the same order as listProducts.
      this.customerProducts = new ArrayList<>(listProducts);

      // Populate product chooser
      setProductList();

      // A single product is selected straight away, so the user never has to open the dialog.
      if (listProducts.size() == 1)
        onItemClickedAccountNumber(listProducts.get(0).getDisplayNumber());
    }
    return fragmentView;
  }

  @Override
  public void onItemClicked(int position) {
  }

  @Override
  public void onItemClickedAccountNumber(String accountNumber) {

    productAccountNumber = accountNumber;
    populateWithAccountNumber(accountNumber, null);
  }

  /**
   * Triggers a callback when a product is selected in the Product chooser
   * Fully overrideable to trigger actions and functions inside and after selecting a product
   */
  protected void onProductSelected(Object object) {
    // Any exception thrown by the listener is logged and swallowed, so drawing the view goes on.
    try {
      if (beneficiaryAccountChooserInterface != null)
        beneficiaryAccountChooserInterface.onBeneficiaryAccountSelected(object);
    } catch (Exception e) {
      Logger.t(TAG).d("Error casting beneficiary account chooser interface");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    productChooserTitle = getResources().getString(R.string.transactions_select_destination_account);
  }

  /**
   * Adds product data to the chooser view; shows the chooser title when no product data is given
   *
   * @param containerView       View to be updated
   * @param productDisplayName  Product display name
   * @param productDisplayNo    Product display number
   */
  public void populateView(ViewGroup containerView, String productDisplayName, String productDisplayNo) {
    // The row is rebuilt from scratch each time, so calling this again replaces the previous child
    // instead of stacking one more.
    containerView.removeAllViews();
    containerView.invalidate();

    containerView.setOnClickListener(this);

    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(R.layout.include_fragment_beneficiary_account_chooser_child, containerView, false);
    TextView productTypeTV = view.findViewById(R.id.product_name);
    if(productDisplayName != null)
      productTypeTV.setText(productDisplayName);
    else
      productTypeTV.setVisibility(View.GONE);

    TextView productDisplayNumberTV = view.findViewById(R.id.product_number);
    if(productDisplayNo != null)
      productDisplayNumberTV.setText(productDisplayNo);
    else
      productDisplayNumberTV.setVisibility(View.GONE);

    // chooserTitle is only looked up when neither value is given, so setError does nothing until
    // the empty state has been drawn once.
    if(productDisplayName == null && productDisplayNo == null) {
      chooserTitle = view.findViewById(R.id.chooser_title);
      chooserTitle.setVisibility(View.VISIBLE);
    }
    ImageView arrowIconImageView = view.findViewById(R.id.expand_icon);

    // The expand arrow is visible only when there is something to choose from; INVISIBLE keeps its
    // space in the layout.
    if (CollectionUtils.isNotEmpty(customerProducts))
      arrowIconImageView.setVisibility(View.VISIBLE);
    else
      arrowIconImageView.setVisibility(View.INVISIBLE);

    // Turning the arrow by 180 degrees makes it point the other way in right-to-left layouts.
    if (CoreApplicationClass.isRtl())
      arrowIconImageView.setRotation(180);

    containerView.addView(view);
    containerView.invalidate();
  }

  /**
   * Added method to populate account chooser with given product number
   *
   * @param accountNumber given number of the default product account
   */
  public void populateWithAccountNumber(String accountNumber, List<CustomerProduct> customerProducts) {

    if (customerProducts != null) {
      this.customerProducts = new ArrayList<>(customerProducts);
      // Keeps the index inside the new list. If index 3 was selected and the new list has 2 items,
      // the selection is cleared and the row falls back to its title.
      if (productIndex >= this.customerProducts.size())
        productIndex = -1;
      setProductList();
    }

    boolean accountNumberFound = false;
    CustomerProduct customerProduct = null;
    // Stops without changing the view when StringUtils.isNotBlank rejects the number or there are no products.
    if (StringUtils.isNotBlank(accountNumber) && CollectionUtils.isNotEmpty(this.customerProducts)) {

      for (int i = 0; i < this.customerProducts.size(); i++) {
        customerProduct = this.customerProducts.get(i);
        // Exact, case-sensitive match. If nothing matches, the loop leaves customerProduct on the
        // last item but accountNumberFound stays false, so the view is not redrawn.
        if (this.customerProducts.get(i).getDisplayNumber().equals(accountNumber)) {
          productIndex = i;
          accountNumberFound = true;

          this.onProductSelected(customerProduct);
          break;
        }
      }
    } else {
      return;
    }

    if (accountNumberFound) {
      if (customerProduct != null) {
        if (selectedProductTitle != null) {
          // With a title, the product goes on the second line; a product "Chequing" numbered "123"
          // is shown as "Chequing - 123".
          populateView(productChooserLl, selectedProductTitle, customerProduct.getName() + " - " + customerProduct.getDisplayNumber());
        } else {
          populateView(productChooserLl, customerProduct.getName(), customerProduct.getDisplayNumber());
        }
      }
    }
  }

  /**
   * Recolours the title text only; a null argument throws on unboxing.
   */
  public void setError(Boolean error) {
    if(chooserTitle == null)
      return;

    if(error)
      chooserTitle.setTextColor(getResources().getColor(R.color.error));
    else
      chooserTitle.setTextColor(getResources().getColor(R.color.main_color));
  }
}
