/*
 * Two-line footer that binds a main text and a caption from one inflated layout. Enabling acts on
 * both views, and setText still writes the caption through OnlyTextFooter.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class TextBodyWithCaptionFooter extends OnlyTextFooter {

  TextView mainText;

  public TextBodyWithCaptionFooter(Context context) {
    super(context);
  }

  @Override
  void initView() {
    contentView =
        LayoutInflater.from(mContext)
            .inflate(R.layout.wt_list_item_split_foot_textbody_caption, null, false);
    mainText = contentView.findViewById(R.id.footer_main_text);
    subText = contentView.findViewById(R.id.footer_sub_text);
  }

  @Override
  public void setEnabled(boolean enable) {
    // The parent enables subText, and this adds mainText so both lines show the same state.
    super.setEnabled(enable);
    mainText.setEnabled(enable);
  }

  public void setMainText(String text) {
    mainText.setText(text);
  }

  @Override
  public void setText(String text) {
    super.setText(text);
  }
}
