/*
 * Serves pages to a ViewPager2 straight from the public fragments list: the item count is the
 * list's size, and each position returns the fragment stored there.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a pager through the fragments of its public list.
 */
public class FragmentListAdapter extends FragmentStateAdapter {
    /**
     * Fill this before the pager reads it; the pager does not see later changes until it is
     * notified.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
