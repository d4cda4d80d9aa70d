package wtcl.lib.pickerview.adapter;

import java.util.List;

/**
 * Adapter backed by a List. A null list counts as empty, and lookups on a null list or an
 * out-of-range position return null instead of throwing.
 */
public class WTArrayPickerViewAdapter<T> implements WTBasePickerViewAdapter<T> {

  private List<? extends T> items;

  public WTArrayPickerViewAdapter(List<? extends T> data) {
    // The list reference is kept as given, and getData returns that same reference.
    items = data;
  }

  public List<? extends T> getData() {
    return items;
  }

  @Override
  public T getItem(int position) {
    if (items == null) {
      return null;
    }

    if (position < 0 || position >= getItemCount()) {
      return null;
    }

    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }
}
