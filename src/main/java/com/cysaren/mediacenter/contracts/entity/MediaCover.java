/*
 * Holds cover image references for one media item at four size levels plus an optional album Uri,
 * as public fields that callers read and write directly.
 */
package com.cysaren.mediacenter.contracts.entity;

import android.net.Uri;

public class MediaCover {

    public String mini;
    public String small;
    public String normal;
    public String large;
    public Uri albumUri;

    /**
     * Fills only the four string fields, so albumUri stays null until someone assigns it.
     */
    public MediaCover(String mini, String small, String normal,
            String mid) {
        this.mini = mini;
        this.small = small;
        this.normal = normal;
        this.large = normal;
    }

    /**
     * Sets every field, including albumUri, straight from the arguments.
     */
    public MediaCover(String mini, String small,
            String normal, String large,
            Uri albumUri) {
        this.mini = mini;
        this.small = small;
        this.normal = normal;
        this.large = large;
        this.albumUri = albumUri;
    }

    @Override
    public String toString() {
        return "MediaCover{" +
                "mini='" + mini + '\'' +
                ", small='" + small + '\'' +
                ", normal='" + normal + '\'' +
                ", large='" + large + '\'' +
                ", albumUri=" + albumUri +
                '}';
    }
}
