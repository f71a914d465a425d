/*
 * Returns the child menus of the menu bound to a page tag, keeping only those the page manager
 * grants general access to and optionally sorting them by order. Finding that parent needs a flat
 * list of the whole menu tree, which is built depth first from the session menus when the stored
 * one is empty and kept in MobileSessionInformation so later lookups reuse it.
 */
package ca.com.melvono.celero.utils;

import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MenuUtils {

    /**
     * Depth first, parent before its children: A with sub-menus A1 and A2, followed by B, flattens
     * to [A, A1, A2, B]. A null list gives an empty result.
     */
    private static List<MobileMenu> flatMapMobileMenuListWithChildLists(
            final List<MobileMenu> mobileMenuList) {
        List<MobileMenu> mobileMenuFlatList = new ArrayList<>();

        final List<MobileMenu> localMobileMenuList = mobileMenuList == null ? new ArrayList<MobileMenu>() : mobileMenuList;
        for (final MobileMenu mobileMenu : localMobileMenuList) {
            mobileMenuFlatList.add(mobileMenu);

            if (mobileMenu.getSubMenus() != null && !mobileMenu.getSubMenus().isEmpty()) {
                mobileMenuFlatList.addAll(flatMapMobileMenuListWithChildLists(mobileMenu.getSubMenus()));
            }
        }

        return mobileMenuFlatList;
    }

    private static List<MobileMenu> getListOfChildMenusForApplicationPageTag(
            final ApplicationPageTag applicationPageTag
    ) {
        List<MobileMenu> mobileMenuFlatList = MobileSessionInformation.getSingleton().getMenusFlatList();

        // Rebuilt only while the stored flat list is empty, and a copy of the new list is stored.
        if (Boolean.TRUE.equals(CollectionUtils.isEmpty(mobileMenuFlatList))) {
            mobileMenuFlatList = flatMapMobileMenuListWithChildLists(SessionInformation.getSingleton().getMenus());
            final ArrayList<MobileMenu> arrayList = new ArrayList<>(mobileMenuFlatList);
            MobileSessionInformation.getSingleton().setMenusFlatList(arrayList);
        }

        List<MobileMenu> childList = new ArrayList<>();
        if (mobileMenuFlatList != null) {
            for (MobileMenu mobileMenu : mobileMenuFlatList) {
                // The first matching menu wins, at any depth, and every menu visited needs a
                // non-null url. Its sub-menus may be null, which filterAuthorizedMenus turns into
                // an empty list; with no match the result is also empty.
                if (mobileMenu.getUrl().equals(applicationPageTag.value())) {
                    childList = mobileMenu.getSubMenus();
                    break;
                }
            }
        }

        return childList;
    }

    private static List<MobileMenu> filterAuthorizedMenus(List<MobileMenu> mobileMenuList, ApplicationPageManager applicationPageManager) {
        List<MobileMenu> authorizedMobileMenuList = new ArrayList<>();

        if (mobileMenuList != null) {
            for (final MobileMenu mobileMenu : mobileMenuList) {
                // Each child's url is mapped back to a page tag, so access is checked per child
                // page.
                if (applicationPageManager.hasGeneralAccess(ApplicationPageTag.fromString(mobileMenu.getUrl()))) {
                    authorizedMobileMenuList.add(mobileMenu);
                }
            }
        }

        return authorizedMobileMenuList;
    }

    public static List<MobileMenu> getMobileMenuListWithAccessForApplicationPageTag(
            final ApplicationPageTag applicationPageTag,
            final ApplicationPageManager applicationPageManager,
            final boolean sort
    ) {
        List<MobileMenu> applicationListOfChildMenus = getListOfChildMenusForApplicationPageTag(applicationPageTag);

        final List<MobileMenu> mobileMenuList = filterAuthorizedMenus(applicationListOfChildMenus, applicationPageManager);

        if (sort) {
            // Ascending by getOrder, which must be non-null; Collections.sort is stable, so menus
            // with equal order keep their relative position.
            Collections.sort(mobileMenuList, new Comparator<MobileMenu>() {
                @Override
                public int compare(
                        MobileMenu mobileMenu1,
                        MobileMenu mobileMenu2
                ) {
                    return mobileMenu1.getOrder().compareTo(mobileMenu2.getOrder());
                }
            });
        }

        return mobileMenuList;
    }
}
