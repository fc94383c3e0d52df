/*
 * Pages through a fixed set of three drawables. The pager asks for each page in turn, and a fresh
 * ImageView is built for it, then removed from the container when the pager lets that page go.
 */
package com.example.retailapllication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Image slider of the login screen (LoginActivity) and of the onboarding pages (SplashScreenNew,
 * which imports it as ImageAdapterSplashScreen): one full-size image per page.
 */
public class ImageAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The page count and order come from this array, so adding a drawable here adds a page.
     */
    private final int[] images = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3};

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        // The view must be added to the container before it is returned, or the pager shows an
        // empty page.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key handed out by instantiateItem is an ImageView.
        container.removeView((View) object);
    }
}
