/*
 * Turns a column count into a pixel width on the current screen.
 */
package wtcl.lib.utils;

import android.content.Context;
import android.content.res.Resources;

import widget.wtcl.lib.R;

/**
 * The layout grid: the screen width less a margin on each side is split into
 * wt_grid_column_count columns with a gutter between neighbours.
 */
public class GridUtil {

    /**
     * Width of gridNum neighbouring columns with the gutters between them.
     */
    public static int getGridWidth(Context context, int gridNum) {
        Resources res = context.getResources();
        int columns = res.getInteger(R.integer.wt_grid_column_count);
        int margin = res.getDimensionPixelSize(R.dimen.wt_grid_margin);
        int gutter = res.getDimensionPixelSize(R.dimen.wt_grid_gutter);
        // Asking for more columns than the grid has gives the whole grid's width.
        int num = Math.min(gridNum, columns);
        // E.g. a 1280 px screen with 4 columns, a 24 px margin and a 16 px gutter: (1280 - 48 -
        // 48) / 4 = 296 per column, so two columns give 296 * 2 + 16 = 608.
        float columnWidth = (DisplayUtil.getScreenWidth(context) - 2f * margin - (columns - 1) * gutter) / columns;
        return Math.round(num * columnWidth + (num - 1) * gutter);
    }
}
