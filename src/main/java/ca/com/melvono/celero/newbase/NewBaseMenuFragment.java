/*
 * Builds a picker adapter from the mobile menu entries that the page manager allows for a given
 * page tag. Each entry becomes an icon, a description, a selection flag and a click action that
 * navigates to the page named by the entry's URL.
 */
package ca.com.melvono.celero.newbase;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.pickerActionAdapters.PickerActionAdapter;
import ca.com.melvono.celero.newbase.components.pickerActionAdapters.PickerActionSetupInfo;
import ca.com.melvono.celero.utils.MenuUtils;
import ca.com.melvono.celero.utils.ResourcesUtils;

import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.util.ArrayList;
import java.util.List;

public class NewBaseMenuFragment extends NewBaseFragment {

    /**
     * Return the menu item icon identified by the string provided.
     *
     * @param iconResource Icon resource identifier.
     * @return Drawable resource.
     */
    private int getMenuIcon(String iconResource) {
        int resourceId = ResourcesUtils.getDrawableResource(iconResource);

        // ResourcesUtils returns 0 when no drawable matches, so an unknown icon name falls back to
        // ic_other_search.
        return resourceId != 0 ? resourceId : R.drawable.ic_other_search;
    }

    public PickerActionAdapter createMenuAdapter(ApplicationPageTag pageTag, boolean callWebService) {

        List<MobileMenu> menuList = MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(
                pageTag,
                getApplicationPageManager(),
                callWebService);

        // Empty lists are passed, so every entry is shown and none is marked.
        List<PickerActionSetupInfo> pickerActionSetupInfoList = parseMobileMenuItemsToPickerActionSetupInfo(menuList, new ArrayList<>(), new ArrayList<>());

        return new PickerActionAdapter(pickerActionSetupInfoList);

    }

    /**
     * Keeps the input order, skips entries whose URL appears in invisibleMobileMenuUrls, and marks
     * an entry when its URL is in menuOptions.
     */
    protected List<PickerActionSetupInfo> parseMobileMenuItemsToPickerActionSetupInfo(List<MobileMenu> mobileMenus, List<String> menuOptions, List<String> invisibleMobileMenuUrls) {

        List<PickerActionSetupInfo> pickerActionSetupInfoList = new ArrayList<>();
        for (MobileMenu menu : mobileMenus) {

            if (!(invisibleMobileMenuUrls.contains(menu.getUrl()))) {

                PickerActionSetupInfo pickerActionSetupInfo = new PickerActionSetupInfo(
                        getMenuIcon(menu.getIcon()),
                        menu.getDescription(),
                        menuOptions.contains(menu.getUrl()),
                        position -> {
                          // The lambda captures this entry's URL and ignores the clicked position,
                          // navigating without page arguments.
                          goToPage(ApplicationPageTag.fromString(menu.getUrl()), null, null);
                        });

                // Add the new menu option
                pickerActionSetupInfoList.add(pickerActionSetupInfo);
            }
        }

        return pickerActionSetupInfoList;
    }
}
