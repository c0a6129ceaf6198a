package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows an image from its URL through Universal Image Loader (initialised by the home screen).
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, listener);
    }
}
