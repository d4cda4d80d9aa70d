/*
 * Contract for footers: hand out the footer view and switch its enabled state.
 */
package wtcl.lib.mutilistitem.footer;

import android.view.View;

public interface IFooter {
  View getFooter();

  void setEnabled(boolean enable) ;
}
