package app.files;

import app.common.text.Strings;
import app.preset.FilterPreset;

import java.io.File;
import java.util.ArrayList;

public class StoragePath {

    public static final ArrayList<StoragePath> instances = new ArrayList<>();
    public static ArrayList<FilterPreset> observers = new ArrayList<>();

    public String directory;
    public String fileName;
    public int priority;
    public int flags;

    public StoragePath(String directory, String fileName, int priority, int flags) {
        this.directory = directory;
        this.fileName = fileName;
        this.priority = priority;
        this.flags = flags;
    }

    public String resolvePath(String path) {
        // The result always ends with a separator, so a file name can be appended to it directly.
        return String.format("%s%s", Strings.concat(path, File.separator), directory + File.separator);
    }
}
