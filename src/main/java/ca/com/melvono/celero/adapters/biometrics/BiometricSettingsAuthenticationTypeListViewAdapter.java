/*
 * Shows one picker row per biometric item, labelled by its type (face, fingerprint or voice) and
 * preset to one of three states. The constructor builds a single three-entry option list in the
 * order not activated, activated, locked. Both the view holder and onBindViewHolder hand that same
 * list to each picker, and the indexes 0, 1 and 2 used when binding depend on that order. Tapping
 * a row's picker layout forwards the item at the holder's current adapter position to the supplied
 * interface.
 */
package ca.com.melvono.celero.adapters.biometrics;

import android.content.Context;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.pvt.settings.biometrics.BiometricSettingsManagerFragment;

import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;

import java.util.ArrayList;
import java.util.List;

public class BiometricSettingsAuthenticationTypeListViewAdapter extends RecyclerView.Adapter<BiometricSettingsAuthenticationTypeListViewAdapter.ViewHolder> {

    /**
     * Items shown, one per row; getItemCount treats null as an empty list.
     */
    private List<BiometricSettingsItem> biometricsList;
    /**
     * Options shared by every row's picker: index 0 is not activated, 1 is activated and 2 is
     * locked, matching the selectOption calls in onBindViewHolder.
     */
    private ArrayList<SelectionItem> pickerItemList;
    private Context context;
    /**
     * Receives the tapped item from ViewHolder.onClick.
     */
    private BiometricSettingsManagerFragment.BiometricSettingsItemAdapterInterface biometricInterface;

    public BiometricSettingsAuthenticationTypeListViewAdapter(Context context, List<BiometricSettingsItem> biometricsList, BiometricSettingsManagerFragment.BiometricSettingsItemAdapterInterface biometricInterface) {
        this.context = context;
        this.biometricsList = biometricsList;
        this.biometricInterface = biometricInterface;

        pickerItemList = new ArrayList<>();
        pickerItemList.add(new SelectionItem(context.getString(R.string.biometric_not_activated)));
        pickerItemList.add(new SelectionItem(context.getString(R.string.biometric_activated)));
        pickerItemList.add(new SelectionItem(context.getString(R.string.biometric_locked)));
    }

    @Override
    public int getItemCount() {
        return (biometricsList == null) ? 0 : biometricsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public BiometricSettingsAuthenticationTypeListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_biometric_settings_authentication_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final BiometricSettingsItem item = biometricsList.get(holder.getAdapterPosition());

        // Types not listed here leave the label unchanged, so a recycled holder would keep the
        // label from its previous binding.
        switch (item.getBiometricType()) {
            case FACE_RECOGNITION:
                holder.celeroPickerView.setPickerFloatingLabelText(context.getText(R.string.biometricSettings_facialRecognition).toString());
                break;
            case FINGERPRINT:
                holder.celeroPickerView.setPickerFloatingLabelText(context.getText(R.string.biometricSettings_fingerprint).toString());
                break;
            case VOICE_RECOGNITION:
                holder.celeroPickerView.setPickerFloatingLabelText(context.getText(R.string.biometricSettings_voiceId).toString());
                break;
        }

        holder.celeroPickerView.setListItems(pickerItemList);

        // Locked takes priority over active: an item that is both locked and active selects option
        // 2, and one that is neither selects option 0.
        if(item.isLocked())
            holder.celeroPickerView.selectOption(2);
        else if (item.isActive())
            holder.celeroPickerView.selectOption(1);
        else
            holder.celeroPickerView.selectOption(0);

        if(getItemCount() == 0){
            holder.celeroDivider.setVisibility(View.VISIBLE);
        }else{
            holder.celeroDivider.setVisibility(View.GONE);
        }

        // Redraws the picker once its label, options and selection have all been set.
        holder.celeroPickerView.refreshUI();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CeleroPickerView celeroPickerView;
        private View celeroDivider;

        public ViewHolder(View view) {
            super(view);

            celeroPickerView = view.findViewById(R.id.biometric_picker);
            // The holder is its own click listener, so onClick runs when the picker layout is
            // tapped.
            celeroPickerView.setPickerLayoutClickListener(this);
            celeroPickerView.setListItems(pickerItemList);

            celeroDivider = view.findViewById(R.id.divider);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the item looked up matches the row's
            // current position rather than the one it had when bound.
            biometricInterface.onClick(biometricsList.get(getAdapterPosition()));
        }
    }
}
