/*
 * Loads images from a string source into an ImageView through Glide, each method applying one of
 * the preset RequestOptions (placeholder, error image, disk caching, thumbnail or circle crop).
 * Every request is tied to the application-wide Global.mContext, not to the view's own screen.
 * Because of that, pause and resume act on all requests started through this class. getInstance
 * lazily creates an instance, but every loading method is static and needs no instance.
 */
package com.pritanor.common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pritanor.R;
import com.pritanor.common.base.Global;

public class ImageLoader {
    /**
     * Created only by getInstance; none of the static loading methods read it.
     */
    private static ImageLoader instance = null;

    /**
     * DiskCacheStrategy.ALL caches both the downloaded data and the decoded, transformed result,
     * so a reload can skip the network and the decoding.
     */
    public static RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_default_one)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    public static RequestOptions options3 = new RequestOptions().placeholder(R.drawable.icon_default_two)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Uses the same image as placeholder and as error image, so a failed load keeps showing it.
     */
    public static RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang)
            .diskCacheStrategy(DiskCacheStrategy.ALL);//占位符

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static void imageLoader(ImageView imageView, String m) {
        Glide.with(Global.mContext)
                .load(m)
                .apply(options)
                .into(imageView);

    }

    public static void imageLoaderHead(ImageView imageView, String m) {
        Glide.with(Global.mContext)
                .load(m)
                .apply(options2)
                .into(imageView);
    }

    public static void imageLoaderHori(ImageView imageview, String m) {
        Glide.with(Global.mContext)
                .load(m)
                .apply(options3)
                .into(imageview);
    }

    public static void imageLoader2(ImageView imageView, String m) {
        Glide.with(Global.mContext)
                .load(m)
                .apply(options)
                .into(imageView);

    }

    /**
     * Has no placeholder; thumbnail(0.1F) first loads the same source at one tenth of the view
     * size and shows it until the full image arrives.
     */
    public static void imageLoader3(ImageView imageView, String m) {
        Glide.with(Global.mContext)
                .load(m)
                .thumbnail(0.1F)
                .into(imageView);

    }

    /**
     * Uses no placeholder or disk-cache preset, only Glide's circle-crop transform.
     */
    public static void imageLoadTranstion(ImageView imageView, String m) {
        Glide.with(Global.mContext)
                .load(m)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * All requests will be resumed.
     */
    public static void resume() {
        // Resumes the requests tracked by Global.mContext's request manager, which are all
        // requests made by this class.
        Glide.with(Global.mContext).resumeRequests();
    }

    /**
     * All requests will be paused.
     */
    public static void pause() {
        Glide.with(Global.mContext).pauseRequests();
    }
}
