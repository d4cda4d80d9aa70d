/*
 * Base class for footer views. The constructor stores the context and then calls initView, which
 * each subclass uses to build contentView before anything else can touch it.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.view.View;

public abstract class AbstractFooter implements IFooter {
  protected Context mContext;
  protected View contentView;

  public AbstractFooter(Context context) {
    mContext = context;
    initView();
  }
  
  abstract void initView();

  public void setOnClickListener(View.OnClickListener onClickListener) {
    contentView.setOnClickListener(onClickListener);
  }
}
