package com.garnobex.model;

import java.util.Objects;

/**
 * A media file found on the device. Equality uses folderPath only, so a HashSet of Media keeps one
 * entry per folder.
 */
public class Media {
    public String path;
    public String folderPath;
    public String name;
    public String folderName;
    /** Length in ms (audio); 0 for images. */
    public long duration;

    @Override
    public boolean equals(Object o) {
        return o instanceof Media && Objects.equals(folderPath, ((Media) o).folderPath);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(folderPath);
    }
}
