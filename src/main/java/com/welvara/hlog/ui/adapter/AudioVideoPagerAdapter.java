/*
 * Backs a one-page pager. Page 0 is a NewVideoListFragment created with the argument 11 and titled
 * "Video". Because getCount is fixed at 1, only position 0 is asked for.
 */
package com.welvara.hlog.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvara.hlog.ui.fragment.NewVideoListFragment;

public class AudioVideoPagerAdapter extends FragmentPagerAdapter {

    public AudioVideoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 falls through the switch and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0 :


                fragment = NewVideoListFragment.newInstance(11);break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return 1; //Number of tabs
    }
    @Override
    public CharSequence getPageTitle(int position) {
        String title=null;
        switch (position) {
            case 0 :
                title = "Video";break;
        }
        return title;
    }
}
