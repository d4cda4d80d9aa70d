/*
 * Hot-word entry for a song, with its album, playlist and list of singers.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import java.util.List;

public class HotMusic implements IHotWord{
    public String name;
    public String album;//所属专辑
    public String playlist;//所属歌单
    public List<String> singer;//歌手；
}
