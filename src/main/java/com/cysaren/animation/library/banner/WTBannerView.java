/*
 * A RecyclerView whose behaviour comes from a helper chosen by the wtBannerModel attribute. That
 * attribute indexes a string-array resource of class names, and the class is created by reflection
 * and bound to the view in the constructor. Paging, selection, scrolling to a holder and indicator
 * colour all forward to that helper. Only WTCirculateAdapter instances are accepted as adapters.
 */
package com.cysaren.animation.library.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.R;

public class WTBannerView extends RecyclerView {
    private WTBannerBaseHelper helper;

    public WTBannerView(@NonNull Context context) {
        this(context, null);
    }

    public WTBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 禁用原始的 adapter，使用 {@link #setAdapter(WTCirculateAdapter)}.
     */
    @Override
    @Deprecated
    public void setAdapter(@Nullable Adapter adapter) {
        // instanceof is false for null too, so clearing the adapter with null also throws.
        if (!(adapter instanceof WTCirculateAdapter)) {
            throw new RuntimeException("@deprecated Please use {@link #setAdapter(WTCirculateAdapter)}");
        }
        super.setAdapter(adapter);
    }

    @Override
    public WTCirculateAdapter getAdapter() {
        // The cast holds because the override above rejects every non-WTCirculateAdapter.
        return (WTCirculateAdapter) super.getAdapter();
    }

    public void setAdapter(@Nullable WTCirculateAdapter<?, ? extends ViewHolder> adapter) {
        // Routed through the helper so the layout manager is repositioned to position 0 after the
        // adapter is installed. The helper calls back into the checked setAdapter above.
        helper.setAdapter(this,adapter);
    }

    public WTBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // WTBannerDefaultStyle supplies every value the XML attributes and theme leave unset.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WTBannerView, defStyleAttr, R.style.WTBannerDefaultStyle);

        // Mode 0 selects the first entry; a mode beyond the array's length throws
        // ArrayIndexOutOfBoundsException at the lookup below.
        final int mode = a.getInt(R.styleable.WTBannerView_wtBannerModel, 0);

        a.recycle();

        final String className = getResources().getStringArray(R.array.WTBannerHelpers)[mode];

        try {
            Class<?> clazz = Class.forName(className);

            // newInstance needs an accessible no-argument constructor; failures are only printed,
            // leaving helper unset.
            final Object instance = clazz.newInstance();

            if (instance instanceof WTBannerBaseHelper){
                helper = (WTBannerBaseHelper) instance;
            }

            // The style resource id, not a theme attribute, is handed on; the helper's layout
            // manager passes it to obtainStyledAttributes as defStyleRes.
            helper.bind(this,attrs,R.style.WTBannerDefaultStyle);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }


    /**
     * 当前项目是否选中
     */
    public boolean isSelected(ViewHolder holder){
        return helper.isSelected(this,holder);
    }

    /**
     * 切换到下一个
     */
    public void next() {
        helper.next(this);
    }
    /**
     * 切换到上一个
     */
    public void prev() {
        helper.prev(this);
    }
    /**
     * 将指定ViewHolder标记为选中
     */
    public void scrollToViewHolder(RecyclerView.ViewHolder holder) {
        helper.scrollToViewHolder(this,holder);
    }

    public void setIndexColor(@ColorInt int color) {
        helper.setIndexColor(color);
    }
}
