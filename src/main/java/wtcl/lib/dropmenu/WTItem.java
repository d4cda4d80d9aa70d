/*
 * Defines one row of the drop-down list: its index, height, text and TextView, plus callbacks for
 * hint, show, select and unselect.
 */
package wtcl.lib.dropmenu;

import android.widget.TextView;

public interface WTItem {

    int getIndex();

    int getItemHeight();

    CharSequence getText();

    TextView getTextView();

    void onHint();

    void onSelected();

    void onShow();

    void onUnselected();

    void setIndex(int index);

    void setItemHeight(int height);

}
