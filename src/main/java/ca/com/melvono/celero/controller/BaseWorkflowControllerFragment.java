/*
 * Runs a multi-page workflow inside one child container, keeping two parallel stacks: pageIndex
 * holds visited page numbers and fragments holds their instances. Forward moves push onto both,
 * and previousPage pops both. The subclass supplies the ordered page classes. onCreate or
 * goToFirstPage must seed page 0 before nextPage, goToPage, isLastPage or onBackPressed run, since
 * each reads the top of a stack. Forward moves hide the current fragment and add the new one, so
 * earlier pages stay in the container, hidden, and previousPage can show them again.
 */
package ca.com.melvono.celero.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.PrivateActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWorkflowControllerFragment extends NewBaseFragment {
    protected List<Integer> pageIndex = new ArrayList<>();

    protected List<NewBaseFragment> fragments = new ArrayList<>();

    protected List<Class<? extends NewBaseFragment>> pages;

    public BaseWorkflowControllerFragment() {
        // getPages runs during this superclass constructor, before any subclass field
        // initializers, so an override must not depend on subclass instance fields.
        pages = getPages();
    }

    public abstract List<Class<? extends NewBaseFragment>> getPages();

    public void goToFirstPage() {
        pageIndex = new ArrayList<>();
        fragments = new ArrayList<>();

        // Only the first page gets PageData; pages created later by nextPage or goToPage are not
        // given it.
        PageData pageData = getPageData();

        pageIndex.add(0);
        try {
            NewBaseFragment fragment = pages.get(0).newInstance();
            fragment.setPageData(pageData);
            fragments.add(fragment);
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentTransactionContainer, fragment).commit();
        } catch (Exception e) {
            Log.e(getTag(), e.getMessage());
        }
    }

    public void goToLastPage() {
        int pageNumber = pages.size() - 1;
        goToPage(pageNumber);
    }

    public void goToPage(int pageNumber) {
        hideKeyboard();

        if (pageNumber > pages.size() - 1) {
            return;
        }

        pageIndex.add(pageNumber);
        try {
            NewBaseFragment fragment = pages.get(pageNumber).newInstance();
            fragments.add(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return;
        }

        // Hides the previous top before adding the new one; this needs at least two fragments on
        // the stack, and the seeded page 0 provides the first of them.
        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    public boolean isLastPage() {

        return fragments.get(fragments.size() - 1).getClass().equals(pages.get(pages.size() - 1));
    }

    public void nextPage() {
        hideKeyboard();
        // The next page is the top page number plus one. With three pages, the walk goes 0, then
        // 1, then 2; from 2 the number 3 exceeds the last index, so the call returns with nothing
        // pushed.
        int nextpageNumber = pageIndex.get(pageIndex.size() - 1) + 1;
        if (nextpageNumber > pages.size() - 1) {
            return;
        }

        pageIndex.add(nextpageNumber);
        if (pageIndex.size() > fragments.size()) {
            try {
                NewBaseFragment fragment = pages.get(nextpageNumber).newInstance();
                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
            }
        }

        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    @Override
    public boolean onBackPressed() {
        int currentPageNum = pageIndex.get(pageIndex.size() - 1);
        // Back steps one page only from a middle page; on page 0 or on the last page the base
        // fragment handles it. With three pages, back on page 1 returns to page 0, while on page 2
        // it is passed on.
        if (currentPageNum > 0 && currentPageNum != pages.size() - 1) {
            previousPage();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        PageData pageData = getPageData();

        pageIndex.add(0);
        try {
            NewBaseFragment fragment = pages.get(0).newInstance();
            fragment.setPageData(pageData);
            fragments.add(fragment);
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentTransactionContainer, fragment).commit();
        } catch (Exception e) {
            Log.e("", "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_manager, container, false);
    }

    @Override
    public void onDestroy() {
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
    }

    public void previousPage() {
        hideKeyboard();
        pageIndex.remove(pageIndex.size() - 1);
        // Pops both stacks and removes the top fragment, then shows the new top and calls its
        // formatToolbarIcons and onResume directly, because showing a hidden fragment does not run
        // its resume callback.
        getChildFragmentManager().beginTransaction().remove(fragments.get(fragments.size() - 1)).commit();
        fragments.remove(fragments.size() - 1);
        NewBaseFragment fragment = fragments.get(fragments.size() - 1);
        getChildFragmentManager().beginTransaction().show(fragment).commit();
        fragment.formatToolbarIcons();
        fragment.onResume();
    }

    public void setCustomBaseNavigationIconClickListener(View.OnClickListener listener) {
        setCustomNavigationIconClickListener(listener);
    }

    public void setDefaultBaseNavigationClickListener() {
        setDefaultNavigationClickListener();
    }
}
