package wtcl.lib.pickerview.adapter;

/**
 * Adapter over the inclusive integer range min..max, where position p maps to min + p.
 */
public class WTNumericPickerViewAdapter implements WTBasePickerViewAdapter<Integer> {

  private int min;
  private int max;

  public WTNumericPickerViewAdapter(int min, int max) {
    this.min = min;
    this.max = max;
  }

  @Override
  public Integer getItem(int position) {
    if (position < 0 || position >= getItemCount()) {
      return 0;
    }

    return min + position;
  }

  @Override
  public int getItemCount() {
    // The range is inclusive, so min 1 and max 12 give 12 items. Out-of-range positions yield 0.
    return max - min + 1;
  }
}
