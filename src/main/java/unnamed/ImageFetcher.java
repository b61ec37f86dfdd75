/*
 * Each fetcher only holds a context; load wraps that context and a resource id in a new
 * ImageRequest, which does the decoding.
 */
package unnamed;

import android.content.Context;

/**
 * Loads drawable resources into image views. get gives the fetcher for a context and load a
 * request for one resource.
 */
public class ImageFetcher
{
    public Context context;

    public ImageFetcher(Context context) {
        this.context = context;
    }

    /**
     * Returns a new fetcher on every call, so nothing is shared between callers.
     */
    public static ImageFetcher get(Context context) {
        return new ImageFetcher(context);
    }

    public ImageRequest load(int resId) {
        return new ImageRequest(context, resId);
    }
}
