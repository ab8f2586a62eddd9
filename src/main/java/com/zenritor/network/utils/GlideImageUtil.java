/*
 * Static helpers that load an image from a URL or resource id into an ImageView with Glide. The
 * two-argument forms scale the whole image to fit. The others crop to fill and show a fallback
 * drawable on failure, and the circle form also applies GlideCircleTransform.
 */
package com.zenritor.network.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageUtil
{
    public static void displayImage(Context context, String url, ImageView iv)
    {


        // fitCenter keeps the aspect ratio and fits the whole image inside the view, so empty
        // margins may remain.
        Glide.with(context)

                .load(url)
                .fitCenter()
                .into(iv);


    }

    public static void displayImage(Context context, Integer resourceId, ImageView iv)
    {


        Glide.with(context)
                .load(resourceId)
                .fitCenter()
                .into(iv);


    }


    /**
     * Crops to fill the view and shows errorDrawableResId if the load fails.
     */
    public static void displayImage(Context context, String imageUrl, int errorDrawableResId, ImageView imageView)
    {

        Glide.with(context)
                .load(imageUrl)
                .error(errorDrawableResId)
                .centerCrop()
                .into(imageView);

    }


    public static void displayCircleImage(Context context, String imageUrl, int errorDrawableResId, ImageView imageView)
    {
        // Same as the cropping overload, plus the circular transform.
        Glide.with(context)
                .load(imageUrl)
                .error(errorDrawableResId)
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .into(imageView);


    }
}
