// Stand-in for EasyImage (com.github.jkwiecien:EasyImage, not served): a chooser for camera or gallery whose result is copied to a local file.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {

    private static final int REQUEST_CODE = 34961;

    private final Context context;
    private final String chooserTitle;
    private final boolean allowMultiple;
    /** The file the camera writes into, while a chooser is open. */
    private File cameraFile;

    private EasyImage(Context context, String chooserTitle, boolean allowMultiple) {
        this.context = context;
        this.chooserTitle = chooserTitle;
        this.allowMultiple = allowMultiple;
    }

    /** Opens a chooser offering the gallery and, where a camera app exists, the camera. */
    public void openChooser(Fragment fragment) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        Intent chooser = Intent.createChooser(gallery, chooserTitle);
        try {
            cameraFile = File.createTempFile("easyimage_", ".jpg", context.getCacheDir());
            Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        } catch (IOException | IllegalArgumentException e) {
            // No cache file or no file provider: the gallery alone is offered.
            cameraFile = null;
        }
        fragment.startActivityForResult(chooser, REQUEST_CODE);
    }

    /** Ignores other request codes; else reports the picked file, or the cancel. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        MediaSource source = picked != null ? MediaSource.GALLERY : MediaSource.CAMERA_IMAGE;
        if (resultCode != Activity.RESULT_OK) {
            deleteCameraFile();
            callbacks.onCanceled(source);
            return;
        }
        if (picked != null) {
            deleteCameraFile();
            try {
                File file = File.createTempFile("easyimage_", ".jpg", activity.getCacheDir());
                try (InputStream in = activity.getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                callbacks.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, source);
            } catch (IOException | NullPointerException e) {
                callbacks.onCanceled(source);
            }
        } else if (cameraFile != null && cameraFile.length() > 0) {
            File file = cameraFile;
            cameraFile = null;
            callbacks.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, source);
        } else {
            deleteCameraFile();
            callbacks.onCanceled(source);
        }
    }

    private void deleteCameraFile() {
        if (cameraFile != null) {
            cameraFile.delete();
            cameraFile = null;
        }
    }

    public static class Builder {
        private final Context context;
        private String chooserTitle = "";
        private boolean allowMultiple = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooserTitle(String chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        /** Picked files stay in the app's cache; the stand-in never copies them to the gallery. */
        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        /** Camera and gallery is the only type the app asks for. */
        public Builder setChooserType(ChooserType type) {
            return this;
        }

        public EasyImage build() {
            return new EasyImage(context, chooserTitle, allowMultiple);
        }
    }
}
