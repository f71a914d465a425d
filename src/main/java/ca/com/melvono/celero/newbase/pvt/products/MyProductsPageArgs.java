/*
 * Holds the arguments for a products page in one Serializable object: the page kind, a product
 * list, an index, a click callback, a title, a corporate group selection with its group list, an
 * account number, status codes, a visibility flag and a transaction id. The constructor sets every
 * field at once, and each field has a plain getter and setter that store and return the same
 * reference with no copying or checks. Java serialization writes every non-transient field, so the
 * product list, group list and callback objects must all be serializable at runtime, or writing an
 * instance fails with NotSerializableException.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyProductsPageArgs implements Serializable {

  private PageType pageType;
  /**
   * Kept as the very list passed in, so later changes made through the caller's reference show up
   * here too.
   */
  private List<CustomerProduct> listProducts;
  private int productIndex;
  private ProductListItemPositionInterface productListItemPositionInterface;
  private String title;
  /**
   * Boxed, so it can hold null, and a caller that unboxes a null value into an int gets a
   * NullPointerException.
   */
  private Integer selectedCorporateGroupId;
  private ArrayList<CorporateCustomGroup> corporateCustomGroupsList;
  private String accountNumberToRemoveFromList;
  /**
   * Kept as the caller's own ArrayList, like the other collection fields.
   */
  private ArrayList<Integer> productStatus;
  /**
   * The getter is isProductVisible and the setter is setProductVisible, following the JavaBean
   * naming for booleans.
   */
  private boolean isProductVisible;
  private Integer transactionId;

  /**
   * Takes all eleven values in field order and accepts null for every reference argument, since
   * nothing is validated.
   */
  public MyProductsPageArgs(PageType pageType, List<CustomerProduct> listProducts, int productIndex, ProductListItemPositionInterface productListItemPositionInterface, String title,
                            Integer selectedCorporateGroupId, ArrayList<CorporateCustomGroup> corporateCustomGroupsList, String accountNumberToRemoveFromList,
                            ArrayList<Integer> productStatus, boolean isProductVisible, Integer transactionId) {
    this.pageType = pageType;
    this.listProducts = listProducts;
    this.productIndex = productIndex;
    this.productListItemPositionInterface = productListItemPositionInterface;
    this.title = title;
    this.selectedCorporateGroupId = selectedCorporateGroupId;
    this.corporateCustomGroupsList = corporateCustomGroupsList;
    this.accountNumberToRemoveFromList = accountNumberToRemoveFromList;
    this.productStatus = productStatus;
    this.isProductVisible = isProductVisible;
    this.transactionId = transactionId;
  }

  public String getAccountNumberToRemoveFromList() {
    return accountNumberToRemoveFromList;
  }

  public ArrayList<CorporateCustomGroup> getCorporateCustomGroupsList() {
    return corporateCustomGroupsList;
  }

  public List<CustomerProduct> getListProducts() {
    return listProducts;
  }

  public PageType getPageType() {
    return pageType;
  }

  public int getProductIndex() {
    return productIndex;
  }

  public ProductListItemPositionInterface getProductListItemPositionInterface() {
    return productListItemPositionInterface;
  }

  public ArrayList<Integer> getProductStatus() {
    return productStatus;
  }

  public Integer getSelectedCorporateGroupId() {
    return selectedCorporateGroupId;
  }

  public String getTitle() {
    return title;
  }

  public Integer getTransactionId() {
    return transactionId;
  }

  public boolean isProductVisible() {
    return isProductVisible;
  }

  public void setAccountNumberToRemoveFromList(String accountNumberToRemoveFromList) {
    this.accountNumberToRemoveFromList = accountNumberToRemoveFromList;
  }

  public void setCorporateCustomGroupsList(ArrayList<CorporateCustomGroup> corporateCustomGroupsList) {
    this.corporateCustomGroupsList = corporateCustomGroupsList;
  }

  public void setListProducts(List<CustomerProduct> listProducts) {
    this.listProducts = listProducts;
  }

  public void setPageType(PageType pageType) {
    this.pageType = pageType;
  }

  public void setProductIndex(int productIndex) {
    this.productIndex = productIndex;
  }

  public void setProductListItemPositionInterface(ProductListItemPositionInterface productListItemPositionInterface) {
    this.productListItemPositionInterface = productListItemPositionInterface;
  }

  public void setProductStatus(ArrayList<Integer> productStatus) {
    this.productStatus = productStatus;
  }

  /**
   * The parameter has no "is" prefix, so the assignment needs no this qualifier to reach the
   * field.
   */
  public void setProductVisible(boolean productVisible) {
    isProductVisible = productVisible;
  }

  public void setSelectedCorporateGroupId(Integer selectedCorporateGroupId) {
    this.selectedCorporateGroupId = selectedCorporateGroupId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTransactionId(Integer transactionId) {
    this.transactionId = transactionId;
  }

  /**
   * Prints title and accountNumberToRemoveFromList inside single quotes and the collections
   * through their own toString. A null field prints as null.
   */
  @Override
  public String toString() {
    return "MyProductsPageArgs{" +
        "pageType=" + pageType +
        ", listProducts=" + listProducts +
        ", productIndex=" + productIndex +
        ", productListItemPositionInterface=" + productListItemPositionInterface +
        ", title='" + title + '\'' +
        ", selectedCorporateGroupId=" + selectedCorporateGroupId +
        ", corporateCustomGroupsList=" + corporateCustomGroupsList +
        ", accountNumberToRemoveFromList='" + accountNumberToRemoveFromList + '\'' +
        ", productStatus=" + productStatus +
        ", isProductVisible=" + isProductVisible +
        ", transactionId=" + transactionId +
        '}';
  }

  /**
   * Page kinds carried by pageType. Java serializes enum constants by name, so renaming a constant
   * breaks reading objects that were written with the old name.
   */
  public enum PageType {
    ProductChooser,
    BeneficiaryProductChooser,
    MyProducts,
    Unknown
  }
}
