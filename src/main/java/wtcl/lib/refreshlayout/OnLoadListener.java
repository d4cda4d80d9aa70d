/*
 * Declares five void callbacks, one receiving three float height values.
 */
package wtcl.lib.refreshlayout;

public interface OnLoadListener {
    void onLoad();
    void setPullToLoad();
    void setReleaseToLoad();
    void setLoad();
    void setLoadHeight(float translateHeight,float totalHeight,float pullHeight);
}
