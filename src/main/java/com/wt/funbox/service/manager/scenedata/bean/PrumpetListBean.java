/*
 * Holds a list of ScenePrumpetCardInfo entries behind a getter and setter; the list reference is
 * stored and returned as given, and is null until set.
 */
package com.wt.funbox.service.manager.scenedata.bean;

import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;

import java.util.List;

public class PrumpetListBean {
    private List<ScenePrumpetCardInfo> prumpetList;

    public List<ScenePrumpetCardInfo> getPrumpetList() {
        return prumpetList;
    }

    public void setPrumpetList(List<ScenePrumpetCardInfo> shoutingList) {
        this.prumpetList = shoutingList;
    }
}
