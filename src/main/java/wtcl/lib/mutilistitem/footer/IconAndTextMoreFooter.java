/*
 * Icon-and-text footer that only swaps the inflated layout. It binds the same two view ids, so
 * setText, setIcon and setEnabled behave as in the parent.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.view.LayoutInflater;

import widget.wtcl.lib.R;

public class IconAndTextMoreFooter extends IconAndTextFooter {
  public IconAndTextMoreFooter(Context context) {
    super(context);
  }

  @Override
  public void initView() {
    contentView =
        LayoutInflater.from(mContext)
            .inflate(R.layout.wt_list_item_split_foot_more_with_icon, null, false);
    subText = contentView.findViewById(R.id.footer_sub_text);
    icon = contentView.findViewById(R.id.footer_icon);
  }
}
