/*
 * Reports whether ImageRequest.into could set the decoded image on the view.
 */
package unnamed;

/**
 * Told by ImageRequest.into whether the image could be set on the view.
 */
public interface ImageCallback
{
    void onSuccess();

    void onError();
}
