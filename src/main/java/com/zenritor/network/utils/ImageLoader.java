/*
 * Asks Glide, bound to the given context's lifecycle, to load a resource id into the view; the
 * image appears asynchronously after the call returns.
 */
package com.zenritor.network.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a drawable resource into an image view through Glide.
 */
public class ImageLoader {

    public static void load(Context context, int resourceId, ImageView imageView) {
        Glide.with(context)
                .load(resourceId)
                .into(imageView);
    }
}
