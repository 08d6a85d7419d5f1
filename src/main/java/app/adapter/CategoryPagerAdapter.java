/*
 * Turns a category list into swipeable pages, one ProductListFragment per category, with tab
 * titles taken from the category names. Titles are copied into an array once in the constructor,
 * while getCount and getItem read the list itself.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvilia.prestashop_app.fragment.ProductListFragment;
import com.lorvilia.prestashop_app.model.Category;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;
    private List<Category> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        this.categories = categories;
        titles = new String[categories.size()];
        int i = 0;
        for (Category category : this.categories) {
            titles[i++] = category.getName();
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return ProductListFragment.newInstance(categories.get(position), null, null);
    }
}
