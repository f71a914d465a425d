/*
 * Shows the move-money screen as a tabbed pager whose tabs come from the menu entries the user can
 * access under the move-money page tag. getTabs turns each accessible menu entry into a tab with a
 * title and a new child fragment, and onCreateView hands that list to a pager adapter. When no
 * entry maps to a known tab, the user is sent to the restricted default page instead of an empty
 * pager. The hosting activity's tab layout is then linked to the pager when that activity provides
 * one.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabFragmentPagerAdapter;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabSetupInfo;
import ca.com.melvono.celero.newbase.pvt.movemoney.etransfer.MoveMoneyETransferFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.payment.MoveMoneyPaymentsFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.transfer.MoveMoneyTransferFragment;
import ca.com.melvono.celero.utils.MenuUtils;

import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import org.springframework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveMoneyFragment extends NewBaseFragment {

	public MoveMoneyFragment() {
		// Required empty public constructor
	}

	/**
	 * Tabs follow the order of the menu list. A menu URL that maps to transfers, bill payments or
	 * e-transfers adds one tab each time it appears, and any other tag adds nothing.
	 */
	private List<TabSetupInfo> getTabs() {
		final List<MobileMenu> menuList = MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag.MOVE_MONEY_PAGE_TAG, getApplicationPageManager(), true);
		final List<TabSetupInfo> tabSetupInfoList = new ArrayList<>();

		for (MobileMenu menu : menuList) {
			TabSetupInfo tabSetupInfo;
			switch (ApplicationPageTag.fromString(menu.getUrl())) {
				case TRANSFERS_FUNDS_PAGE_TAG:
					tabSetupInfo = new TabSetupInfo(R.string.menu_move_money_tab_transfer, new MoveMoneyTransferFragment());
					tabSetupInfoList.add(tabSetupInfo);
					break;
				case PAY_BILLS_PAGE_TAG:
					tabSetupInfo = new TabSetupInfo(R.string.menu_move_money_tab_payment, new MoveMoneyPaymentsFragment());
					tabSetupInfoList.add(tabSetupInfo);
					break;
				case E_TRANSFERS_PAGE_TAG:
					tabSetupInfo = new TabSetupInfo(R.string.menu_move_money_tab_e_transfer, new MoveMoneyETransferFragment());
					tabSetupInfoList.add(tabSetupInfo);
					break;
				default:
					break;
			}
		}

		return tabSetupInfoList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_move_money, container, false);
		ViewPager viewPager = view.findViewById(R.id.move_money_view_pagger);
		TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), getTabs());

		// The emptiness check calls getTabs again, which builds a second list with new fragments;
		// the adapter keeps the list built above.
		if (CollectionUtils.isEmpty(getTabs())) {
			goToRestrictedDefaultPage(ApplicationPageTag.MOVE_MONEY_PAGE_TAG);
		} else {
			viewPager.setAdapter(tabFragmentPagerAdapter);
		}

		// Linking happens in both branches, so the activity's tab layout follows the pager even
		// when no adapter was set.
		if (getActivity() instanceof PrivateActivityWithNavigation) {
			((PrivateActivityWithNavigation) getActivity()).getTabLayout().setupWithViewPager(viewPager);
		}

		return view;
	}
}
