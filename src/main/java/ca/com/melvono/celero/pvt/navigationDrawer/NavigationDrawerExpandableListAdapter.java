/*
 * Feeds the drawer's two-level list to the expandable RecyclerView, with NavigationDrawerObject
 * groups as parents and MenuChild entries as children. Creation inflates the group or child layout
 * into the matching view holder. Binding casts each item to its model type, so the list passed in
 * must hold those types. Child taps are reported as the child's goto action to ChildClickCallback;
 * no click listener is set on group rows here.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;

import ca.com.melvono.celero.R;

import java.util.List;

public class NavigationDrawerExpandableListAdapter
		extends ExpandableRecyclerAdapter<MenuGroupViewHolder, MenuChildViewHolder> {

	private LayoutInflater	   mInflator;
	private Context			   context;
	private ChildClickCallback childClickCallback;

	public NavigationDrawerExpandableListAdapter(Context context, List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> itemList,
			ChildClickCallback childClickCallback) {
		super(itemList);
		mInflator = LayoutInflater.from(context);
		this.context = context;
		this.childClickCallback = childClickCallback;
	}

	@Override
	public void onBindChildViewHolder(MenuChildViewHolder holder, int position, Object childListItem) {

		final MenuChild menuChild = (MenuChild) childListItem;
		holder.bind(menuChild);
		// A new listener is set on every bind, so a recycled row always reports the action of the
		// child it currently shows; the final local lets the anonymous listener capture it.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				childClickCallback.onChildClick(menuChild.getGotoAction());
			}
		});
	}

	@Override
	public void onBindParentViewHolder(MenuGroupViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem item) {
		holder.bind( (NavigationDrawerObject) item);
	}

	@Override
	public MenuChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
		// attachToRoot is false because the RecyclerView adds the row itself; parent is still
		// passed so the layout's params are applied.
		View view = mInflator.inflate(R.layout.navigation_drawer_child, parent, false);
		return new MenuChildViewHolder(view);
	}

	@Override
	public MenuGroupViewHolder onCreateParentViewHolder(ViewGroup parent) {
		View view = mInflator.inflate(R.layout.navigation_drawer_group, parent, false);
		return new MenuGroupViewHolder(view);
	}

	/**
	 * Receives only the action string, not the MenuChild or its position.
	 */
	public interface ChildClickCallback {
		void onChildClick(String gotoAction);
	}
}
