/*
 * Plain bean for one media item. Equality and the hash use only the path, so two beans for the
 * same file count as one entry in lists and sets, even when their titles, sizes or durations
 * differ.
 */
package com.telrelia.mirrorhelper.data.model;

import java.util.Objects;

/**
 * A local photo, video or song from the MediaStore: title, file path, size and duration. The path
 * identifies it.
 */
public class MediaBean {
    private String fileName;
    private String path;
    private long size;
    private long duration;

    public MediaBean() {
    }

    public MediaBean(String fileName, String path, long size) {
        // The three-argument form sets duration to 0, for items with no playback length.
        this(fileName, path, size, 0);
    }

    public MediaBean(String fileName, String path, long size, long duration) {
        this.fileName = fileName;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaBean)) return false;
        // Only the path is compared; fileName, size and duration are ignored. A null path equals
        // another null path.
        return Objects.equals(path, ((MediaBean) o).path);
    }

    /**
     * The hash comes from the path alone, consistent with equals. Objects.hashCode gives 0 for a
     * null path.
     */
    @Override
    public int hashCode() { return Objects.hashCode(path); }
}
