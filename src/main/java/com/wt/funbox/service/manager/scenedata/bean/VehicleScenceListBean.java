/*
 * Bean carrying one list of SceneVehicleCardInfo entries, stored and returned by reference, null
 * until set.
 */
package com.wt.funbox.service.manager.scenedata.bean;

import java.util.List;

public class VehicleScenceListBean {

    private List<SceneVehicleCardInfo> list;

    public List<SceneVehicleCardInfo> getList() {
        return list;
    }

    public void setList(List<SceneVehicleCardInfo> list) {
        this.list = list;
    }
}
