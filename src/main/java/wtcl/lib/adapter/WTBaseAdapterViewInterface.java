package wtcl.lib.adapter;

/**
 * Interface of a view that takes a {@link WTBaseAdapter}, keeps the selected
 * item and holds item selected listeners.
 *
 * @param <V> the type of the item selected listener
 */
public interface WTBaseAdapterViewInterface<V> {

    /**
     * Set the adapter
     *
     * @param adapter the adapter will take over the data source
     */
    void setAdapter(WTBaseAdapter adapter);

    /**
     * @param listener the item selected listener to add
     */
    void addItemSelectedListener(V listener);

    /**
     * @param listener the item selected listener to remove
     */
    void removeItemSelectedListener(V listener);

    /**
     * Remove all listeners
     */
    void clearItemSelectedListener();

    /**
     * Let the widget sets the selected item
     *
     * @param item index item
     */
    void setSelectedItem(int item);

    /**
     * Let the widget sets the selected item
     *
     * @param item     index item
     * @param animated true animation, false no
     */
    void setSelectedItem(int item, boolean animated);

    /**
     * Let the widget sets the selected item
     *
     * @param item     index item
     * @param animated true animation, false no
     * @param fromUser true user, false no
     */
    void setSelectedItem(int item, boolean animated, boolean fromUser);

    /**
     * @return the selected item index
     */
    int getSelectedIndex();
}
