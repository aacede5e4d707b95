/*
 * Feeds a fixed list of intro layouts to a view pager. The adapter reports one page per entry in
 * PAGES and, for each position, builds a PageFragment whose argument bundle carries that layout id
 * under "layout". The fragment reads the id back and inflates it, so the key string ties getItem
 * to onCreateView and both must change together.
 */
package com.dalsadex.incometaxcalculator.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalsadex.incometaxcalculator.R;

/**
 * The three intro pages of WelcomeActivity, one layout each.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array order is the page order. A position past its end throws
     * ArrayIndexOutOfBoundsException in getItem.
     */
    private static final int[] PAGES = {R.layout.intro_page_1, R.layout.intro_page_2, R.layout.intro_page_3};

    public MyPagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is moved to resumed; the other fragments stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("layout", PAGES[position]);
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requireArguments throws IllegalStateException for a fragment built without
            // arguments. attachToRoot is false because the pager adds the view itself.
            return inflater.inflate(requireArguments().getInt("layout"), container, false);
        }
    }
}
