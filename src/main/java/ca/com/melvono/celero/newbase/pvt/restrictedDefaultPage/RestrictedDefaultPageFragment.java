/*
 * Inflates the restricted default page and, when its page arguments are a
 * RestrictedDefaultPageArgs, applies their custom title and navigation-icon flag to the page's
 * toolbar configs before requesting the toolbar menu update.
 */
package ca.com.melvono.celero.newbase.pvt.restrictedDefaultPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import org.apache.commons.lang3.StringUtils;

public class RestrictedDefaultPageFragment extends NewBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_restricted_default_page, container, false);
        // Any other argument type, or null, yields null here and leaves the toolbar configs
        // untouched.
        RestrictedDefaultPageArgs restrictedDefaultPageArgs = pageArgs instanceof RestrictedDefaultPageArgs ? (RestrictedDefaultPageArgs) pageArgs : null;
        if (restrictedDefaultPageArgs != null) {
            // A null, empty or whitespace-only title keeps the title already configured.
            if (StringUtils.isNotBlank(restrictedDefaultPageArgs.getPageTitle())) {
                applicationPage.getToolbarPageConfigs().setCustomTitle(restrictedDefaultPageArgs.getPageTitle());
            }
            applicationPage.getToolbarPageConfigs().setHideNavigationIcon(restrictedDefaultPageArgs.isHideNavigationIcon());
        }
        updateToolbarMenuForExistingFragment();
        return (view);
    }
}
