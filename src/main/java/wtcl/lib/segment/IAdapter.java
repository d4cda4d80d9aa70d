package wtcl.lib.segment;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Link between WTSegmentBar and its item views. Titles come from the data map's keys, and sub
 * titles come from each key's list.
 */
public interface IAdapter<V extends View> {

    /**
     * 绑定容器，包括标题部分和子项
     * @param parent 容器
     */
    void attach(ViewGroup parent);

    /**
     * 绑定数据到子项视图
     * @param position 数据位置
     * @param item 子项视图
     */
    void bindData(int position, V item);

    /**
     * 创建子项视图对象
     * @return 子项视图
     */
    V createItemView();

    /**
     * 获取数据
     * @return 数据
     */
    Map<String, List<String>> getData();

    OnSelectChangeListener getOnSelectChangeListener();

    /**
     * In WTSegmentBarAdapter this is -1 when nothing is selected, or when a title without sub
     * titles is selected.
     */
    int getSelectSubTitleIndex();

    int getSelectTitleIndex();

    List<V> getViews();

    /**
     * 当data数据变化时，刷新视图变化
     */
    void notifyDataSetChanged();

    /**
     * 设置数据
     * @param data 数据
     */
    void setData(Map<String, List<String>> data);

    /**
     * Opens the given title and selects one of its sub titles. A subTitleIndex of -1 selects the
     * title itself.
     */
    void setItemSelected(int titleIndex, int subTitleIndex);

    /**
     * 设置选中变化监听器
     * @param listener 监听器
     */
    void setOnItemClickListener(OnSelectChangeListener listener);

    /**
     * 设置子标题小红点
     * @param titleIndex 大标题索引
     * @param subIndex 小标题索引
     * @param visible 是否显示
     */
    void setSubTitleDot(int titleIndex, int subIndex, boolean visible);

    /**
     * 设置大标题小红点
     * @param titleIndex 大标题索引
     * @param visible 是否显示
     */
    void setTitleDot(int titleIndex, boolean visible);

    /**
     * Opens or closes the sub title list of the given title without animation.
     */
    void switchSegment(int titleIndex, boolean open);

    /**
     * Title-level events pass their animate flag through as keepLeft. Sub title taps always pass
     * true.
     */
    interface OnSelectChangeListener {

        /**
         * 当小标题选中/取消选中时回调
         * @param titleIndex 大标题索引
         * @param subTitleIndex 小标题索引
         * @param selected 选中/取消选中
         */
        void onSubTitleSelectedChange(int titleIndex, int subTitleIndex, boolean selected, boolean keepLeft);

        /**
         * 当大标题打开/关闭时回调
         * @param titleIndex 大标题索引
         * @param open 打开/关闭
         * @param animate 是否需要动画
         */
        void onTitleOpenChange(int titleIndex, boolean open, boolean animate);
    }
}
