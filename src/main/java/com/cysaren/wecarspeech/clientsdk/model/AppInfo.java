/*
 * Holds an app's name, package name, alias and numeric type. The wider constructors chain to the
 * two-argument one, so alias stays null and appType stays 0 unless they are passed.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public class AppInfo {

    private String alias;

    private String appName;
    private String pkgName;
    private long appType;

    public AppInfo(String appName, String pkgName){
        this.appName  = appName;
        this.pkgName  = pkgName;
    }
    public AppInfo(String appName, String pkgName, long apptype) {
        this(appName,pkgName);
        this.appType = apptype;
    }

    public AppInfo(String appName, String pkgName,String alias, long apptype) {
        this(appName,pkgName);
        this.appType = apptype;
        this.alias = alias;
    }
    


}
