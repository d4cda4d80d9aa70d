/*
 * Footer made of one WTSwitch, which serves as both contentView and switchView. A listener passed
 * to the two-argument constructor is stored and attached only after super() returns, and
 * setEnabled acts on the switch.
 */
package wtcl.lib.mutilistitem.footer;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import wtcl.lib.widget.WTSwitch;

public class SwitchFooter extends AbstractFooter {

  WTSwitch switchView;
  CompoundButton.OnCheckedChangeListener checkedListener;

  public SwitchFooter(Context context) {
    super(context);
  }

  public SwitchFooter(
      Context context, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
    super(context);
    // initView() already ran in the super constructor, so attach the listener here
    setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public View getFooter() {
    return contentView;
  }

  @Override
  public void initView() {
    contentView = new WTSwitch(mContext);
    this.switchView = (WTSwitch) contentView;
    // initView runs inside the AbstractFooter constructor, before this class's constructor body,
    // so checkedListener is still null on that first call and this branch is skipped.
    if (checkedListener != null) {
      ((WTSwitch) contentView).setOnCheckedChangeListener(checkedListener);
    }
  }

  @Override
  public void setEnabled(boolean enable) {
    switchView.setEnabled(enable);
  }

  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedListener) {
    this.checkedListener = checkedListener;
    switchView.setOnCheckedChangeListener(checkedListener);
  }
}
