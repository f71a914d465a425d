/*
 * Shows a full-screen dialog in which the user picks one of their products for a transaction. The
 * static showListProduct factories only build the instance and pass state through private
 * constructors. onCreateView then narrows the products by major type and, except for card
 * transactions, to those that can transact, and hosts a CustomerProductsListFragment with the
 * result. That child reports picks back through this class, which closes the dialog and forwards
 * them to the caller's listener. Touches restart the session countdown, and a system-restored
 * instance dismisses itself because its state lives only in fields.
 */
package ca.com.melvono.celero.components.productChooser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.pvt.products.CustomerProductsListFragment;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductChooserDialog extends DialogFragment implements ProductListItemPositionInterface {

    /**
     * Child list fragment created in onCreateView; it calls back into this dialog.
     */
    CustomerProductsListFragment fragment;
    private boolean isCardTransaction = false;
    /**
     * Replaced by the type-filtered list when the view is built.
     */
    private List<CustomerProduct> customerProducts;
    private int productIndex;
    private ProductListItemPositionInterface productListItemPositionInterface;
    private ArrayList<String> majorTypes;
    private String title;
    private String accountNumber;

    /**
     * Needed for recreation by the system; such an instance has no products and is closed in
     * onCreate.
     */
    public ProductChooserDialog() {
    }

    private ProductChooserDialog(List<CustomerProduct> customerProducts, int productIndex, ProductListItemPositionInterface productListItemPositionInterface, String title, ArrayList<String> majorTypes) {
        this.customerProducts = customerProducts;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.productIndex = productIndex;
        this.title = title;
        this.majorTypes = majorTypes;
    }

    private ProductChooserDialog(List<CustomerProduct> customerProducts, int productIndex, ProductListItemPositionInterface productListItemPositionInterface, String title, ArrayList<String> majorTypes, String accountNumber, boolean isCardTransaction) {
        this.customerProducts = customerProducts;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.productIndex = productIndex;
        this.majorTypes = majorTypes;
        this.title = title;
        this.accountNumber = accountNumber;
        this.isCardTransaction = isCardTransaction;
    }

    private List<CustomerProduct> filterProductsByTypes(ArrayList<String> majorTypes) {
        // A null list of types means no type filtering, so all given products are kept.
        if (majorTypes == null) return customerProducts;
        return TransactionRulesManager.filterTransactionalProductsByCategory(customerProducts, majorTypes);
    }

    /**
     * Only constructs the dialog; the caller still has to show it with a fragment manager. This
     * overload leaves accountNumber null and isCardTransaction false.
     */
    public static ProductChooserDialog showListProduct(List<CustomerProduct> customerProducts, int productIndex, ProductListItemPositionInterface productListItemPositionInterface, String title, ArrayList<String> majorTypes) {
        return new ProductChooserDialog(customerProducts, productIndex, productListItemPositionInterface, title, majorTypes);
    }

    /**
     * The Boolean is unboxed into the boolean field by the constructor.
     */
    public static ProductChooserDialog showListProduct(List<CustomerProduct> customerProducts, int productIndex, ProductListItemPositionInterface productListItemPositionInterface, String title, ArrayList<String> majorTypes, String accountNumber, Boolean isCardTransaction) {
        return new ProductChooserDialog(customerProducts, productIndex, productListItemPositionInterface, title, majorTypes, accountNumber, isCardTransaction);
    }

    @Override
    public void dismiss() {
        // requireActivity throws if the dialog is no longer attached to an activity.
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggle the soft keyboard if it is accepting text
        if (inputMethodManager.isAcceptingText())
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has lost its products and listener (they are not kept in
        // the arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialogFragment) {
            // Users touches in dialog have to reset the timeout of the session.
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN counts, so one gesture restarts the timer once rather than on
                // every move event; cancel then start runs the countdown again from its full
                // length.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }

                return super.dispatchTouchEvent(ev);
            }
        };
        if (dialog.getWindow() != null) {
            // requestFeature has to run before any content is set on the window, which is why it
            // is done here before the fragment's view is attached.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromRight;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.checking_account_transaction_slide_up_dialog_back_bar, container, false);
        // The layout's loading view is hidden at once; this dialog has no loading step of its own.
        rootView.hideLoadingView();
        TextView titulo = rootView.findViewById(R.id.dialog_container_toolbar_title_tv);
        titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titulo.setText(title);

        LinearLayout closeBackLL = rootView.findViewById(R.id.dialog_container_toolbar_close_ll);
        closeBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        customerProducts = filterProductsByTypes(majorTypes);

        // Card transactions keep every type-filtered product; other transactions keep only those
        // filterCanTransactProducts accepts. The same flag turns on account-number filtering in
        // the list fragment. Both branches work from a copy, so the list fragment does not get
        // customerProducts itself.
        ArrayList<CustomerProduct> filteredProducts = isCardTransaction ?  new ArrayList<>(customerProducts) : TransactionRulesManager.filterCanTransactProducts(new ArrayList<>(customerProducts));
        boolean filterProductsByAccountNumber = !isCardTransaction;
        fragment = CustomerProductsListFragment.newInstance(true, productIndex, filteredProducts, filterProductsByAccountNumber, majorTypes, accountNumber);
        fragment.setProductListItemPositionInterface(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace removes any earlier child in the container, so rebuilding the view does not
        // stack list fragments.
        fragmentTransaction.replace(R.id.transaction_details_details_fl, fragment);
        fragmentTransaction.commit();
        return rootView;
    }

    @Override
    public void onItemClicked(int position) {
        // The dialog closes before forwarding, so the keyboard is handled and dismissal has
        // started when the listener runs; the listener must be non-null.
        dismiss();
        productListItemPositionInterface.onItemClicked(position);
    }

    @Override
    public void onItemClickedAccountNumber(String accountNumber) {
        dismiss();
        productListItemPositionInterface.onItemClickedAccountNumber(accountNumber);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists. The window is stretched to fill
        // the screen with a transparent background and no dim, so only the inflated layout is
        // visible over the activity.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setDimAmount(0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.y = 1;
            window.setAttributes(wlp);
        }
    }
}
