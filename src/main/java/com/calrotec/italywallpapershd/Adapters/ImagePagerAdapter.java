/*
 * Turns a list of image addresses into ViewPager pages. instantiateItem inflates a page, tags it
 * with its position, starts a Picasso load into its ImageView and adds it to the container, and
 * destroyItem removes that same view when the pager drops it. Each page view is also its own key
 * object, so isViewFromObject compares by identity.
 */
package com.calrotec.italywallpapershd.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calrotec.italywallpapershd.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One full screen page per image address. Each page carries the tag "imagePage" + its position,
 * by which ViewActivity finds the page that is shown.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The caller's list is held as is, and getCount and instantiateItem both read it by size and
     * position.
     */
    private ArrayList<String> imageUrls;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(this.context).inflate(R.layout.item_pager_image, container, false);
        page.setTag("imagePage" + position);
        ImageView imageView = page.findViewById(R.id.imageviews);
        // Picasso loads asynchronously, so the page is returned before its image arrives.
        Picasso.get().load(this.imageUrls.get(position)).into(imageView);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
