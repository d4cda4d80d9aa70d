/*
 * A RelativeLayout that inflates a layout holding an image and a text, then lets callers read and
 * set them by resource id or by value. The setters hide a child when given a null drawable or
 * empty text, so an empty part collapses out of the layout instead of leaving a gap. The theme
 * colour is applied only when applyTheme is called, since the constructor does not call it.
 */
package wtcl.lib.refreshlayout.defaultView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

/**
 * 加载更多视图
 */

public class MyDefaultLoadView extends RelativeLayout implements IThemeSupport{

    private View loadContainer;
    private ImageView loadImage;
    private TextView loadText;

    public MyDefaultLoadView(Context context) {
        this(context,null);
    }

    public MyDefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a non-null root attaches the layout's children to this view, so
        // findViewById below can find them; inflate then returns the root, so loadContainer refers
        // to this view itself.
        loadContainer =  LayoutInflater.from(context).inflate(R.layout.layout_default_load,this);
        // A field stays null if the layout lacks its id, which is why every accessor checks for
        // null first.
        loadText = (TextView) findViewById(R.id.wt_load_text);
        loadImage = (ImageView) findViewById(R.id.wt_load_image);
    }

    public void applyTheme(){
        if(loadText!=null){
            loadText.setTextColor(WTThemeManager.getColor(getContext(), R.color.wt_refreshing_load_text_color));
        }
    }

    public Drawable getLoadImage() {
        return loadImage!=null?loadImage.getDrawable():null;
    }

    public String getLoadText() {
        return loadText!=null?loadText.getText().toString():null;
    }

    public void setLoadImage(int imageId) {
        // Resolves the resource and delegates to the drawable overload so the visibility rule
        // lives in one place.
        setLoadImage(getResources().getDrawable(imageId));
    }

    public void setLoadImage(Drawable imageDrawable) {
        if(loadImage!=null) {
            loadImage.setImageDrawable(imageDrawable);
            // A null drawable hides the image with GONE, and any non-null drawable shows it again.
            loadImage.setVisibility(imageDrawable != null ? VISIBLE : GONE);
        }
    }

    public void setLoadText(int textId) {
        setLoadText(getResources().getString(textId));
    }

    public void setLoadText(String text) {
        if(loadText!=null){
            loadText.setText(text);
            // Null or empty text hides the label: setLoadText("") sets GONE, while
            // setLoadText("Loading") sets VISIBLE.
            loadText.setVisibility(TextUtils.isEmpty(text)?GONE:VISIBLE);
        }
    }
}
