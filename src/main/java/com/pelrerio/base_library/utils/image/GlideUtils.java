/*
 * Loads network images, resources and GIFs into an ImageView through Glide. Shorter overloads fill
 * in the placeholder and error images from two static defaults and pass on to the full form. init
 * should therefore run before any load for those defaults to apply. Blur and circle loads use
 * neither image.
 */
package com.pelrerio.base_library.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 对外部加载图片库进行的封装，便于随时替换
 * 只用于加载网络图片和图片资源，drawable目录图片等
 */

public class GlideUtils {
    /**
     * 默认的占位图和错误图片，通过init设置
     */
    private static int DEFAULT_PLACE_HOLDER_IMG = 0;
    /**
     * Both defaults are shared by every caller and stay 0 until init sets them.
     */
    private static int DEFAULT_ERROR_IMG = 0;

    public static void init(int placeHolder, int errorPlaceHolder) {
        DEFAULT_PLACE_HOLDER_IMG = placeHolder;
        DEFAULT_ERROR_IMG = errorPlaceHolder;
    }

    /**
     * @param context   上下文对象
     * @param url       网络图片Url
     * @param imageView 加载到的控件
     */
    public static void loadUrl(Context context, String url, ImageView imageView) {
        loadUrl(context, url, imageView, DEFAULT_PLACE_HOLDER_IMG);
    }

    /**
     * Keeps the caller's placeholder and uses the default error image.
     */
    public static void loadUrl(Context context, String url, ImageView imageView, int placeHolderImage) {
        loadUrl(context, url, imageView, placeHolderImage, DEFAULT_ERROR_IMG);
    }

    public static void loadUrl(Context context, String url, ImageView imageView, int placeHolderImage, int errorImage) {
        // Only URL loads add a cross-fade when the image arrives.
        Glide.with(context).load(url).placeholder(placeHolderImage).error(errorImage).crossFade().into(imageView);
    }

    public static void loadResource(Context context, int imgId, ImageView imageView) {
        loadResource(context, imgId, imageView, DEFAULT_PLACE_HOLDER_IMG);
    }

    public static void loadResource(Context context, int imgId, ImageView imageView, int placeHolderImage) {
        loadResource(context, imgId, imageView, placeHolderImage, DEFAULT_ERROR_IMG);
    }

    public static void loadResource(Context context, int imgId, ImageView imageView, int placeHolderImage, int errorImage) {
        Glide.with(context).load(imgId).placeholder(placeHolderImage).error(errorImage).into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        loadGif(context, url, imageView, DEFAULT_PLACE_HOLDER_IMG);
    }

    public static void loadGif(Context context, String url, ImageView imageView, int placeHolderImage) {
        loadGif(context, url, imageView, placeHolderImage, DEFAULT_ERROR_IMG);
    }

    public static void loadGif(Context context, String url, ImageView imageView, int placeHolderImage, int errorImage) {
        // asGif makes Glide decode the data as an animated GIF instead of a still bitmap.
        Glide.with(context).load(url).asGif().placeholder(placeHolderImage).error(errorImage).into(imageView);
    }


    public static void loadBlur(Context context, String url, ImageView imageView, int radius) {
        // radius sets the blur strength; no placeholder or error image is set.
        Glide.with(context).load(url).bitmapTransform(new BlurTransformation(context, radius)).into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        // The image is cropped to a circle before display; this overload takes a URL and the next
        // one takes a resource id.
        Glide.with(context).load(url).bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }

    public static void loadCircle(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }
}
