/*
 * Describes one stored effect by its directory, thumbnail URL, frame count and frame rate. It also
 * keeps static lists of effects and of filter presets.
 */
package app.files;

import app.common.text.Strings;
import app.preset.FilterPreset;

import java.io.File;
import java.util.ArrayList;

public class StoragePath {

    public static final ArrayList<StoragePath> effects = new ArrayList<>();
    public static ArrayList<FilterPreset> presets = new ArrayList<>();

    public String directory;
    public String thumbnailUrl;
    public int frameCount;
    public int frameRate;

    public StoragePath(String directory, String thumbnailUrl, int frameCount, int frameRate) {
        this.directory = directory;
        this.thumbnailUrl = thumbnailUrl;
        this.frameCount = frameCount;
        this.frameRate = frameRate;
    }

    /**
     * The directory and a trailing separator follow the result of Strings.concat on the base path
     * and File.separator.
     */
    public String resolvePath(String path) {
        return String.format("%s%s", Strings.concat(path, File.separator), directory + File.separator);
    }
}
