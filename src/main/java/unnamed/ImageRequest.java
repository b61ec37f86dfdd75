/*
 * Holds a resource id and an optional placeholder for one view; callers get it from
 * ImageFetcher.load. The placeholder must be set before into, because into reads it first. into
 * decodes on the caller's thread and reports the outcome once through the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * One drawable resource to show in an ImageView. The resource is decoded on the calling thread,
 * which is enough for small images.
 */
public class ImageRequest
{
    public Context context;
    public int resId;
    public int placeholderResId;
    /**
     * True to show the image at once. Images are set as soon as they are decoded, so none fades in.
     */
    public boolean noFade;

    public ImageRequest(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * Sets the drawable resource that the view shows until the image is set.
     */
    public void placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    /**
     * Shows the placeholder, then the decoded image, and calls onSuccess. If the resource can't be
     * decoded, the view keeps the placeholder and onError is called.
     */
    public void into(ImageView imageView, ImageCallback callback) {
        // Zero is the int default and means no placeholder was set, so the view keeps whatever it
        // showed before.
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
        // decodeResource returns null for a missing resource as well as for one it can't decode.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The callback is used on both paths, so into needs a non-null callback.
        if (bitmap == null) {
            callback.onError();
            return;
        }
        imageView.setImageBitmap(bitmap);
        callback.onSuccess();
    }
}
