package wtcl.lib.adapter;

/**
 * 数据发生变化时被通知的对象抽象。
 */
public interface WTDataSetChangeObserver {
    /**
     * 明确数据发生改变。
     */
    void dataSetChanged();
}
