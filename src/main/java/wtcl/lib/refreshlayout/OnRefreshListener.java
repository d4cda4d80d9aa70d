/*
 * Declares five void callbacks, the last receiving three float height values, matching the load
 * contract.
 */
package wtcl.lib.refreshlayout;

public interface OnRefreshListener {
    void onRefresh();

    void setPullToRefresh();

    void setReleaseToRefresh();

    void setRefresh();

    void setRefreshHeight(float translateHeight,float totalHeight,float pullHeight);
}
