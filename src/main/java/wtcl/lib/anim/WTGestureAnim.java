/*
 * Enumerates gesture tutorial entries, pairing each constant with a Chinese display label and the
 * name of a JSON file. A caller picks a constant and reads getFileName() to locate the file and
 * getName() for the text to show. Nothing is computed beyond returning those two stored strings.
 */
package wtcl.lib.anim;

public enum WTGestureAnim {
    /**
     * Constants come in single-finger (10), two-finger (10) and three-finger (6) groups, and every
     * file name shown follows tutorial_gesture_<fingers>_<action>.json. Declaration order fixes
     * ordinal() and the order of values(), so reordering entries changes both.
     */
    SINGLE_FINGERS_CLICK(  "单指点击", "tutorial_gesture_singlefingers_click.json"),
    SINGLE_FINGERS_DOUBLE_CLICK("单指双击","tutorial_gesture_singlefingers_doubleclick.json"),
    SINGLE_FINGERS_DRAGGED("单指拖动","tutorial_gesture_singlefingers_dragged.json"),
    SINGLE_FINGERS_LONG_PRESS( "单指长按","tutorial_gesture_singlefingers_longpress.json"),
    SINGLE_FINGERS_SLIDE_DOWN("单指下滑","tutorial_gesture_singlefingers_slidedown.json"),
    SINGLE_FINGERS_SLIDE_LEFT( "单指左滑","tutorial_gesture_singlefingers_slideleft.json"),
    SINGLE_FINGERS_SLIDE_RIGHT("单指右滑","tutorial_gesture_singlefingers_slideright.json"),
    SINGLE_FINGERS_SLIDE_UP("单指上滑","tutorial_gesture_singlefingers_slideup.json"),
    SINGLE_FINGERS_SLIDE_HORIZONTAL( "单指水平滑动","tutorial_gesture_singlefingers_slidehorizontal.json"),
    SINGLE_FINGERS_SLIDE_VERTICAL( "单指垂直滑动","tutorial_gesture_singlefingers_slidevertical.json"),
    DOUBLE_FINGERS_CLICK( "双指点击","tutorial_gesture_doublefingers_click.json"),
    DOUBLE_FINGERS_DRAGGED( "双指拖动","tutorial_gesture_doublefingers_dragged.json"),
    DOUBLE_FINGERS_EXPAND( "双指放大","tutorial_gesture_doublefingers_expand.json"),
    DOUBLE_FINGERS_LONG_PRESS( "双指长按","tutorial_gesture_doublefingers_longpress.json"),
    DOUBLE_FINGERS_NARROW( "双指缩小","tutorial_gesture_doublefingers_narrow.json"),
    DOUBLE_FINGERS_ROTATE( "双指旋转","tutorial_gesture_doublefingers_rotate.json"),
    DOUBLE_FINGERS_SLIDE_DOWN( "双指下滑","tutorial_gesture_doublefingers_slidedown.json"),
    DOUBLE_FINGERS_SLIDE_LEFT("双指左滑","tutorial_gesture_doublefingers_slideleft.json"),
    DOUBLE_FINGERS_SLIDE_RIGHT( "双指右滑","tutorial_gesture_doublefingers_slideright.json"),
    DOUBLE_FINGERS_SLIDE_UP( "双指上滑","tutorial_gesture_doublefingers_slideup.json"),
    THREE_FINGERS_DRAGGED( "三指拖动","tutorial_gesture_threefingers_dragged.json"),
    THREE_FINGERS_ROTATE( "三指旋转","tutorial_gesture_threefingers_rotate.json"),
    THREE_FINGERS_SLIDE_DOWN("三指下滑","tutorial_gesture_threefingers_slidedown.json"),
    THREE_FINGERS_SLIDE_LEFT("三指左滑","tutorial_gesture_threefingers_slideleft.json"),
    THREE_FINGERS_SLIDE_RIGHT("三指右滑","tutorial_gesture_threefingers_slideright.json"),
    THREE_FINGERS_SLIDE_UP("三指上滑","tutorial_gesture_threefingers_slideup.json");

    private final String label;
    private final String fileName;

    /**
     * Both strings are stored exactly as passed, with no check for null or for duplicates.
     */
    WTGestureAnim(String label, String fileName) {
        this.label = label;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the label, not the constant identifier: unlike the inherited final name(),
     * SINGLE_FINGERS_CLICK.getName() yields 单指点击.
     */
    public String getName() {
        return label;
    }
}
