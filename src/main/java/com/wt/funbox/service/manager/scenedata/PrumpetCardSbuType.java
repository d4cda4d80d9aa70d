/*
 * Nine int constants, 1 through 9, each naming a sound effect used as a prumpet card sub type.
 * Being plain ints, they carry no type checking wherever they are stored.
 */
package com.wt.funbox.service.manager.scenedata;

public class PrumpetCardSbuType {
    public static final int APPLAUSE = 1;
    public static final int SHEEP = 2;
    public static final int COUGH = 3; //咳嗽
    public static final int CROW = 4; //乌鸦
    public static final int HICCUP = 5; //打嗝
    public static final int LION = 6; //狮子
    public static final int TRACTOR = 7; //拖拉机
    public static final int SURPRISE = 8; //惊喜
    public static final int YAWN = 9; //打哈欠
}
