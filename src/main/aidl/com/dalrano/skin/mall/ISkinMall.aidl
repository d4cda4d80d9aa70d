package com.dalrano.skin.mall;

import com.dalrano.skin.info.SkinInfo;

// The skin service's mall side: whether a package may switch skins, and the switch itself.
interface ISkinMall {
    boolean verifyMallPermission(String packageName);
    void switchToSkin(in SkinInfo newInfo, in SkinInfo previousInfo);
}
