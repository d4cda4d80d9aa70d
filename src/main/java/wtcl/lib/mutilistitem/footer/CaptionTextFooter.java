/*
 * Caption footer that keeps OnlyTextFooter's text and enable behaviour and differs only in the
 * layout it inflates, taking subText from that layout.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.view.LayoutInflater;

import widget.wtcl.lib.R;

public class CaptionTextFooter extends OnlyTextFooter {

  public CaptionTextFooter(Context context) {
    super(context);
  }

  @Override
  void initView() {
    contentView =
        LayoutInflater.from(mContext)
            .inflate(R.layout.wt_list_item_split_foot_caption, null, false);
    subText = contentView.findViewById(R.id.footer_sub_text);
  }
}
