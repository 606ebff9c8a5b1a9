// Stand-in for EasyImage's DefaultCallback (com.github.jkwiecien:EasyImage, not served): the result of a pick.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onCanceled(MediaSource source) {
    }
}
