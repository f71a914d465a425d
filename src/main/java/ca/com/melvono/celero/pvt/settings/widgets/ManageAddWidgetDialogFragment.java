/*
 * Dialog that hosts one of two add-widget fragments, chosen by the type string given to
 * newInstance. onCreate reads the type and creates either the favourite or the product child
 * fragment, passing this dialog as its callback. onCreateView sets the title for that type,
 * applies the RTL background and wires the close button. onResume puts the child into the
 * container. The child then calls updateWidgetList, which sends a local broadcast to refresh a
 * widget list, or closeWidget, which dismisses the dialog.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.DialogContainer;
import ca.com.melvono.celero.interfaces.CloseGenericDialogInterface;
import ca.com.melvono.celero.interfaces.ManageWidgetInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.LogUtils;

@Deprecated
public class ManageAddWidgetDialogFragment extends DialogContainer implements CloseGenericDialogInterface, ManageWidgetInterface
{
    private static String TAG = ManageAddWidgetDialogFragment.class.getSimpleName();
    private static final String TYPE_OF_WIDGET_TAG = "typeOfWidget";
    /**
     * The type passed to newInstance must equal this value or ACCOUNT_TAG to get a child fragment
     * and a title.
     */
    public static final String FAVOURITE_TAG = "favouriteWidget";
    public static final String ACCOUNT_TAG = "productWidget";
    public static final String ADD_WIDGET_DIALOG_TAG = "addWidgetDialog";
    private ManageProductWidgetFragment productAddWidgetFragment;
    private ManageFavouriteAddWidgetFragment favouriteAddWidgetFragment;
    private View rootView;
    private TextView addWidgetTitle;
    private RelativeLayout addWidgetRl;
    private ImageView bottonClose;
    private String typeTag;

    /**
     * Creating the dialog through this method is what stores the type argument; onCreateView
     * dereferences typeTag without a null check.
     */
    public static ManageAddWidgetDialogFragment newInstance(String mTypeWidget)
    {
        ManageAddWidgetDialogFragment addWidgetDialogFragment = new ManageAddWidgetDialogFragment();
        Bundle args = new Bundle();
        // The value is stored with putSerializable but read back with getString, which works
        // because the stored object is a String.
        args.putSerializable(TYPE_OF_WIDGET_TAG, mTypeWidget);
        addWidgetDialogFragment.setArguments(args);
        return addWidgetDialogFragment;
    }

    @Override
    public void closeInterface()
    {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();

        if (getArguments() != null) {

            typeTag = b.getString(TYPE_OF_WIDGET_TAG);

            // Any type other than the two tags leaves both child fields null, and onResume then
            // adds no child.
            if (typeTag != null) {

                if(typeTag.equals(FAVOURITE_TAG))
                {
                    favouriteAddWidgetFragment = ManageFavouriteAddWidgetFragment.newInstance(this);
                }else if(typeTag.equals(ACCOUNT_TAG))
                {
                    productAddWidgetFragment = ManageProductWidgetFragment.newInstance(null, this);
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title feature must be removed before the layout is inflated into the dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.generic_add_widget_layout, container);

        addWidgetTitle = (TextView) rootView.findViewById(R.id.add_widget_label_title);


        // A missing type argument leaves typeTag null, and this line then throws a
        // NullPointerException.
        if(typeTag.equals(FAVOURITE_TAG)){
            addWidgetTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            addWidgetTitle.setText(getString(R.string.dialog_add_to_favorites));
        }else if(typeTag.equals(ACCOUNT_TAG)){
            addWidgetTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            addWidgetTitle.setText(getString(R.string.settings_private_widget_add_accounts_title));
        }

        addWidgetRl = (RelativeLayout) rootView.findViewById(R.id.add_widget_rl);

        // In right-to-left layouts the header uses a mirrored gradient; otherwise the layout's own
        // background stays.
        if(CoreApplicationClass.isRtl())
            addWidgetRl.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));

        bottonClose = (ImageView) rootView.findViewById(R.id.add_widget_close);

        bottonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // For a retained instance, the dismiss message is cleared so that tearing down the view
        // does not dismiss the retained dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        // The keyboard is hidden while the view is still attached, before super tears it down.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This runs on every resume. replace, unlike add, keeps the container to a single child
        // instead of stacking a copy each time.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        NewBaseFragment fragment = null;

        // At most one child field is set by onCreate, so the favourite check coming first decides
        // nothing when both are null.
        if(this.favouriteAddWidgetFragment != null){
            fragment = this.favouriteAddWidgetFragment;
        }else if(this.productAddWidgetFragment != null){
            fragment = this.productAddWidgetFragment;
        }else return;

        transaction.replace(R.id.generic_add_widget_fragment, fragment).commit();
    }

    @Override
    public void closeWidget()
    {
        dismiss();
    }

    @Override
    public void updateWidgetList()
    {
        // Each type broadcasts a different action for its own list's receivers. For example,
        // typeTag "productWidget" sends "updateProductsWidgetListIntentFilter" and then dismisses.
        // The favourite branch sends its broadcast and leaves the dialog open.
        if (typeTag.equals(FAVOURITE_TAG))
        {
            LogUtils.v(TAG, "updateFavouritesWidgetsList || updateFavouritesWidgetListIntentFilter");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("updateFavouritesWidgetListIntentFilter"));

        }  else if (typeTag.equals(ACCOUNT_TAG))
        {
            LogUtils.v(TAG, "updateProductsWidgetList || updateProductsWidgetListIntentFilter");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("updateProductsWidgetListIntentFilter"));
            dismiss();
        }
    }
}
