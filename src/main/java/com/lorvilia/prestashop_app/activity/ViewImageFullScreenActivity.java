/*
 * Shows a swipeable, full-screen gallery of images whose URLs and starting index come from the
 * intent extras. onCreate reads the list and position, then attaches ImagePagerAdapter to the
 * pager and jumps to that index. The adapter creates one zoomable TouchImageView per page and
 * loads it through the shared Volley image loader. The view itself is the page key.
 */
package com.lorvilia.prestashop_app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.lorvilia.prestashopbasemodule.custom_view.ExtendedViewPager;
import com.lorvilia.prestashopbasemodule.custom_view.TouchImageView;

import app.base.BaseActivity;
import app.request.VolleyManager;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.ArrayList;

/**
 * Displays product images in full screen
 *
 */
public class ViewImageFullScreenActivity extends BaseActivity {

    ImageLoader imageLoader;
    /**
     * Starts empty, then is replaced by the list from the extras, which getCount and
     * instantiateItem read.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.see_image_fullscreen);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clears the title so only the up arrow shows on the toolbar.
        setTitle("");
        Bundle bundle = getIntent().getExtras();
        int position;
        // Without extras no adapter is attached, and the pager stays blank.
        if(bundle != null) {
            imageUrls = bundle.getStringArrayList(IntentKeys.productImages);
            position = bundle.getInt(IntentKeys.position);
            ExtendedViewPager mViewPager = (ExtendedViewPager) findViewById(ViewIds.view_pager);
            mViewPager.setAdapter(new ImagePagerAdapter());
            // Opens on the image that was tapped, for example position 2 shows the third URL
            // first.
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * On options item selected
     *
     * @param item MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int n = item.getItemId();
        if (n == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup view, int position) {
            TouchImageView imageView = new TouchImageView(view.getContext());
            imageLoader = VolleyManager.getInstance(ViewImageFullScreenActivity.this).getImageLoader();
            // Passing 0 for both the default and the error image means the view keeps no
            // placeholder while loading or after a failure.
            imageLoader.get(imageUrls.get(position), ImageLoader.getImageListener(imageView, 0, 0));
            // Both -1 values are MATCH_PARENT, so each image fills the page.
            view.addView(imageView, -1, -1);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity comparison is enough to match a
            // page to its view.
            return view == object;
        }
    }

}
