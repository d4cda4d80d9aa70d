/*
 * Holds one song's metadata and playback flags as a mutable bean that Android can pass between
 * components through a Parcel. writeToParcel flattens the fields in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Because Parcel
 * data carries no field names, the writer and reader must keep the same sequence and the same
 * value types. Booleans travel as single bytes. The nested StyleConstans enum lists style
 * constants that no field of this class uses.
 */
package com.wt.musicsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Song Info
 */
public class MusicInfo implements Parcelable {
    /**
     * The writer and the Parcel constructor both follow this declaration order, so a new field
     * must go in the same position in both methods.
     */
    private String title;//歌曲标题
    private String artist;//歌曲艺术家
    private String id;//歌曲标识
    private String albumPath;//歌曲url路径
    private long duration;//歌曲时长
    /**
     * The setters store durationString apart from duration, and neither is computed from the
     * other, so a caller that changes one must also set the other.
     */
    private String durationString;//歌曲时长字符串
    private String albumLocalPath;//歌曲本地路径
    private boolean hasNext;//是否有下一首
    private boolean hasPre;//是否有上一首
    private boolean canCollect;//是否可以收藏
    private boolean isCollected;//是否已收藏
    private boolean canSeek;//是否可以fastforward
    private String albumId;//歌曲专辑id
    private String albumName;//歌曲专辑名称
    private boolean isVip;//是否是vip歌曲
    private boolean isReadingCard;//是否有听卡
    private String des;//歌曲分类等描述信息
    /**
     * Leaves every String null, duration at 0 and every flag false. Parcel.writeString accepts
     * null and readString returns it, so these defaults survive a round trip.
     */
    public MusicInfo() {
    }

    /**
     * Reads must match writeToParcel in order and type. If one read is out of step, every value
     * after it is misread, for example a long pulled from the bytes where strings were written.
     */
    public MusicInfo(Parcel in) {
        title = in.readString();
        artist = in.readString();
        id = in.readString();
        albumPath = in.readString();
        // Pairs with the writeLong of duration. Here it is the fifth value in the stream, after
        // four strings.
        duration = in.readLong();
        durationString = in.readString();
        albumLocalPath = in.readString();
        // A non-zero byte becomes true, so the 1 that writeToParcel writes for true comes back as
        // true and 0 comes back as false.
        hasNext = in.readByte() != 0;
        hasPre = in.readByte() != 0;
        canCollect = in.readByte() != 0;
        isCollected = in.readByte() != 0;
        canSeek = in.readByte() != 0;
        albumId = in.readString();
        albumName = in.readString();
        isVip = in.readByte() != 0;
        isReadingCard = in.readByte() != 0;
        des = in.readString();
    }

    /**
     * The Parcelable contract requires a public static final field named CREATOR, and the
     * framework uses it to rebuild instances. It delegates to the Parcel constructor.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // when it unparcels typed arrays.
            return new MusicInfo[size];
        }
    };

    public String getArtist() {
        return artist;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public long getDuration() {
        return duration;
    }

    public String getDurationString() {
        return durationString;
    }

    public String getAlbumLocalPath() {
        return albumLocalPath;
    }

    public void setAlbumLocalPath(String albumLocalPath) {
        this.albumLocalPath = albumLocalPath;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasPre() {
        return hasPre;
    }

    public boolean isCanCollect() {
        return canCollect;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isCanSeek() {
        return canSeek;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isReadingCard() {
        return isReadingCard;
    }

    public String getDes() {
        return des;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    /**
     * Writes the isCollected field that isCollected() returns. The getter and the field share a
     * name, which is why this setter drops the "is".
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setReadingCard(boolean readingCard) {
        isReadingCard = readingCard;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Prints every field, and null values appear as "null". title through albumLocalPath are
     * wrapped in single quotes, but albumId, albumName and des are printed unquoted.
     */
    @Override
    public String toString() {
        return "MusicInfo{" +
                "title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", id='" + id + '\'' +
                ", albumPath='" + albumPath + '\'' +
                ", duration=" + duration +
                ", durationString='" + durationString + '\'' +
                ", albumLocalPath='" + albumLocalPath + '\'' +
                ", hasNext=" + hasNext +
                ", hasPre=" + hasPre +
                ", canCollect=" + canCollect +
                ", isCollected=" + isCollected +
                ", canSeek=" + canSeek +
                ", albumId=" + albumId +
                ", albumName=" + albumName +
                ", isVip=" + isVip +
                ", isReadingCard=" + isReadingCard +
                ", des=" + des +'}';

    }

    /**
     * Constants are in declaration order, and no field or method of MusicInfo refers to this enum.
     */
    public enum StyleConstans {
        UN_KNOW,//未知
        LIUXING,//流行
        GUFENG,//古风
        DIANZI,//电子
        MINGYAO,//民谣
        YAOGUN,//摇滚
        XIHA,//嘻哈
        HOUYAO,//后摇
        ZHONGGUOFENG,//中国风
        R_B,
        GUDIAN,//古典
        XAINGCHUN,//乡村
        JUESHI,//爵士
        XINSHIJI,//新世纪
        BULUSI,//蓝调
        LADING,//拉丁
        QINGYINYUE,//轻音乐
        ZHONGGUOCHUANTONG,//中国传统
        JINSHU,//金属
        LEIGUI,//雷鬼
        LINGLEIDULI,//另类独立
    }

    /**
     * A return of 0 declares that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same for every flag value. The sequence below
     * must stay aligned with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(id);
        dest.writeString(albumPath);
        dest.writeLong(duration);
        dest.writeString(durationString);
        dest.writeString(albumLocalPath);
        // Each flag is written as a byte of 1 or 0. The matching read turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeByte((byte) (hasPre ? 1 : 0));
        dest.writeByte((byte) (canCollect ? 1 : 0));
        dest.writeByte((byte) (isCollected ? 1 : 0));
        dest.writeByte((byte) (canSeek ? 1 : 0));
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isReadingCard ? 1 : 0));
        // des is the final value, so the Parcel constructor must also read it last.
        dest.writeString(des);
    }
}
