/*
 * A refresh header view that inflates a layout with an image, a text, and two progress images
 * whose backgrounds are frame animations. It reports the whole container as the view shown while
 * refreshing and the bottom progress image as the view shown while pulling, each with a gravity
 * that defaults to bottom. Callers start and stop each animation through a boolean setter, which
 * also records whether it should run. applyTheme swaps in themed colours and animation drawables,
 * and uses those records to restart any animation that was running.
 */
package wtcl.lib.refreshlayout.defaultView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

/**
 * 刷新视图
 */

public class MyDefaultRefreshView extends RefreshingView implements IThemeSupport{

    /**
     * Both gravities default to GRAVITY_BOTTOM; they are public, so they can be set directly as
     * well as through the setters.
     */
    public int mPullRefreshGravity= GRAVITY_BOTTOM;
    public int mOnRefreshGravity= GRAVITY_BOTTOM;
    private View refreshContainer;
    private ImageView refreshImage;
    private ImageView refreshProgress;
    private TextView refreshText;
    private ImageView bottomProgress;

    /**
     * These record whether each animation should be running, so applyTheme can restart the new
     * drawable after it replaces the old background.
     */
    private boolean refreshAnimating;
    private boolean renovateAnimating;
    private AnimationDrawable refreshAnimation;
    private AnimationDrawable bottomAnimation;

    public MyDefaultRefreshView(Context context) {
        this(context,null);
    }

    public MyDefaultRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated children findable by findViewById on the following
        // lines.
        LayoutInflater.from(context).inflate(R.layout.layout_default_refresh, this);
        refreshContainer=findViewById(R.id.refresh_container);
        refreshImage = (ImageView) findViewById(R.id.wt_refresh_image);
        refreshProgress = (ImageView) findViewById(R.id.wt_refresh_progress);
        refreshText = (TextView) findViewById(R.id.wt_refresh_text);
        bottomProgress = (ImageView) findViewById(R.id.wt_bottom_progress);
        if(refreshProgress!=null){
            // The background must be an AnimationDrawable, or this cast throws ClassCastException.
            // It is stopped so nothing animates until setRefreshProgress(true).
            refreshAnimation= (AnimationDrawable) refreshProgress.getBackground();
            refreshAnimation.stop();
        }
        if(bottomProgress!=null){
            bottomAnimation= (AnimationDrawable) bottomProgress.getBackground();
            bottomAnimation.stop();
        }
        // Both running flags are still false here, so the themed animations are installed but left
        // stopped.
        applyTheme();
    }

    public void applyTheme(){
        if(refreshText!=null){
            refreshText.setTextColor(WTThemeManager.getColor(getContext(), R.color.wt_refreshing_refresh_text_color));
        }
        if(refreshProgress!=null){
            // Setting a new background drops the old AnimationDrawable, so the field is re-read
            // and restarted if the flag says it was running. Without this, a theme change during a
            // refresh would leave a frozen spinner.
            refreshProgress.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_renovate_image));
            refreshAnimation= (AnimationDrawable) refreshProgress.getBackground();
            if(refreshAnimating)refreshAnimation.start();
        }
        if(bottomProgress!=null){
            bottomProgress.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_renovate_image));
            bottomAnimation= (AnimationDrawable) bottomProgress.getBackground();
            if(renovateAnimating)bottomAnimation.start();
        }
    }

    public int getOnRefreshGravity() {
        return mOnRefreshGravity;
    }

    /**
     * The whole container counts as the refreshing view, while getPullRefreshView returns only the
     * bottom progress image.
     */
    public View getOnRefreshView() {
        return refreshContainer;
    }

    public int getPullRefreshGravity() {
        return mPullRefreshGravity;
    }

    public View getPullRefreshView() {
        return bottomProgress;
    }

    public Drawable getRefreshImage() {
        return refreshImage!=null?refreshImage.getDrawable():null;
    }

    /**
     * 获取刷新时候的图片
     */
    public ImageView getRefreshImageView() {
        return refreshImage;
    }

    public ImageView getRefreshProgress() {
        return refreshProgress;
    }

    public String getRefreshText() {
        return refreshText!=null?refreshText.getText().toString():null;
    }

    /**
     * 获取textview，可以自己定义颜色和字体
     */
    public TextView getRefreshTextView() {
        return refreshText;
    }

    public ImageView getRenovateDrawable() {
        return bottomProgress;
    }

    /**
     * 重置视图
     */
    public void reset(){
        // Only the image and text are hidden; both progress views keep their visibility and
        // animation state.
        if(refreshImage != null) {
            refreshImage.setVisibility(View.GONE);
        }
        if(refreshText != null) {
            refreshText.setVisibility(View.GONE);
        }
    }

    public void setOnRefreshGravity(int gravity) {
        mOnRefreshGravity = gravity;
    }

    public void setPullRefreshGravity(int gravity) {
        mPullRefreshGravity = gravity;
    }

    public void setRefreshImage(int imageId) {
        setRefreshImage(getResources().getDrawable(imageId));
    }

    /**
     * 设置刷新时候的图片
     */
    public void setRefreshImage(Drawable imageDrawable) {
        if(refreshImage != null) {
            refreshImage.setImageDrawable(imageDrawable);
            // A null drawable hides the image, and a non-null one shows it.
            refreshImage.setVisibility(imageDrawable != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passing true starts the animation and makes the view visible if it is not already. Passing
     * false only stops the animation and leaves the view's visibility unchanged.
     */
    public void setRefreshProgress(boolean visibility) {
        if(refreshProgress != null) {
            if(visibility){
                refreshAnimating=true;
                refreshAnimation.start();
                if(refreshProgress.getVisibility()!=View.VISIBLE){
                    refreshProgress.setVisibility(View.VISIBLE);
                }
            }else{
                refreshAnimating=false;
                refreshAnimation.stop();
            }
        }
    }

    public void setRefreshText(int textId) {
        setRefreshText(getResources().getString(textId));
    }

    /**
     * 设置刷新文本
     */
    public void setRefreshText(String text) {
        if(refreshText != null) {
            refreshText.setText(text);
            // Null or empty text hides the label; any other text shows it.
            refreshText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    /**
     * 启动或停止底部进度动画
     */
    public void setRenovateDrawable(boolean visibility) {
        // Mirrors setRefreshProgress for the bottom progress image, keeping renovateAnimating in
        // step for applyTheme.
        if(bottomProgress!=null){
            if(visibility){
                renovateAnimating=true;
                bottomAnimation.start();
                if(bottomProgress.getVisibility()!=View.VISIBLE){
                    bottomProgress.setVisibility(View.VISIBLE);
                }
            }else{
                renovateAnimating=false;
                bottomAnimation.stop();
            }
        }
    }
}
