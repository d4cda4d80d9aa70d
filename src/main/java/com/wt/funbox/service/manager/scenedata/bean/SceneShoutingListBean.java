/*
 * Wraps a list of SceneCardInfo entries in a bean whose setter stores the given reference and
 * whose getter returns it, null until set.
 */
package com.wt.funbox.service.manager.scenedata.bean;

import com.wt.funbox.service.manager.scenedata.SceneCardInfo;

import java.util.List;

public class SceneShoutingListBean {
    private List<SceneCardInfo> shoutingList;

    public List<SceneCardInfo> getShoutingList() {
        return shoutingList;
    }

    public void setShoutingList(List<SceneCardInfo> shoutingList) {
        this.shoutingList = shoutingList;
    }
}
