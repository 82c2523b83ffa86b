package image;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Loads images into views. Fresco views (FCImageView, FCHeadImageView, which show their placeholder
 * until the image arrives) load remote URLs with the width and height as resize hints; a plain
 * ImageView takes the URI as it is.
 */
public class ImageLoader {

    public static void load(String url, ImageView view, int width, int height) {
        loadUri(TextUtils.isEmpty(url) ? null : Uri.parse(url), view, width, height);
    }

    public static void load(String url, ImageView view) {
        load(url, view, 0, 0);
    }

    public static void loadImage(String url, ImageView view, int width, int height) {
        load(url, view, width, height);
    }

    public static void loadResized(String url, ImageView view, int width, int height) {
        load(url, view, width, height);
    }

    public static void loadUrl(String url, ImageView view, int width, int height) {
        load(url, view, width, height);
    }

    public static void display(String url, ImageView view, int width, int height) {
        load(url, view, width, height);
    }

    /** A file on the device. */
    public static void loadLocal(String path, ImageView view) {
        loadUri(TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)), view, 0, 0);
    }

    public static void loadResource(int drawableRes, ImageView view) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setActualImageResource(drawableRes);
        } else {
            view.setImageResource(drawableRes);
        }
    }

    /** Shows the drawable until an image is loaded. */
    public static void showPlaceholder(int drawableRes, ImageView view) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).getHierarchy().setPlaceholderImage(drawableRes);
        } else {
            view.setImageResource(drawableRes);
        }
    }

    /** A locked feed image: the blurred version of the image. */
    public static void loadLockedImage(String url, ImageView view, int width, int height) {
        load(getBlurUrl(url, width, height), view, width, height);
    }

    /**
     * The URL of a copy scaled and cropped to width x height by the image service
     * (image-processing parameters after "?"); "" for no URL.
     */
    public static String thumbnail(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) return "";
        return url + (url.contains("?") ? "|" : "?") + "imageView2/1/w/" + width + "/h/" + height;
    }

    /** The URL of a blurred copy, scaled like thumbnail. */
    public static String getBlurUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) return "";
        return thumbnail(url, width, height) + "|imageMogr2/blur/50x20";
    }

    private static void loadUri(Uri uri, ImageView view, int width, int height) {
        if (!(view instanceof SimpleDraweeView)) {
            view.setImageURI(uri);
            return;
        }
        SimpleDraweeView drawee = (SimpleDraweeView) view;
        if (uri != null && width > 0 && height > 0) {
            drawee.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build());
        } else {
            drawee.setImageURI(uri);
        }
    }
}
