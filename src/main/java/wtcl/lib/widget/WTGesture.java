/*
 * Builds a WTBubble tip that can carry a gesture icon, taken either from the WTGestureIcon list or
 * from any drawable. Builder wraps a WTBubble.Builder and forwards position, radius, theme,
 * timeout and tip to it. make() first lets that builder produce the bubble. Only when an icon was
 * set does it then place the icon left of the text, redo the paddings for the triangle side and
 * optional shadows, and measure the text view. Finally it asks the wrapped builder to recompute
 * the bubble's position from that size. The padding step reads static state on WTBubble.Builder,
 * so it follows the position type and triangle height last set there.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import widget.wtcl.lib.R;

import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.WTWidgetUtils;

public class WTGesture {

    /**
     * Pairs each gesture drawable with a Chinese display label; make() only uses the drawable id,
     * through gestureIcon(WTGestureIcon).
     */
    public enum WTGestureIcon {
        SINGLE_FINGERS_CLICK("单指点击", R.drawable.tutorial_gesture_singlefingers_click),
        SINGLE_FINGERS_DOUBLE_CLICK("单指双击", R.drawable.tutorial_gesture_singlefingers_doubleclick),
        SINGLE_FINGERS_DRAGGED("单指拖动", R.drawable.tutorial_gesture_singlefingers_dragged),
        SINGLE_FINGERS_LONG_PRESS("单指长按", R.drawable.tutorial_gesture_singlefingers_longpress),
        SINGLE_FINGERS_SLIDE_DOWN("单指下滑", R.drawable.tutorial_gesture_singlefingers_slidedown),
        SINGLE_FINGERS_SLIDE_LEFT("单指左滑", R.drawable.tutorial_gesture_singlefingers_slideleft),
        SINGLE_FINGERS_SLIDE_RIGHT("单指右滑", R.drawable.tutorial_gesture_singlefingers_slideright),
        SINGLE_FINGERS_SLIDE_UP("单指上滑", R.drawable.tutorial_gesture_singlefingers_slideup),
        SINGLE_FINGERS_SLIDE_HORIZONTAL("单指水平滑动", R.drawable.tutorial_gesture_singlefingers_slidehorizontal),
        SINGLE_FINGERS_SLIDE_VERTICAL("单指垂直滑动", R.drawable.tutorial_gesture_singlefingers_slidevertical),
        DOUBLE_FINGERS_CLICK("双指点击", R.drawable.tutorial_gesture_doublefingers_click),
        DOUBLE_FINGERS_DRAGGED("双指拖动", R.drawable.tutorial_gesture_doublefingers_dragged),
        DOUBLE_FINGERS_EXPAND("双指放大", R.drawable.tutorial_gesture_doublefingers_expand),
        DOUBLE_FINGERS_LONG_PRESS("双指长按", R.drawable.tutorial_gesture_doublefingers_longpress),
        DOUBLE_FINGERS_NARROW("双指缩小", R.drawable.tutorial_gesture_doublefingers_narrow),
        DOUBLE_FINGERS_ROTATE("双指旋转", R.drawable.tutorial_gesture_doublefingers_rotate),
        DOUBLE_FINGERS_SLIDE_DOWN("双指下滑", R.drawable.tutorial_gesture_doublefingers_slidedown),
        DOUBLE_FINGERS_SLIDE_LEFT("双指左滑", R.drawable.tutorial_gesture_doublefingers_slideleft),
        DOUBLE_FINGERS_SLIDE_RIGHT("双指右滑", R.drawable.tutorial_gesture_doublefingers_slideright),
        DOUBLE_FINGERS_SLIDE_UP("双指上滑", R.drawable.tutorial_gesture_doublefingers_slideup),
        THREE_FINGERS_DRAGGED("三指拖动", R.drawable.tutorial_gesture_threefingers_dragged),
        THREE_FINGERS_ROTATE("三指旋转", R.drawable.tutorial_gesture_threefingers_rotate),
        THREE_FINGERS_SLIDE_DOWN("三指下滑", R.drawable.tutorial_gesture_threefingers_slidedown),
        THREE_FINGERS_SLIDE_LEFT("三指左滑", R.drawable.tutorial_gesture_threefingers_slideleft),
        THREE_FINGERS_SLIDE_RIGHT("三指右滑", R.drawable.tutorial_gesture_threefingers_slideright),
        THREE_FINGERS_SLIDE_UP("三指上滑", R.drawable.tutorial_gesture_threefingers_slideup),;

        private final String iconName;
        private final int iconId;

        WTGestureIcon(String name, int iconId) {
            this.iconName = name;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        public String getIconName(){
            return iconName;
        }
    }

    public static final class Builder {
        private final WTBubble.Builder bubbleBuilder;
        private final Context context;
        private Drawable icon;
        /**
         * These are static and so shared by every Builder. They stay 0 until a build takes the
         * flavor branch in make(), and after that they keep the last values read there.
         */
        private static int topShadowSize;
        private static int bottomShadowSize;
        private static int horizontalShadowSize;


        public Builder(Context context) {
            this.context = context;
            bubbleBuilder = new WTBubble.Builder(context);
        }

        public Builder gestureIcon(@DrawableRes int id) {
            // Goes through the Drawable overload so the icon also gets its bounds.
            gestureIcon(context.getResources().getDrawable(id));
            return this;
        }

        public Builder gestureIcon(Drawable icon) {
            this.icon = icon;
            if (icon != null) {
                int iconWidth = context.getResources().getDimensionPixelSize(R.dimen.bubble_tutorial_gesture_icon_size);
                // setCompoundDrawables draws with the drawable's own bounds, so without this
                // square box the icon would have zero size.
                this.icon.setBounds(0, 0, iconWidth, iconWidth);
            }
            return this;
        }

        public Builder gestureIcon(WTGestureIcon icon) {
            // A null value clears any icon set earlier, so make() returns the plain bubble.
            if (icon == null) {
                this.icon = null;
                return this;
            } else {
                gestureIcon(icon.getIconId());
            }
            return this;
        }

        public WTBubble make() {
            WTBubble bubble = bubbleBuilder.make();
            // With no icon, the bubble keeps the padding and position the wrapped builder gave it.
            if (icon == null) {
                return bubble;
            }

            int iconPadding = context.getResources().getDimensionPixelSize(R.dimen.wt_padding_200);
            int defhorizontalPadding
                    = context.getResources().getDimensionPixelSize(R.dimen.wt_padding_200);
            int hotRightPadding
                    = context.getResources().getDimensionPixelSize(R.dimen.wt_padding_300);
            int textSizePadding
                    = context.getResources().getDimensionPixelSize(R.dimen.wt_padding_50);

            // Only in this flavor are the shadow sizes read by resource name and the horizontal
            // shadow added to both side paddings.
            if (context != null && WTWidgetUtils.isFlavor("R30")) {
                horizontalShadowSize = context.getResources().
                        getDimensionPixelOffset(ResourceUtils.getDimenId(context, "wt_bubble_horizontal_shadow_size"));
                bottomShadowSize = context.getResources().
                        getDimensionPixelOffset(ResourceUtils.getDimenId(context, "wt_bubble_bottom_shadow_size"));
                topShadowSize = context.getResources().
                        getDimensionPixelOffset(ResourceUtils.getDimenId(context, "wt_bubble_top_shadow_size"));

                defhorizontalPadding += horizontalShadowSize;
                hotRightPadding += horizontalShadowSize;
            }

            TextView tv = bubble.getBubbleView();
            tv.setCompoundDrawablePadding(iconPadding);
            // The icon goes on the left, separated from the text by iconPadding.
            tv.setCompoundDrawables(icon, null, null, null);

            // 根据气泡的位置类型，在三角所在的一侧加上三角的高度
            switch (WTBubble.Builder.positionType) {
                case 1:
                case 2:
                case 3:
                    tv.setPadding(defhorizontalPadding, textSizePadding + topShadowSize,
                            defhorizontalPadding, textSizePadding + WTBubble.Builder.triangleHeight + bottomShadowSize);
                    break;
                case 4:
                case 5:
                case 6:
                    tv.setPadding(defhorizontalPadding, textSizePadding + WTBubble.Builder.triangleHeight + topShadowSize,
                            defhorizontalPadding, textSizePadding + bottomShadowSize);
                    break;
                case 7:
                    tv.setPadding(defhorizontalPadding + WTBubble.Builder.triangleHeight, textSizePadding + topShadowSize,
                            hotRightPadding, textSizePadding + bottomShadowSize);
                    break;
                case 8:
                    tv.setPadding(defhorizontalPadding, textSizePadding + topShadowSize,
                            hotRightPadding + WTBubble.Builder.triangleHeight, textSizePadding + bottomShadowSize);
                    break;
            }
            // The text is capped at the configured line count and ellipsized at the end.
            tv.setMaxLines(context.getResources().getInteger(R.integer.wt_gesture_line_number));
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the view is measured at its
            // natural size, including the icon and new padding.
            tv.measure(0, 0);
            // posX and posY are overwritten by passing the measured size and the wrapped builder's
            // stored posX/posY through computeX/computeY and then adjustX/adjustY.
            bubble.posX = bubbleBuilder.adjustX(bubbleBuilder.computeX(tv.getMeasuredWidth(), bubbleBuilder.posX));
            bubble.posY = bubbleBuilder.adjustY(bubbleBuilder.computeY(tv.getMeasuredHeight(), bubbleBuilder.posY));
            return bubble;
        }

        public Builder position(float posX, float posY) {
            // This and every setter below forward to the wrapped WTBubble.Builder and return this
            // for chaining.
            bubbleBuilder.position(posX, posY);
            return this;
        }

        public Builder position(int posX, int posY) {
            bubbleBuilder.position(posX, posY);
            return this;
        }

        public Builder position(View view) {
            bubbleBuilder.position(view);
            return this;
        }

        public Builder radius(int radius) {
            bubbleBuilder.radius(radius);
            return this;
        }

        public void show() {
            // Builds a new bubble on each call and shows it.
            make().show();
        }

        public Builder theme(int fillColor, int lineColor) {
            bubbleBuilder.theme(fillColor, lineColor);
            return this;
        }

        public Builder timeout(long timeout) {
            bubbleBuilder.timeout(timeout);
            return this;
        }

        public Builder tip(@StringRes int id) {
            bubbleBuilder.tip(id);
            return this;
        }

        public Builder tip(CharSequence tip) {
            bubbleBuilder.tip(tip);
            return this;
        }

        public Builder tip(String tip) {
            bubbleBuilder.tip(tip);
            return this;
        }

    }
}
