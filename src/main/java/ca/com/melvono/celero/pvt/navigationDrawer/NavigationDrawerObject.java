/*
 * Builds and models the drawer's top-level entries. generateDynamicMenuOptions reads the session's
 * MobileMenu list and keeps only entries whose URLs pass the goto-action authorization check. Each
 * kept entry becomes a NavigationDrawerObject with a drawable looked up by name, a fixed logout
 * entry is appended, and the list is stored in MobileSessionInformation before it is returned.
 * Each object is a ParentListItem whose children, if any, are MenuChild rows, and it never starts
 * expanded.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

import android.content.Context;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerObject implements ParentListItem {

	private int				  icon;
	private String			  label;
	private String			  gotoAction;
	private List<MenuChild> childs;

	public NavigationDrawerObject(int icon, String label, String gotoAction, List<MenuChild> childs) {
		this.icon = icon;
		this.label = label;
		this.gotoAction = gotoAction;
		this.childs = childs;
	}

	public static ArrayList<NavigationDrawerObject> generateDynamicMenuOptions(Context context) {
		// A null session menu list counts as empty, so the result is then just the logout entry.
		ArrayList<MobileMenu> menus = SessionInformation.getSingleton().getMenus() == null ? new ArrayList<>() : SessionInformation.getSingleton().getMenus();
		ArrayList<NavigationDrawerObject> navigationDrawerObjects = new ArrayList<>();

		for (MobileMenu menu : menus) {
			NavigationDrawerObject navigationDrawerObject;

			String icon = menu.getIcon();
			// A missing icon name falls back to "menu_default".
			if (icon == null)
				icon = "menu_default";

			String title = menu.getDescription();
			String url = menu.getUrl();

			// A menu with a sub-menu list becomes a group that keeps each child only if authorized
			// and is skipped if it keeps none; its own URL is not checked and its gotoAction is
			// "". Example: sub-menus A and B with only B authorized give a group holding one
			// child, B; with neither authorized, or an empty sub-menu list, nothing is added.
			if (menu.getSubMenus() != null) {
				List<MenuChild> childs = new ArrayList<>();
				for (MobileMenu childMenu : menu.getSubMenus()) {
					if (MobileApplicationWorkFlow.checkGoToActionTagAuthorization(childMenu.getUrl()))
						childs.add(new MenuChild(childMenu.getDescription(), childMenu.getUrl()));
				}
				if (childs.size() == 0) continue;
				navigationDrawerObject = new NavigationDrawerObject(getDrawableResource(icon), title, "", childs);
			} else {
				// A menu with no sub-menu list is a leaf, added only if its own URL is authorized;
				// that URL becomes its gotoAction and it has no children.
				if (!MobileApplicationWorkFlow.checkGoToActionTagAuthorization(url))
					continue;
				navigationDrawerObject = new NavigationDrawerObject(getDrawableResource(icon), title, url, null);
			}

			navigationDrawerObjects.add(navigationDrawerObject);

		}

		// Added after the loop, so the logout entry is always last; "logoutAction" is the string
		// NavigationDrawerFragment.onMenuClick checks for.
		navigationDrawerObjects.add(new NavigationDrawerObject(getDrawableResource("menu_logout"),
				context.getResources().getString(R.string.main_menu_logout), "logoutAction", null));

		// The built list is also kept on the session singleton.
		MobileSessionInformation.getSingleton().setMenuConstructionArrayList(navigationDrawerObjects);

		return navigationDrawerObjects;
	}

	/**
	 * Resolves a drawable by resource name in the app's package. It returns 0 when no application
	 * context is available, and getIdentifier also gives 0 when no such drawable exists, so an
	 * icon can be 0.
	 */
	private static int getDrawableResource(String resourceName) {
		Context context = MobileApplicationClass.getInstance().getContext();
		if (context != null) {
			int resId = context.getResources()
					.getIdentifier(resourceName, "drawable", context.getPackageName());
			return resId;
		} else {
			return 0;
		}
	}

	@Override
	public List<?> getChildItemList() {
		return getChilds();
	}

	@Override
	public boolean isInitiallyExpanded() {
		return false;
	}

	public List<MenuChild> getChilds() {
		return childs;
	}

	public String getGotoAction() {
		return gotoAction;
	}

	public int getIcon() {
		return icon;
	}

	public String getLabel() {
		return label;
	}

	public void setChilds(List<MenuChild> childs) {
		this.childs = childs;
	}

	public void setGotoAction(String gotoAction) {
		this.gotoAction = gotoAction;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
