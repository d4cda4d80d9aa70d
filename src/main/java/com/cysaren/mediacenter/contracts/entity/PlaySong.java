/*
 * Describes one playable track as a mutable set of public fields, with nested Album and Singer
 * records and a MediaCover. The equals method checks nine fields and compares the singer only by
 * name. The hash mixes a subset of those fields, so equal songs always hash alike. Several control
 * flags start out true, and isPlaying starts false.
 */
package com.cysaren.mediacenter.contracts.entity;

import com.cysaren.mediacenter.contracts.MediaType;
import com.cysaren.mediacenter.contracts.SourceType;

import java.util.Objects;

public class PlaySong {

    public String songId;
    public String songName;
    public SourceType sourceType;
    public Singer singer;
    public boolean hasLyric;
    public int playStatus;
    public boolean isPlaying = false;
    public String durationString;
    public long duration;
    public boolean isVip;
    public boolean isHQ;
    public boolean isBBC;
    public boolean isLiveRadio;
    public Album album;
    public MediaCover cover;
    public String uriPath;
    public boolean isCanCollected;
    public boolean isReadingCard;
    public int playableCode;
    /**
     * hasNext, hasPre, hasList and canSeek default to true, so a song built without setting them
     * reports all of these controls as available.
     */
    public boolean hasNext = true;
    public boolean hasPre = true;
    public boolean hasList = true;
    public boolean canSeek = true;
    public boolean isSelected;
    public boolean isEditor;
    public boolean isSupportSetPlayMode;
    public MediaType mediaType;
    public String language;
    public boolean idDownloadStatus;
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PlaySong) {
            PlaySong other = (PlaySong) obj;
            // A single mismatch anywhere in the chain makes the negated OR false. The singer is
            // compared null-safely and by name only: two songs whose singers share a name but
            // differ in id or pic are still equal, and a null singer matches a singer whose name
            // is null.
            return  !(playableCode != other.playableCode
                    || !Objects.equals(uriPath, other.uriPath)
                    || isVip != other.isVip
                    || isHQ != other.isHQ
                    || !Objects.equals(this.songId, other.songId)
                    || !Objects.equals(this.songName, other.songName)
                    || sourceType != other.sourceType
                    || isReadingCard != other.isReadingCard
                    || !Objects.equals(singer == null ? null : singer.name,
                            other.singer == null ? null : other.singer.name));
        }
        // Null and objects of other classes end up here, because instanceof is false for null.
        return false;
    }

    /**
     * The hash uses id, name, source type, VIP and HQ flags and the singer name.
     */
    @Override
    public int hashCode() {
        // Every field hashed here is also checked by equals, which keeps the hashes of equal songs
        // equal; adding a field to the hash without adding it to equals would break that. Because
        // these fields are public and mutable, changing one while the song sits in a hash-based
        // collection changes its hash.
        return Objects.hash(songId, songName, sourceType, isVip, isHQ, singer == null ? null : singer.name);
    }



    @Override
    public String toString() {
        return "PlaySong{" +
                "songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", sourceType=" + sourceType +
                ", hasLyric=" + hasLyric +
                ", isPlaying=" + isPlaying +
                ", playStatus=" + playStatus +
                ", duration=" + durationString +
                ", isVip=" + isVip +
                ", isHQ=" + isHQ +
                ", singer=" + singer +
                ",uri" + uriPath +
                ", isCanCollect" + isCanCollected +
                ", playableCode" + playableCode +
                ", album=" + album +
                ", cover=" + cover +
                ", isReadingCard=" + isReadingCard +
                '}';
    }

    public static final class Album {
        public String id;
        public String name;
        public MediaCover cover;

        public Album(String id, String name, MediaCover cover) {
            this.id = id;
            this.name = name;
            this.cover = cover;
        }

        @Override
        public String toString() {
            return "Album{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", cover=" + cover +
                    '}';
        }
    }

    public static final class Singer {
        public String id;
        public String name;
        public String pic;

        public Singer(String id, String name, String pic) {
            this.id = id;
            this.name = name;
            this.pic = pic;
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else {
                if (obj != null) {
                    if (Singer.class != obj.getClass()) {
                        return false;
                    } else {
                        Singer other = (Singer) obj;
                        // Unlike PlaySong.equals, all three fields count here, so a singer with
                        // the same name but a different id or pic is unequal.
                        return  !(!Objects.equals(this.id, other.id)
                                || !Objects.equals(this.name, other.name)
                                || !Objects.equals(this.pic, other.pic));
                    }
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, pic);
        }
    }


}
