/*
 * Fakes an endless list by reporting Integer.MAX_VALUE items, with 1073741823 (Integer.MAX_VALUE /
 * 2) as the virtual position of data item 0. Each virtual position is folded onto a data index
 * modulo the data size before normal binding.
 */
package com.cysaren.animation.library.banner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WTCirculateAdapter<T, HV extends RecyclerView.ViewHolder> extends WTBaseAdapter<T, HV> {

    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull HV holder, int position) {
        int targetPosition;

        int size;

        if (getData() == null || (size = getData().size()) == 0) {
            // With no data, the offset from the middle is passed on unchanged, and WTBaseAdapter
            // turns it into a null item.
            targetPosition = position - 1073741823;
        } else {
            if (position >= 1073741823) {
                // Example: size 3 and position 1073741827 give 4 % 3 = 1.
                targetPosition = (position - 1073741823) % size;
            } else {
                // Example: size 3 and position 1073741822 give 3 - 1 % 3 = 2; position 1073741820
                // gives 3 - 0 = 3, which wraps to 0 below.
                targetPosition = size - (1073741823 - position) % size;
                if (targetPosition == size) {
                    targetPosition = 0;
                }
            }
        }
        super.onBindViewHolder(holder, targetPosition);
    }
}
