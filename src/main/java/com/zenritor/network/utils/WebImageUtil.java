/*
 * Loads images from a URL or resource id into an ImageView with Glide, using the same calls as
 * GlideImageUtil. The two-argument forms scale the whole image to fit the view. The four-argument
 * forms crop to fill and show a fallback drawable if loading fails, and the circle form also
 * applies GlideCircleTransform.
 */
package com.zenritor.network.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class WebImageUtil
{
    public static void displayImage(Context context, String url, ImageView iv)
    {


        Glide.with(context)

                .load(url)
                .fitCenter()
                .into(iv);


    }

    public static void displayImage(Context context, Integer resourceId, ImageView iv)
    {


        // Resource ids go through the same fitCenter path as URLs.
        Glide.with(context)

                .load(resourceId)
                .fitCenter()
                .into(iv);


    }


    /**
     * Fills the view by cropping; errorDrawableResId appears only if loading fails.
     */
    public static void displayImage(Context context, String imageUrl, int errorDrawableResId, ImageView imageView)
    {

        Glide.with(context)
                .load(imageUrl)
                .error(errorDrawableResId)
                .centerCrop()
                .into(imageView);

    }


    /**
     * Crops, applies GlideCircleTransform, and falls back to errorDrawableResId on failure.
     */
    public static void displayCircleImage(Context context, String imageUrl, int errorDrawableResId, ImageView imageView)
    {
        Glide.with(context).load(imageUrl)
                .error(errorDrawableResId)
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .into(imageView);


    }
}
