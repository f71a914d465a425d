/*
 * A loading overlay that inflates fragment_loading_view into itself. The constructor keeps the
 * context and attribute set, then runs initView, which inflates the layout, reads
 * loadingBackgroundColor from XML when attributes are given, and applies that colour. show and
 * hide switch visibility and, when a screen reader is on, announce the change with a new content
 * description and a selection event.
 */
package android.obledor.com.uicomponents.loadingView;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.ColorResources;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StringResourceIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import java.io.Serializable;

public class LoadingView extends RelativeLayout implements Serializable
{
    /**
     * A colour resource id, not an ARGB value; it is resolved only as the fallback for a missing
     * XML attribute.
     */
    public static int DEFAULT_BACKGROUND_COLOR = ColorResources.primaryColorAlpha40;
    public static final String TAG = LoadingView.class.getSimpleName();

    private Context context;

    private AttributeSet mAttrs;
    private Integer mBackgroundColor;

    public LoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        this.mAttrs = attrs;

        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.fragment_loading_view, this);

        // With null attrs, mBackgroundColor stays null and no background colour is set here.
        if(mAttrs != null)
        {
            getAttributesFromXmlAndStoreLocally();
        }

        if(mBackgroundColor != null)
        {
            setBackgroundColor(mBackgroundColor);
        }
    }

    private void getAttributesFromXmlAndStoreLocally()
    {
        TypedArray a = context.obtainStyledAttributes(mAttrs, StyleableIds.LoadingView);

        // Because getColor falls back to the resolved default, mBackgroundColor is never null once
        // attributes exist.
        mBackgroundColor = a.getColor(StyleableIds.LoadingView_loadingBackgroundColor, ResourcesCompat.getColor(getResources(), DEFAULT_BACKGROUND_COLOR, null));

        a.recycle();
    }

    public void show()
    {
        setVisibility(View.VISIBLE);

        if (AccessibilityUtils.isAccessibilityEnabled(context))
        {
            // The description is set before the event, so the screen reader speaks the new text.
            setContentDescription(context.getString(StringResourceIds.accessibilityGeneral_showLoading));
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }

    }

    public void hide()
    {
        // The announcement is sent before the view goes GONE, while it is still shown and can send
        // accessibility events.
        if (AccessibilityUtils.isAccessibilityEnabled(context))
        {
            setContentDescription(context.getString(StringResourceIds.accessibilityGeneral_hideLoading));
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }

        setVisibility(View.GONE);
    }
}
