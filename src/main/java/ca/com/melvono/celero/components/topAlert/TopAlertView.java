/*
 * createTopAlert sets the kind and the message as plain fields, and the caller assigns mTitleInfo
 * before the alert is shown. onCreateView builds one row in code: the kind's icon, a separator in
 * the kind's colour, then a column with the title and the message. TopAlertUtils applies each text
 * object's styling and the separator's look. onStart turns the dialog window into a full-width
 * strip at the top, with a transparent background and no dimming.
 */
package ca.com.melvono.celero.components.topAlert;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.UnitConverterClass;

/**
 * Alert shown at the top of the screen: an icon and colour for its kind (error, success,
 * warning), an optional title (mTitleInfo) and the message. A tap anywhere closes it.
 */
public class TopAlertView extends DialogFragment {

    public static final String TAG = TopAlertView.class.getSimpleName();

    /**
     * id is the number callers pass to createTopAlert. iconRes is the icon, and colorRes colours
     * the separator and the title.
     */
    public enum TopAlertType {
        ERROR(0, R.drawable.warning_error, R.color.errorColor),
        SUCCESS(1, R.drawable.warning_success, R.color.successColor),
        WARNING(2, R.drawable.warning_alert, R.color.orange);

        private final int id;
        private final int iconRes;
        private final int colorRes;

        TopAlertType(int id, int iconRes, int colorRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.colorRes = colorRes;
        }

        public int id() {
            return id;
        }

        /**
         * Unknown ids are shown as errors.
         */
        static TopAlertType fromId(int id) {
            // Linear search over the kinds; for example, id 1 gives SUCCESS.
            for (TopAlertType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return ERROR;
        }
    }

    /**
     * Title above the message; null shows no title.
     */
    public TopAlertTextObject mTitleInfo;

    /**
     * Set only by createTopAlert and never saved; onViewCreated checks it together with
     * mTitleInfo.
     */
    private TopAlertTextObject mDescriptionInfo;
    /**
     * ERROR unless createTopAlert found another kind, so a recreated alert is also ERROR.
     */
    private TopAlertType topAlertType = TopAlertType.ERROR;

    /**
     * The title is not a parameter; assign mTitleInfo on the result before showing it.
     */
    public static TopAlertView createTopAlert(int topAlertTypeId, TopAlertTextObject description) {
        TopAlertView topAlertView = new TopAlertView();
        topAlertView.topAlertType = TopAlertType.fromId(topAlertTypeId);
        topAlertView.mDescriptionInfo = description;
        return topAlertView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp, used for the row's padding and the separator's side margins.
        int padding = UnitConverterClass.convertDpToPx(16f, inflater.getContext());

        LinearLayout rootLayout = new LinearLayout(inflater.getContext());
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.setPadding(padding, padding, padding, padding);
        rootLayout.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.white));
        // dismissAllowingStateLoss, because dismiss would throw if the activity has already saved
        // its state.
        rootLayout.setOnClickListener(v -> dismissAllowingStateLoss());

        ImageView icon = new ImageView(inflater.getContext());
        icon.setImageResource(topAlertType.iconRes);
        rootLayout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View separator = new View(inflater.getContext());
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        separatorParams.setMargins(padding, 0, padding, 0);
        rootLayout.addView(separator, separatorParams);
        // The separator's width and colour come from TopAlertUtils, which is given the kind's
        // colour and 2 dp in pixels.
        TopAlertUtils.setSeparatorUISettings(separator, inflater.getContext(), topAlertType.colorRes,
                UnitConverterClass.convertDpToPx(2f, inflater.getContext()));

        LinearLayout textLayout = new LinearLayout(inflater.getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the text column the space left after the icon and separator,
        // so long texts wrap instead of widening the row.
        rootLayout.addView(textLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView title = new TextView(inflater.getContext());
        // The kind's colour is set first as the default; setTextUISettings runs after it.
        title.setTextColor(ContextCompat.getColor(inflater.getContext(), topAlertType.colorRes));
        textLayout.addView(title);
        // Called with null when no title was set.
        TopAlertUtils.setTextUISettings(mTitleInfo, title, inflater.getContext());

        TextView message = new TextView(inflater.getContext());
        message.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.text_dark));
        textLayout.addView(message);
        TopAlertUtils.setTextUISettings(mDescriptionInfo, message, inflater.getContext());

        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored alert has lost its texts; it is not shown again.
        if (mDescriptionInfo == null && mTitleInfo == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Full width, only as tall as the row, pinned to the top of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            // The transparent window background leaves only the white row visible, and clearing
            // FLAG_DIM_BEHIND keeps the screen underneath undimmed.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCanceledOnTouchOutside(true);
        }
    }
}
