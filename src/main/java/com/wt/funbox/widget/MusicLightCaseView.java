/*
 * Lazily created singleton whose isShow always returns true; it holds no other state.
 */
package com.wt.funbox.widget;

public class MusicLightCaseView {

    private static MusicLightCaseView caseView;


    public static synchronized MusicLightCaseView getInstance() {
        if (caseView == null) {
            caseView = new MusicLightCaseView();
        }
        return caseView;
    }

    public boolean isShow() {
        return true;
    }


}
