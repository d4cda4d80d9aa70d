/*
 * Plain data holder for one card play: the previous play id, the scene card data and a try flag.
 */
package com.wt.funbox.bean;

import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;

public class CardPlayInfo {
    public String oldPlayId;
    public SceneCardInfo sceneCardInfo;
    public ScenePrumpetCardInfo scenePrumpetCardInfo;
    public boolean isTry;
}
