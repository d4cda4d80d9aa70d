/*
 * Data for one music entry in a list; name and author show "---" until they are set.
 */
package com.wt.funbox.bean;

public class LightMusicInfo {
    public String picId;
    public String musicName = "---";
    public String author = "---";
    public int duration;
    public String musicPath;
    public int number;
    public boolean isCheck;
}
