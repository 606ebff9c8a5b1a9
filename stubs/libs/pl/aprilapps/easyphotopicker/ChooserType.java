// Stand-in for EasyImage's ChooserType (com.github.jkwiecien:EasyImage, not served).
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_GALLERY
}
