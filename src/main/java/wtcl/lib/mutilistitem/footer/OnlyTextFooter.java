/*
 * Single-text footer. initView inflates a layout and keeps its footer_sub_text view, getFooter
 * hands out the inflated root, and the setters act on that text view.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class OnlyTextFooter extends AbstractFooter {

  TextView subText;

  public OnlyTextFooter(Context context) {
    super(context);
  }

  @Override
  public View getFooter() {
    return contentView;
  }

  @Override
  void initView() {
    // With a null parent, the root's own layout params from the XML are dropped, so the container
    // that adds this view later decides its size.
    contentView = LayoutInflater.from(mContext).inflate(R.layout.wt_list_item_split_foot_more, null);
    subText = contentView.findViewById(R.id.footer_sub_text);
  }

  @Override
  public void setEnabled(boolean enable) {
    subText.setEnabled(enable);
  }

  public void setText(String text) {
    subText.setText(text);
  }
}
