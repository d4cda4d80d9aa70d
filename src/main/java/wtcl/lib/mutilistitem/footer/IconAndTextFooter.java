/*
 * Footer with caption text and an icon. initView inflates a layout that holds both views, and
 * setIcon and setEnabled reach the icon only when the layout supplied one.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import widget.wtcl.lib.R;

public class IconAndTextFooter extends CaptionTextFooter {

  ImageView icon;

  public IconAndTextFooter(Context context) {
    super(context);
  }

  @Override
  public void initView() {
    contentView =
        LayoutInflater.from(mContext)
            .inflate(R.layout.wt_list_item_split_foot_text_and_icon, null, false);
    subText = contentView.findViewById(R.id.footer_sub_text);
    icon = contentView.findViewById(R.id.footer_icon);
  }

  @Override
  public void setEnabled(boolean enable) {
    super.setEnabled(enable);
    // findViewById returns null when the layout has no footer_icon view, so the enabled state then
    // reaches only the text.
    if (icon == null) {
      return;
    }
    icon.setEnabled(enable);
  }

  public void setIcon(Drawable drawable) {
    if (icon == null) {
      return;
    }
    icon.setImageDrawable(drawable);
  }
}
