/*
 * Value for one USB list entry: path, name, folder flag and type come only through the
 * constructor, while the display details and the selection are filled in later through setters.
 */
package com.wt.funbox.service.manager.usb.bean;

/**
 * A file or folder found on the USB drive: path, name, folder flag and type (FileUtils.TYPE_*),
 * with the details the list fills in (duration, author, size) and whether the user selected it.
 */
public class FileInfo {
    private String path;
    private String name;
    private boolean isDirectory;
    private int fileType;
    /**
     * Kept as ready text rather than a number, so the code that sets it decides the format.
     */
    private String duration;
    private String authorName;
    /**
     * Zero until setSize is called.
     */
    private long size;
    /**
     * Starts false, so a new entry is unselected until setSelect(true) is called.
     */
    private boolean isSelect;

    public FileInfo(String path, String name, boolean isDirectory, int fileType) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
