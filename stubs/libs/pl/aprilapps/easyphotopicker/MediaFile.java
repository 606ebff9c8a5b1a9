// Stand-in for EasyImage's MediaFile (com.github.jkwiecien:EasyImage, not served): a picked image as a local file.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {
    private final File file;

    MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
