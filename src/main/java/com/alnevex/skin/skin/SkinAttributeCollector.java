/*
 * Records which skinnable attributes of each inflated view point at resources, and reapplies them
 * from SkinResources when the skin or typeface changes. parseAttributes receives one view and its
 * XML attributes at a time. It keeps the attributes whose values are resource or theme references,
 * then stores a SkinView that is skinned immediately. applyTypeface walks all stored SkinViews,
 * pruneViews forgets views that have left the activity's tree, and release drops everything. Each
 * SkinView resolves its ids through the SkinResources singleton on every apply, so whichever skin
 * is active decides the result.
 */
package com.alnevex.skin.skin;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnevex.skin.customview.CustomBaseButton;
import com.alnevex.skin.customview.CustomProgressBar;
import com.alnevex.skin.customview.CustomRadioButton;
import com.alnevex.skin.customview.CustomSeekBar;
import com.alnevex.skin.customview.CustomSwitchButton;
import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinResources;
import com.alnevex.skin.utils.SkinThemeUtils;
import com.alnevex.skin.utils.SkinViewSupport;

import java.util.ArrayList;
import java.util.List;

public class SkinAttributeCollector {
    private static final String TAG = SkinAttributeCollector.class.getSimpleName();

    /**
     * Attributes are matched by name alone. The prefixed entries serve the custom view classes
     * that SkinView.applySkin casts to.
     */
    private static final List<String> SUPPORTED_ATTRIBUTES = new ArrayList<>();

    static {
        SUPPORTED_ATTRIBUTES.add("background");
        SUPPORTED_ATTRIBUTES.add("src");
        SUPPORTED_ATTRIBUTES.add("textSize");
        SUPPORTED_ATTRIBUTES.add("textColor");
        SUPPORTED_ATTRIBUTES.add("drawableLeft");
        SUPPORTED_ATTRIBUTES.add("drawableTop");
        SUPPORTED_ATTRIBUTES.add("drawableRight");
        SUPPORTED_ATTRIBUTES.add("drawableBottom");
        SUPPORTED_ATTRIBUTES.add("progressDrawable");
        SUPPORTED_ATTRIBUTES.add("rb_checked_bg");
        SUPPORTED_ATTRIBUTES.add("rb_unchecked_bg");
        SUPPORTED_ATTRIBUTES.add("rb_checked_text");
        SUPPORTED_ATTRIBUTES.add("rb_unchecked_text");

        SUPPORTED_ATTRIBUTES.add("sw_checked_thumb");
        SUPPORTED_ATTRIBUTES.add("sw_unchecked_thumb");
        SUPPORTED_ATTRIBUTES.add("sw_disabled_thumb");
        SUPPORTED_ATTRIBUTES.add("sw_checked_track");
        SUPPORTED_ATTRIBUTES.add("sw_unchecked_track");
        SUPPORTED_ATTRIBUTES.add("sw_disabled_track");

        SUPPORTED_ATTRIBUTES.add("skr_color_thumb");
        SUPPORTED_ATTRIBUTES.add("skr_checked_progress");
        SUPPORTED_ATTRIBUTES.add("skr_unchecked_progress");

        SUPPORTED_ATTRIBUTES.add("btn_checked_broader");
        SUPPORTED_ATTRIBUTES.add("btn_unchecked_broader");
        SUPPORTED_ATTRIBUTES.add("btn_checked_text");
        SUPPORTED_ATTRIBUTES.add("btn_unchecked_text");
        SUPPORTED_ATTRIBUTES.add("btn_checked_bg");
        SUPPORTED_ATTRIBUTES.add("btn_unchecked_bg");
        SUPPORTED_ATTRIBUTES.add("btn_disable_text");
        SUPPORTED_ATTRIBUTES.add("btn_disable_bg");

        SUPPORTED_ATTRIBUTES.add("pgr_checked_progress");
        SUPPORTED_ATTRIBUTES.add("pgr_unchecked_progress");
    }

    /**
     * Holds one entry per recorded view, in inflation order. release sets it to null, and after
     * that no other method may be called.
     */
    private List<SkinView> skinViews = new ArrayList<>();
    /**
     * The typeface applied to each view when it is first recorded.
     */
    private Typeface typeface;

    public SkinAttributeCollector(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * get supported attributes ResourceID according current theme
     */
    public void parseAttributes(View view, AttributeSet attrs) {
        List<SkinPair> viewAttrs = new ArrayList<>();
        int count = attrs.getAttributeCount();
        // Example: background="@123" yields SkinPair(background, 123), while textColor="?456"
        // looks up theme attribute 456 and stores whatever resource id the theme gives. An
        // attribute with an unlisted name is skipped before its value is read.
        for (int i = 0; i < count; i++) {
            String attributeName = attrs.getAttributeName(i);
            //skip the unSupported
            if (!SUPPORTED_ATTRIBUTES.contains(attributeName)) {
                continue;
            }

            String attributeValue = attrs.getAttributeValue(i);
            // A literal value has no resource id to re-resolve against a skin.
            if (!attributeValue.startsWith("@") && !attributeValue.startsWith("?"))
                continue;

            int resId;
            //attribute value is like @(decimal resId value) or ?(decimal theme attr id value)
            if (attributeValue.startsWith("?")) {
                // Integer.parseInt throws NumberFormatException if the text after the prefix is
                // not a decimal number, and nothing in this method catches it.
                int attrId = Integer.parseInt(attributeValue.substring(1));
                resId = SkinThemeUtils.getResId(view.getContext(), new int[]{attrId})[0];
            } else {
                resId = Integer.parseInt(attributeValue.substring(1));
            }

            // Zero is not a usable resource id, for example when a theme attribute resolves to
            // nothing, so the attribute is dropped.
            if (resId == 0)
                continue;
            SkinPair skinPair = new SkinPair(attributeName, resId);
            viewAttrs.add(skinPair);
        }

        // A view with no skinnable references is still kept if it is a TextView, so typeface
        // changes reach it, or a SkinViewSupport, which gets onSkinChange on every apply. Applying
        // at once makes a freshly inflated view match the current skin.
        if (!viewAttrs.isEmpty() || (view instanceof TextView) || (view instanceof SkinViewSupport)) {
            SkinView skinView = new SkinView(view, viewAttrs);
            skinView.applySkin(typeface);
            skinViews.add(skinView);
        }
    }

    /**
     * Each call re-resolves every recorded resource id through SkinResources as well as setting
     * the typeface.
     */
    public void applyTypeface(Typeface typeface) {
        for (SkinView skinView : skinViews) {
            skinView.applySkin(typeface);
        }
    }

    /**
     * Views are collected first and removed afterwards, because removing from skinViews while
     * iterating it would throw ConcurrentModificationException. Each check walks the whole tree,
     * so the cost grows with the number of recorded views times the tree size.
     */
    public void pruneViews(View activityRoot) {
        List<SkinView> toReleasedView = new ArrayList<>();

        for (SkinView skinView : skinViews) {
            if (!containsView(activityRoot, skinView.view))
                toReleasedView.add(skinView);
        }

        skinViews.removeAll(toReleasedView);
    }

    /**
     * Depth-first search by reference identity; a detached view, or one inside a removed subtree,
     * returns false and is pruned.
     */
    private boolean containsView(View activityRoot, View view) {
        if (activityRoot == view)
            return true;

        if (activityRoot instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) activityRoot).getChildCount(); i++) {
                if (containsView(((ViewGroup) activityRoot).getChildAt(i), view))
                    return true;
            }
        }

        return false;
    }


    public void release() {
        if (typeface != null) {
            typeface = null;
        }
        if (skinViews == null || skinViews.isEmpty()) {
            skinViews = null;
            return;
        }

        // Each SkinView drops its pairs and its view reference, so nothing in this list keeps them
        // reachable.
        for (SkinView view : skinViews) {
            if (view == null) continue;
            view.release();
        }
        skinViews.clear();
        skinViews = null;
    }

    /**
     * Pairs one view with its recorded attribute references; applySkin maps each attribute name
     * onto the matching setter.
     */
    private static class SkinView {
        private View view;
        private List<SkinPair> skinPairs;

        public SkinView(View view, List<SkinPair> viewAttrs) {
            this.view = view;
            this.skinPairs = viewAttrs;
        }

        /**
         * Order: typeface, then onSkinChange, then each recorded attribute, so the attribute
         * setters run last.
         */
        public void applySkin(Typeface typeface) {
            applyTypeface(typeface);
            notifySkinChange();

            // Compound drawables are accumulated across the loop because one setter takes all four
            // sides at once.
            Drawable left = null, right = null, top = null, bottom = null;
            for (SkinPair attr : skinPairs) {

                switch (attr.attrName) {
                    case "background":
                        // getBackground returns either a colour Integer or a Drawable, so both
                        // branches are needed.
                        Object background = SkinResources.getInstance().getBackground(attr.resId);
                        //background maybe color
                        if (background instanceof Integer) {
                            view.setBackgroundColor((Integer) background);
                        } else {
                            view.setBackgroundDrawable((Drawable) background);
                        }
                        break;
                    case "src":
                        // Same lookup as for background; a colour is wrapped in a ColorDrawable
                        // because ImageView takes a Drawable. The cast requires src to appear only
                        // on ImageViews.
                        background = SkinResources.getInstance().getBackground(attr.resId);
                        //background maybe color
                        if (background instanceof Integer) {
                            ((ImageView) view).setImageDrawable(new ColorDrawable((Integer) background));
                        } else {
                            ((ImageView) view).setImageDrawable((Drawable) background);
                        }
                        break;

                    case "text":
                        ((TextView) view).setText(SkinResources.getInstance().getString(attr.resId));
                        break;
                    // COMPLEX_UNIT_PX makes the value from getDimen be used as pixels, with no
                    // further scaling.
                    case "textSize":
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, SkinResources.getInstance().getDimen(attr.resId));
                        break;
                    case "textColor":
                        ((TextView) view).setTextColor(SkinResources.getInstance().getColorStateList(attr.resId));
                        break;
                    case "drawableLeft":
                        left = SkinResources.getInstance().getDrawable(attr.resId);
                        break;
                    case "drawableTop":
                        top = SkinResources.getInstance().getDrawable(attr.resId);
                        break;
                    case "drawableRight":
                        right = SkinResources.getInstance().getDrawable(attr.resId);
                        break;
                    case "drawableBottom":
                        bottom = SkinResources.getInstance().getDrawable(attr.resId);
                        break;
                    case "progressDrawable":
                        // Unlike the custom attributes, progressDrawable is checked with
                        // instanceof, so on any other view type it is ignored.
                        if (view instanceof ProgressBar) {
                            ((ProgressBar) view).setProgressDrawable(SkinResources.getInstance().getDrawable(attr.resId));
                        }
                        break;
                    // The rb_, sw_, skr_, btn_ and pgr_ cases cast without a check. A view
                    // carrying one of these attributes must be the matching custom class, or the
                    // cast throws ClassCastException.
                    case "rb_checked_bg":
                        ((CustomRadioButton) view).setCheckBackground(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "rb_unchecked_bg":
                        ((CustomRadioButton) view).setUnCheckBackground(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "rb_checked_text":
                        ((CustomRadioButton) view).setCheckText(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "rb_unchecked_text":
                        ((CustomRadioButton) view).setUnCheckText(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "sw_checked_thumb":
                        SkinLog.info("sw_checked_thumb --- ");
                        ((CustomSwitchButton) view).setThumbCheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "sw_unchecked_thumb":
                        ((CustomSwitchButton) view).setThumbUncheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "sw_disabled_thumb":
                        ((CustomSwitchButton) view).setThumbDisabledColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "sw_checked_track":
                        ((CustomSwitchButton) view).setTrackCheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "sw_unchecked_track":
                        ((CustomSwitchButton) view).setTrackUncheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "sw_disabled_track":
                        ((CustomSwitchButton) view).setTrackDisabledColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "skr_color_thumb":
                        ((CustomSeekBar) view).setThumbColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "skr_checked_progress":
                        ((CustomSeekBar) view).setCheckBgColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "skr_unchecked_progress":
                        ((CustomSeekBar) view).setUncheckBgColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_checked_broader":
                        ((CustomBaseButton) view).setBroaderCheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_unchecked_broader":
                        ((CustomBaseButton) view).setBroaderUncheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_checked_text":
                        ((CustomBaseButton) view).setTextCheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_unchecked_text":
                        ((CustomBaseButton) view).setTextUncheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_checked_bg":
                        ((CustomBaseButton) view).setBgCheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_unchecked_bg":
                        ((CustomBaseButton) view).setBgUncheckColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_disable_text":
                        ((CustomBaseButton) view).setTextDisableColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "btn_disable_bg":
                        ((CustomBaseButton) view).setmDisableBg(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "pgr_checked_progress":
                        ((CustomProgressBar) view).setProgressColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    case "pgr_unchecked_progress":
                        ((CustomProgressBar) view).setProgressBgColor(SkinResources.getInstance().getColor(attr.resId));
                        break;
                    default:
                        break;
                }

                // Runs after every pair with the sides found so far, and sides not yet found are
                // passed as null. Example: with drawableLeft then drawableTop, the first call sets
                // left only and the second sets left and top.
                if (left != null || right != null || top != null || bottom != null) {
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
                }
            }
        }

        private void notifySkinChange() {
            // Called on every apply, even when the view recorded no attributes.
            if (view instanceof SkinViewSupport) {
                ((SkinViewSupport) view).onSkinChange();
            }
        }

        private void applyTypeface(Typeface typeface) {
            // A null typeface is passed straight to setTypeface, which uses the default typeface.
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        }

        public void release() {
            if (skinPairs == null || skinPairs.size() < 1) {
                skinPairs = null;
                return;
            }
            skinPairs.clear();
            skinPairs = null;
            view = null;
        }
    }

    /**
     * Holds the attribute name and the resource id it referenced at inflation time; for a theme
     * reference this is the id resolved then, not the attribute itself.
     */
    private static class SkinPair {
        private String attrName;
        private int resId;

        SkinPair(String attrName, int resId) {
            this.attrName = attrName;
            this.resId = resId;
        }
    }

}
