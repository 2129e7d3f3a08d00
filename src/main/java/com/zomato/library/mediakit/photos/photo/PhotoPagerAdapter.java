/*
 * Serves pager pages and tab labels from two lists kept in step by index: fragments supplies each
 * page and the page count, and titles supplies the label for the same position. Callers fill both
 * lists directly. titles needs an entry for every fragment, or a title lookup goes out of range.
 * The 5 is only their starting capacity.
 */
package com.zomato.library.mediakit.photos.photo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter implements TabData.TabDataProvider {
    public final ArrayList fragments = new ArrayList(5);
    public final ArrayList titles = new ArrayList(5);

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final TabData getTabData(int position) {
        return new TabData(position, (String) this.titles.get(position), null, null, null);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
