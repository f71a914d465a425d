/*
 * Shows a list of CarouselItems under a search box that filters it as the user types, and maps
 * clicks on filtered rows back to positions in the full list. newInstance stores the items, hint,
 * no-results text, listener and transparent flag directly in fields. setRetainInstance keeps that
 * same instance, and these fields, across configuration changes. onCreateView inflates the layout
 * chosen by the flag and initializeElementsFromUI wires the views. Each text change runs
 * updateListviewProfiles, which rebuilds carouselItemsFiltered and installs a new adapter.
 */
package ca.com.melvono.celero.controller;

import android.obledor.com.uicomponents.profile.ProfileAdapter;
import android.obledor.com.uicomponents.carousel.CarouselItem;
import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchableListFragment extends Fragment implements OnItemClickListener {

    private AutoCompleteTextView profileSearcherACTV;
    private SuperRecyclerView listviewProfiles;
    private List<CarouselItem> carouselItems;
    private OnItemClickListener listItemPositionInterface;
    private ImageView clearTextIv, searchIconIv;
    private String searchBoxHint;
    private ImageView noResultsIv;
    private TextView noResultsTv;
    private String errorMessageNoResultsFound;
    private boolean isTransparent;
    private List<CarouselItem> carouselItemsFiltered;

    private RelativeLayout rootView;

    /**
     * Needs rootView already inflated, so it runs only from onCreateView. The full list is shown
     * before the text watcher is attached.
     */
    private void initializeElementsFromUI() {
        profileSearcherACTV = (AutoCompleteTextView) rootView.findViewById(R.id.profile_searcher_actv);
        profileSearcherACTV.setHint(searchBoxHint);
        listviewProfiles = (SuperRecyclerView) rootView.findViewById(R.id.listview_profiles);
        listviewProfiles.setLayoutManager(new LinearLayoutManager(getActivity()));
        listviewProfiles.addItemDecoration(new ListDividerDecoration(getActivity()));
        searchIconIv = (ImageView) rootView.findViewById(R.id.search_iv);
        clearTextIv = (ImageView) rootView.findViewById(R.id.clear_text_iv);
        clearTextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged, which swaps the icons back and
                // restores the full list.
                profileSearcherACTV.setText("");
            }
        });
        noResultsTv = rootView.findViewById(R.id.no_results_tv);
        noResultsIv = rootView.findViewById(R.id.no_results_iv);
        noResultsTv.setText(errorMessageNoResultsFound);
        formatListView(carouselItems);
        formatProfileSearcherACTV();
    }

    public static SearchableListFragment newInstance() {
        return new SearchableListFragment();
    }

    public static SearchableListFragment newInstance(List<CarouselItem> carouselItems, String searchBoxHint, String errorMessageNoResultsFound, OnItemClickListener listItemPositionInterface, boolean isTransparent) {
        SearchableListFragment fragment = new SearchableListFragment();
        fragment.carouselItems = carouselItems;
        fragment.searchBoxHint = searchBoxHint;
        fragment.errorMessageNoResultsFound = errorMessageNoResultsFound;
        fragment.listItemPositionInterface = listItemPositionInterface;
        fragment.isTransparent = isTransparent;
        return fragment;
    }


    /**
     * True if any space-separated word of result satisfies StringUtils.startsWithIgnoreCase against original. An empty result
     * still yields one empty word.
     */
    private boolean compareStrings(String original, String result) {
        // Prefix match per word. For original "jo" and result "Mary Jones", the words are "Mary"
        // and "Jones", and "Jones" starts with "jo" ignoring case, so the result is true. For
        // "ones" it is false.
        String[] wordsToEvaluate = result.split(" ");

        for (String aWordsToEvaluate : wordsToEvaluate) {
            if (StringUtils.startsWithIgnoreCase(aWordsToEvaluate, original)) {
                return true;
            }
        }

        return false;
    }

    private void formatProfileSearcherACTV() {
        profileSearcherACTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    clearTextIv.setVisibility(View.GONE);
                    searchIconIv.setVisibility(View.VISIBLE);
                } else {
                    clearTextIv.setVisibility(View.VISIBLE);
                    searchIconIv.setVisibility(View.GONE);
                }
                updateListviewProfiles(editable.toString());
            }
        });
    }

    private void updateListviewProfiles(String term) {
        // Hidden first so only the outcome of this search can show them again.
        noResultsTv.setVisibility(View.GONE);
        noResultsIv.setVisibility(View.GONE);
        // StringUtils.stripAccents is applied to both the term and each item text, so they are compared in the same
        // form.
        term = StringUtils.stripAccents(term);
        carouselItemsFiltered = new ArrayList<>();
        // An empty term reuses the very same list object, so positions in the shown list equal
        // positions in carouselItems.
        if (term.isEmpty()) {
            carouselItemsFiltered = carouselItems;
        } else {
            boolean valid;
            if (carouselItems != null) {
                for (CarouselItem carouselItem : carouselItems) {
                    valid = true;
                    // every word of the search term has to match a word of the item text
                    for(String wordToFind : term.split(" ")) {
                        if(!compareStrings(wordToFind, StringUtils.stripAccents(carouselItem.getText()))) {
                            valid = false;
                            break;
                        }
                    }
                    if(valid) {
                        carouselItemsFiltered.add(carouselItem);
                    }
                }
                // The no-results views appear only when items exist and none matched. With a null
                // item list they stay hidden.
                if(carouselItemsFiltered.isEmpty()) {
                    noResultsTv.setVisibility(View.VISIBLE);
                    noResultsIv.setVisibility(View.VISIBLE);
                }
            }
        }

        formatListView(carouselItemsFiltered);
    }

    /**
     * A new ProfileAdapter is built on every call, with this fragment as its click listener. The
     * transparent variant uses another row layout and passes no default photo drawable.
     */
    private void formatListView(List<CarouselItem> carouselItems) {
        if (isTransparent) {
            listviewProfiles.setAdapter(new ProfileAdapter(getActivity(), R.layout.adapter_profiles_list_transparent, carouselItems, this));
        } else {
            listviewProfiles.setAdapter(new ProfileAdapter(getActivity(), R.layout.adapter_profiles_list, carouselItems, this, R.drawable.user_photo));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The isTransparent flag set in newInstance chooses between the two layouts.
        rootView = (RelativeLayout) inflater.inflate((isTransparent ? R.layout.fragment_searchable_list_transparent : R.layout.fragment_searchable_list), viewGroup, false);
        initializeElementsFromUI();
        return rootView;
    }

    @Override
    public void onItemClicked(int position) {
        // Position is in the list currently shown. Before any typing carouselItemsFiltered is null
        // and position is passed through unchanged. Otherwise the first index in carouselItems
        // with the same id is reported. With full ids [4, 7, 9] and a filter leaving [9], position
        // 0 gives id 9 and reports 2. If no id matches, nothing is reported.
        if(carouselItemsFiltered != null) {
            for (int i = 0; i < carouselItems.size(); i++) {
                if (carouselItems.get(i).getId() == carouselItemsFiltered.get(position).getId()) {
                    listItemPositionInterface.onItemClicked(i);
                    break;
                }
            }
        } else {
            listItemPositionInterface.onItemClicked(position);
        }
    }
}
