/*
 * Abstract list adapter that inflates one row layout and fills it from subclass callbacks: an
 * index label, a left icon, primary and secondary titles, primary and secondary footer texts, and
 * a right icon. getView reuses a recycled row through the ItemViewHolder stored as its tag, hides
 * each part whose text is empty or whose drawable is null, and picks the one-line or two-line row
 * height. When a button listener is set, the left icon and the footer layout carry their row
 * position and click type as keyed tags, and onClick turns their clicks into onItemButtonClick
 * calls. Subclasses still provide getCount.
 */
package wtcl.lib.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

/**
 *  输入界面弹窗中的适配器
 */
public abstract class WTInputBaseAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * 上下文
     */
    private final Context context;

    /**
     * Item中相应的点击事件处理监听器
     */
    public OnItemButtonClickListener mOnItemButtonClickListener;

    /**
     * Item中按钮点击事件回调枚举类型
     */
    public enum ItemClickType {
        /**
         * The labels are descriptive text returned by getType; onClick dispatches on the constant
         * itself, not on its label.
         */
        ICON("Item 左侧图标"), FOOTER("Item 右侧按钮");
        private final String label;

        ItemClickType(String label) {
            this.label = label;
        }

        public String getType() {
            return label;
        }
    }

    /**
     * 索引tagId
     */
    private static int tagPositionKey = -1;

    /**
     * 点击类型tagID
     */
    private static int tagTypeKey = -2;

    public WTInputBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so row data is available only through the abstract callbacks.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 索引标签 第一列
     */
    public abstract String index(int position);

    /**
     * 图标
     */
    public abstract Drawable itemIcon(int position);

    /**
     * 一级标题 TextView
     */
    public abstract String itemPrimary(int position);

    /**
     * 二级标题 TextView
     */
    public abstract String itemSecond(int position);

    /**
     * 三级标题 TextView
     */
    public abstract String footerPrimary(int position);

    /**
     * 四级标题 TextView
     */
    public abstract String footerSecond(int position);

    /**
     * 最后一列的图标 如果显示图标则显示 反之隐藏
     */
    public abstract Drawable footerIcon(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row layout params from the
            // parent; the height assignments below rely on getLayoutParams not being null.
            convertView = LayoutInflater.from(context).inflate(R.layout.wt_input_history_item_simple_layout, parent, false);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.indexView = convertView.findViewById(R.id.tv_index);
            itemViewHolder.iconView = convertView.findViewById(R.id.iv_item_icon);
            itemViewHolder.primaryTitleView = convertView.findViewById(R.id.tv_primary_title);
            itemViewHolder.secondTitleView = convertView.findViewById(R.id.tv_second_title);
            itemViewHolder.primaryFooterView = convertView.findViewById(R.id.tv_primary_footer);
            itemViewHolder.secondFooterView = convertView.findViewById(R.id.tv_second_footer);
            itemViewHolder.footerIconView = convertView.findViewById(R.id.iv_footer_icon);
            itemViewHolder.footerLayout = convertView.findViewById(R.id.ll_footer);
            // The holder is stored as the row's tag so a recycled row skips the findViewById
            // lookups, and WTInputThinkBaseAdapter reads it back from there.
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        // The index label is hidden when empty; index(position) is called once for visibility and
        // again for the text.
        itemViewHolder.indexView.setVisibility(TextUtils.isEmpty(index(position)) ? View.GONE : View.VISIBLE);
        itemViewHolder.indexView.setText(index(position));

        String secondTitle = itemSecond(position);
        String secondFooter = footerSecond(position);
        Drawable leftIcon = itemIcon(position);
        String primaryTitle = itemPrimary(position);
        String primaryFooter = footerPrimary(position);
        Drawable rightIcon = footerIcon(position);

        // One-line height only when both secondary texts are empty. Example: a secondary title
        // with no secondary footer still gives the two-line height.
        if (TextUtils.isEmpty(secondTitle) && TextUtils.isEmpty(secondFooter)) {
            convertView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.wt_input_item_height_one_line);
        } else {
            convertView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.wt_input_item_height_two_line);
        }
        itemViewHolder.secondTitleView.setVisibility(TextUtils.isEmpty(secondTitle) ? View.GONE : View.VISIBLE);
        itemViewHolder.secondFooterView.setVisibility(TextUtils.isEmpty(secondFooter) ? View.GONE : View.VISIBLE);
        itemViewHolder.footerIconView.setVisibility(rightIcon == null ? View.GONE : View.VISIBLE);
        itemViewHolder.primaryFooterView.setVisibility(TextUtils.isEmpty(primaryFooter) ? View.GONE : View.VISIBLE);
        itemViewHolder.iconView.setVisibility(leftIcon == null ? View.GONE : View.VISIBLE);
        // Drawables and texts are set even when hidden, so a recycled row never keeps the previous
        // row's content.
        itemViewHolder.iconView.setImageDrawable(leftIcon);
        itemViewHolder.primaryTitleView.setText(primaryTitle);
        itemViewHolder.secondTitleView.setText(secondTitle);
        itemViewHolder.primaryFooterView.setText(primaryFooter);
        itemViewHolder.secondFooterView.setText(secondFooter);
        itemViewHolder.footerIconView.setImageDrawable(rightIcon);

        if (mOnItemButtonClickListener == null) {
            // Without a listener both targets are made non-clickable; onClick also checks for a
            // listener, so a recycled row that kept this adapter as its click listener does
            // nothing.
            itemViewHolder.iconView.setClickable(false);
            itemViewHolder.footerLayout.setClickable(false);
        } else {
            // 设置索引
            itemViewHolder.iconView.setTag(tagPositionKey, position);
            itemViewHolder.iconView.setTag(tagTypeKey, ItemClickType.ICON);
            // 点击事件处理
            itemViewHolder.iconView.setOnClickListener(this);
            // 设置索引
            itemViewHolder.footerLayout.setTag(tagPositionKey, position);
            itemViewHolder.footerLayout.setTag(tagTypeKey, ItemClickType.FOOTER);
            // 点击事件处理
            itemViewHolder.footerLayout.setOnClickListener(this);
        }

        return convertView;
    }

    static class ItemViewHolder {
        TextView indexView;
        ImageView iconView;
        TextView primaryTitleView;
        TextView secondTitleView;
        TextView primaryFooterView;
        TextView secondFooterView;
        ImageView footerIconView;
        LinearLayout footerLayout;
    }

    @Override
    public void onClick(View v) {
        // The click type and position come from the tags set in getView; the position is unboxed,
        // so it must have been tagged there.
        if (mOnItemButtonClickListener != null) {
            ItemClickType clickType = (ItemClickType) v.getTag(tagTypeKey);
            int position = (int) v.getTag(tagPositionKey);
            mOnItemButtonClickListener.onItemButtonClick(clickType, position);
        }
    }

    /**
     * Item中相应的点击事件处理监听器
     */
    public interface OnItemButtonClickListener {
        /**
         * Item中按钮 点击 事件回调
         *
         * @param clickType     点击类型 具体查看 {@link ItemClickType}
         * @param indexPosition 点击位置
         */
        void onItemButtonClick(ItemClickType clickType, int indexPosition);
    }

    /**
     * Item中相应的点击事件处理监听器
     */
    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        mOnItemButtonClickListener = onItemButtonClickListener;
        // Refreshing the list makes visible rows bind again and gain or lose their click handling
        // at once.
        notifyDataSetChanged();
    }
}
