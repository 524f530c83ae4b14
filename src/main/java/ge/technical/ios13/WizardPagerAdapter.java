package ge.technical.ios13;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages over the two pages that stand as children of the pager in the layout: the widget page,
 * then the app pages.
 */
public class WizardPagerAdapter extends PagerAdapter {
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        return collection.getChildAt(position);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
