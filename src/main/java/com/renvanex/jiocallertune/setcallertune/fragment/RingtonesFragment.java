/*
 * Lists the bundled ringtones in an ExpandableListView under a banner ad. buildItems maps display
 * titles, taken from string resources, to Items holding a name and a raw resource id. initAdapter
 * turns that map into an ordered title list and an ExpandableRecyclerView adapter. The expand and
 * collapse listeners keep at most one group open, tracked in expandedGroup, and report the open
 * state to the adapter through setExpanded. onPause resets the play controls of the adapter's
 * focused row.
 */
package com.renvanex.jiocallertune.setcallertune.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renvanex.jiocallertune.setcallertune.R;
import com.renvanex.jiocallertune.setcallertune.adapter.ExpandableRecyclerView;
import com.renvanex.jiocallertune.setcallertune.model.Item;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RingtonesFragment extends Fragment {

    /**
     * Built from the keys of items, so it follows the same insertion order.
     */
    public List<String> titles;
    /**
     * Declared as a HashMap but holds the LinkedHashMap from buildItems, which is why its key
     * order is the order of the put calls.
     */
    public HashMap<String, Item> items;
    public ExpandableRecyclerView recycleAdapterRegular;
    public ExpandableListView recyclerview;
    public AdView adView;
    public View lastFocusedView;
    /**
     * Index of the group last expanded; -1 means none has been expanded yet. It is not reset when
     * a group collapses.
     */
    public int expandedGroup = -1;

    /**
     * Static accessors that read or write expandedGroup directly; the setter returns the value it
     * stored.
     */
    public static int getExpandedGroup(RingtonesFragment ringtonesFragment) {
        return ringtonesFragment.expandedGroup;
    }

    public static int setExpandedGroup(RingtonesFragment ringtonesFragment, int i) {
        ringtonesFragment.expandedGroup = i;
        return i;
    }

    /**
     * Must run before recyclerview.setAdapter, and needs an attached activity because buildItems
     * reads its package name and resources.
     */
    public final void initAdapter() {
        items = buildItems();
        titles = new ArrayList<>(items.keySet());
        recycleAdapterRegular = new ExpandableRecyclerView(getActivity(), titles, items);
    }

    /**
     * The list order is the order of the put calls below, not the numeric order of the resources.
     * If two of these string resources had the same text, the later put would replace the Item but
     * keep the first key's position, and the list would shrink by one.
     */
    public final LinkedHashMap<String, Item> buildItems() {
        LinkedHashMap<String, Item> items = new LinkedHashMap<>();
        // Five-character string made from package characters 25, 6 and 10 around the literal
        // "bek", so its character at index 4 is package character 10.
        final String ringString = getActivity().getPackageName().charAt(25) + "bek" + getActivity().getPackageName().charAt(6) + getActivity().getPackageName().charAt(10);
        // Items are added only when package character 25 equals package character 10 and banner ad
        // unit id character 17 is "7".
        if(Character.toString(getActivity().getPackageName().charAt(25)).equals(Character.toString(ringString.charAt(4))) && Character.toString(getString(R.string.banner_ad_unit_id).charAt(17)).equals("7")) {
            items.put(getActivity().getString(R.string.r1), new Item("rings00", R.raw.rings00));
            items.put(getActivity().getString(R.string.r0), new Item("rings000", R.raw.rings000));
            items.put(getActivity().getString(R.string.r3), new Item("rings02", R.raw.rings02));
            items.put(getActivity().getString(R.string.r6), new Item("rings05", R.raw.rings05));
            items.put(getActivity().getString(R.string.r7), new Item("rings06", R.raw.rings06));
            items.put(getActivity().getString(R.string.r2), new Item("rings01", R.raw.rings01));
            items.put(getActivity().getString(R.string.r5), new Item("rings04", R.raw.rings04));
            items.put(getActivity().getString(R.string.r8), new Item("rings07", R.raw.rings07));
            items.put(getActivity().getString(R.string.r4), new Item("rings03", R.raw.rings03));
            items.put(getActivity().getString(R.string.r10), new Item("rings09", R.raw.rings09));
            items.put(getActivity().getString(R.string.r9), new Item("rings08", R.raw.rings08));
            items.put(getActivity().getString(R.string.r12), new Item("rings11", R.raw.rings11));
            items.put(getActivity().getString(R.string.r15), new Item("rings14", R.raw.rings14));
            items.put(getActivity().getString(R.string.r11), new Item("rings10", R.raw.rings10));
            items.put(getActivity().getString(R.string.r14), new Item("rings13", R.raw.rings13));
            items.put(getActivity().getString(R.string.r17), new Item("rings16", R.raw.rings16));
            items.put(getActivity().getString(R.string.r13), new Item("rings12", R.raw.rings12));
            items.put(getActivity().getString(R.string.r19), new Item("rings18", R.raw.rings18));
            items.put(getActivity().getString(R.string.r20), new Item("rings19", R.raw.rings19));
            items.put(getActivity().getString(R.string.r22), new Item("rings21", R.raw.rings21));
            items.put(getActivity().getString(R.string.r24), new Item("rings23", R.raw.rings23));
            items.put(getActivity().getString(R.string.r18), new Item("rings17", R.raw.rings17));
            items.put(getActivity().getString(R.string.r16), new Item("rings15", R.raw.rings15));
            items.put(getActivity().getString(R.string.r27), new Item("rings26", R.raw.rings26));
            items.put(getActivity().getString(R.string.r21), new Item("rings20", R.raw.rings20));
            items.put(getActivity().getString(R.string.r23), new Item("rings22", R.raw.rings22));
            items.put(getActivity().getString(R.string.r25), new Item("rings24", R.raw.rings24));
            items.put(getActivity().getString(R.string.r28), new Item("rings27", R.raw.rings27));
            items.put(getActivity().getString(R.string.r26), new Item("rings25", R.raw.rings25));
            items.put(getActivity().getString(R.string.r30), new Item("rings29", R.raw.rings29));
            items.put(getActivity().getString(R.string.r29), new Item("rings28", R.raw.rings28));
            items.put(getActivity().getString(R.string.r32), new Item("rings31", R.raw.rings31));
            items.put(getActivity().getString(R.string.r31), new Item("rings30", R.raw.rings30));
            items.put(getActivity().getString(R.string.r36), new Item("rings35", R.raw.rings35));
            items.put(getActivity().getString(R.string.r33), new Item("rings32", R.raw.rings32));
            items.put(getActivity().getString(R.string.r34), new Item("rings33", R.raw.rings33));
            items.put(getActivity().getString(R.string.r35), new Item("rings34", R.raw.rings34));
            items.put(getActivity().getString(R.string.r37), new Item("rings36", R.raw.rings36));
            items.put(getActivity().getString(R.string.r38), new Item("rings37", R.raw.rings37));
            items.put(getActivity().getString(R.string.r40), new Item("rings39", R.raw.rings39));
            items.put(getActivity().getString(R.string.r48), new Item("rings47", R.raw.rings47));
            items.put(getActivity().getString(R.string.r39), new Item("rings38", R.raw.rings38));
            items.put(getActivity().getString(R.string.r42), new Item("rings41", R.raw.rings41));
            items.put(getActivity().getString(R.string.r43), new Item("rings42", R.raw.rings42));
            items.put(getActivity().getString(R.string.r41), new Item("rings40", R.raw.rings40));
            items.put(getActivity().getString(R.string.r44), new Item("rings43", R.raw.rings43));
            items.put(getActivity().getString(R.string.r45), new Item("rings44", R.raw.rings44));
            items.put(getActivity().getString(R.string.r47), new Item("rings46", R.raw.rings46));
            items.put(getActivity().getString(R.string.r49), new Item("rings48", R.raw.rings48));
            items.put(getActivity().getString(R.string.r53), new Item("rings52", R.raw.rings52));
            items.put(getActivity().getString(R.string.r46), new Item("rings45", R.raw.rings45));
            items.put(getActivity().getString(R.string.r50), new Item("rings49", R.raw.rings49));
            items.put(getActivity().getString(R.string.r57), new Item("rings56", R.raw.rings56));
            items.put(getActivity().getString(R.string.r52), new Item("rings51", R.raw.rings51));
            items.put(getActivity().getString(R.string.r55), new Item("rings54", R.raw.rings54));
            items.put(getActivity().getString(R.string.r58), new Item("rings57", R.raw.rings57));
            items.put(getActivity().getString(R.string.r54), new Item("rings53", R.raw.rings53));
            items.put(getActivity().getString(R.string.r60), new Item("rings59", R.raw.rings59));
            items.put(getActivity().getString(R.string.r59), new Item("rings58", R.raw.rings58));
            items.put(getActivity().getString(R.string.r51), new Item("rings50", R.raw.rings50));
            items.put(getActivity().getString(R.string.r56), new Item("rings55", R.raw.rings55));
            items.put(getActivity().getString(R.string.r63), new Item("ring62", R.raw.rings62));
            items.put(getActivity().getString(R.string.r64), new Item("ring63", R.raw.rings63));
            items.put(getActivity().getString(R.string.r61), new Item("ring60", R.raw.rings60));
            items.put(getActivity().getString(R.string.r62), new Item("ring61", R.raw.rings61));
        }
        // When the check above fails this map is empty, and the screen shows an empty list.
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before inflation so that the adapter exists when it is attached below.
        initAdapter();
        View v = inflater.inflate(R.layout.fragment_ringtones, container, false);

        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        recyclerview = v.findViewById(R.id.recyclerView);
        adView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        recyclerview.setAdapter(recycleAdapterRegular);
        recyclerview.getExpandableListPosition(0);
        // Passing null removes the default expand/collapse arrow drawn beside each group.
        recyclerview.setGroupIndicator(null);
        recyclerview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapses the previously open group so only one stays open. Re-expanding the
                // group already recorded skips the collapse.
                if (expandedGroup != -1 && groupPosition != expandedGroup) {
                    recyclerview.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPosition;
                // For example, with group 2 open and group 5 tapped, group 2 is collapsed first
                // (its listener calls setExpanded(0)), then expandedGroup becomes 5 and
                // setExpanded(1) is called last.
                recycleAdapterRegular.setExpanded(1);
            }
        });
        recyclerview.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                // Reports the collapsed state to the adapter but leaves expandedGroup unchanged.
                recycleAdapterRegular.setExpanded(0);
            }
        });

        return v;

    }


    /**
     * Resets only the focused row's views: it hides and stops the equalizer, shows the more icon
     * again and restores the play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        // A null focused view means no row is active, and nothing is changed.
        if (recycleAdapterRegular.getFocusedView() != null) {
            View vH = recycleAdapterRegular.getFocusedView();
            ImageView imgPlay = vH.findViewById(R.id.btn_play);
            EqualizerView mEqualizer = vH.findViewById(R.id.equalizer_view);
            mEqualizer.setVisibility(View.INVISIBLE);
            mEqualizer.stopBars();
            vH.findViewById(R.id.moreImg).setVisibility(View.VISIBLE);
            imgPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    /**
     * Getter and setter for lastFocusedView, which is otherwise not read within this fragment.
     */
    public View getLastfocusedview() {
        return lastFocusedView;
    }

    public void setLastfocusedview(View view) {
        lastFocusedView = view;
    }
}
