/*
 * Every field is set once in the constructor and there are no setters, so a card built here keeps
 * the play id, title and both type levels it was given.
 */
package com.wt.funbox.service.manager.scenedata.bean;

/**
 * A scene card as handed to the car's controls: its play id, title and the two type levels.
 */
public class SceneVehicleCardInfo {
    private String playId;
    private String title;
    private int typeClassOne;
    private int typeClassTwo;

    public SceneVehicleCardInfo(String playId, String title, int typeClassOne, int typeClassTwo) {
        this.playId = playId;
        this.title = title;
        this.typeClassOne = typeClassOne;
        this.typeClassTwo = typeClassTwo;
    }
}
