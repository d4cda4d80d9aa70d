/*
 * A scrolling bar that inflates its own layout, holding a divider and a container for title items,
 * and then installs a WTSegmentBarAdapter. setAdapter hands the bar itself to the adapter's
 * attach, so the adapter fills the container found inside it and scrolls the bar. applyTheme
 * recolors the divider and forwards to the adapter only when it is a WTSegmentBarAdapter.
 */
package wtcl.lib.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTSegmentBar extends ScrollView implements IThemeSupport {

    private IAdapter adapter;
    private LinearLayout container;
    private View divider;

    public WTSegmentBar(Context context) {
        this(context, null);
    }

    public WTSegmentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSegmentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_layout_segment_bar, this, true);
        container = findViewById(R.id.container);

        divider = findViewById(R.id.segment_bar_divider);

        setAdapter(new WTSegmentBarAdapter(getContext()));
    }

    @Override
    public void applyTheme() {
        divider.setBackground(WTThemeManager.getDrawable(getContext(), R.color.wt_segment_divider_color));

        if (adapter instanceof WTSegmentBarAdapter) {
            ((WTSegmentBarAdapter) adapter).applyTheme();
        }
    }

    public IAdapter getAdapter() {
        return adapter;
    }

    /**
     * Attaching right away refreshes the container against the new adapter's current data.
     */
    public void setAdapter(IAdapter adapter) {
        this.adapter = adapter;
        this.adapter.attach(this);
    }
}
