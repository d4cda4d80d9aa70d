package wtcl.lib.pickerview.adapter;

/**
 * Minimal data source for pickers: item count and lookup by index.
 */
public interface WTBasePickerViewAdapter<T> {
  T getItem(int index);

  int getItemCount();
}
