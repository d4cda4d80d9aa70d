package wtcl.lib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTProgressBarInterface;

/**
 * System Message pop-up
 */
public class WTSystemDialog extends WTTimeoutDialog {

    /*************************************************************************************************
     *  Private Members
     *************************************************************************************************/
    private ImageView iconView;
    /**
     * The view fields point into the current content layout and are looked up again by initViews
     * on every setContentView. A field is null when the layout lacks that view, and the setters
     * that use it then do nothing.
     */
    private ImageView dividerView;
    private TextView textView;
    private TextView text1View;
    private WTProgressBarInterface progressBar;

    /*************************************************************************************************
     *  Public Members
     *************************************************************************************************/
    //Dialog Mode
    public static final int MODE_TEXT = 1;
    public static final int MODE_PROGRESS = 2;
    /**
     * These share values with MODE_TEXT and MODE_PROGRESS, and setMode switches only on these
     * three. So MODE_TEXT loads the small layout and MODE_PROGRESS the medium one.
     */
    public static final int MODE_SMALL = 1;
    public static final int MODE_MEDIUM = 2;
    public static final int MODE_LARGE = 3;

    /*************************************************************************************************
     *  Public Method
     *************************************************************************************************/

    /**
     * Class Constructor
     * Default system pop-up. Use text mode and small dialog.
     *
     * @param context - The context
     */
    public WTSystemDialog(Context context) {
        super(context);
        // MODE_TEXT equals MODE_SMALL, so the default dialog uses the small layout anchored at the
        // bottom.
        setMode(MODE_TEXT);
    }

    /**
     * Class Constructor
     *
     * @param context - The context
     * @param mode    - System pop-up mode. Progress or text mode. Small, Medium or Large dialog size.
     */
    public WTSystemDialog(Context context, int mode) {
        super(context);
        // setMode ignores values other than 1, 2 or 3, so such a mode loads none of this class's
        // layouts.
        setMode(mode);
    }

    /**
     * Class Constructor
     *
     * @param context    - The context
     * @param cancelable - Is this dialog able to be cancelled
     * @param listener   - OnCancelListener
     */
    protected WTSystemDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // This constructor does not call setMode, so no system dialog layout is loaded. The
        // setters affect nothing until setContentView is called.
        super(context, cancelable, listener);
    }

    /**
     * Get maximum progress value of system pop-up, {@code MODE_PROGRESS} mode
     *
     * @return The maximum progress, or 0 if there is no progress bar
     */
    public float getMax() {
        // Returns 0 when the current layout has no view implementing WTProgressBarInterface.
        if (progressBar != null)
            return progressBar.getMax();
        return 0;
    }

    /**
     * Get current progress value of system pop-up, {@code MODE_PROGRESS} mode
     *
     * @return The current progress, or 0 if there is no progress bar
     */
    public float getProgress() {
        if (progressBar != null)
            return progressBar.getProgress();
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Look up the child views again so the setters write into the layout just installed, not
        // the replaced one.
        initViews();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    /**
     * Set icon with image resource
     *
     * @param resid - The identifier of resource
     */
    public void setIcon(int resid) {
        try {
            // A missing resource is caught and logged, and the icon stays unchanged.
            setIcon(getContext().getResources().getDrawable(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set icon with drawable
     *
     * @param icon - The image
     */
    public void setIcon(Drawable icon) {
        setIcon(icon, true);
    }

    /**
     * Set icon with drawable
     *
     * @param icon       - The image
     * @param shouldWait - If this parameter set {@code false}, the timeout is not reset
     */
    public void setIcon(Drawable icon, boolean shouldWait) {
        if (iconView != null) {
            // The icon is the view's background, not its image source. setProgress reads it back
            // from there to drive a LevelListDrawable.
            iconView.setBackground(icon);
            // shouldWait false lets the builder fill in values without restarting the timeout.
            if (shouldWait)
                resetTimeout();
        }
    }

    /**
     * Set max progress
     * ( Only use MODE_PROGRESS mode )
     *
     * @param max - Maximum number value
     */
    public void setMax(float max) {
        setMax(max, true);
    }

    /**
     * Set max progress
     * ( Only use MODE_PROGRESS mode )
     *
     * @param max        - Maximum number value
     * @param shouldWait - If this parameter set {@code false}, the timeout is not reset
     */
    public void setMax(float max, boolean shouldWait) {
        if (progressBar != null) {
            progressBar.setMax(max);
            if (shouldWait)
                resetTimeout();
        }
    }

    /**
     * Set mode (MODE_SMALL, MODE_MEDIUM, MODE_LARGE)
     *
     * @param mode - System pop-up mode. Progress or text mode. Small, Medium or Large dialog size.
     */
    public void setMode(int mode) {
        Resources res = getContext().getResources();
        // Small and medium dialogs sit centered at the bottom, raised by this margin. Large
        // dialogs are centered with no offset.
        int defaultBottom = res.getDimensionPixelSize(R.dimen.wt_timeout_dialog_window_margin_bottom);
        int layoutId;
        // Any other value falls through and changes neither the layout nor the position.
        switch (mode) {
            case MODE_SMALL:
                layoutId = R.layout.layout_wt_system_dialog_small;
                // Replacing the layout discards any text, icon or progress set earlier, so those
                // must be set after setMode.
                setContentView(layoutId);
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, defaultBottom);
                break;
            case MODE_MEDIUM:
                layoutId = R.layout.layout_wt_system_dialog_medium;
                setContentView(layoutId);
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, defaultBottom);
                break;
            case MODE_LARGE:
                layoutId = R.layout.layout_wt_system_dialog_large;
                setContentView(layoutId);
                setGravity(Gravity.CENTER, 0, 0);           // Center the dialog
                break;
        }
    }

    /**
     * ( Only use MODE_PROGRESS mode )
     *
     * @param progress - Progress value
     */
    public void setProgress(float progress) {
        setProgress(progress, true);
    }

    /**
     * ( Only use MODE_PROGRESS mode )
     *
     * @param progress   - Progress value
     * @param shouldWait - If this parameter set {@code false}, the timeout is not reset
     */
    public void setProgress(float progress, boolean shouldWait) {
        if (progressBar != null) {
            progressBar.setProgress(progress);

            // An icon that is a LevelListDrawable follows the progress. The value is truncated to
            // an int level and not scaled by max, so progress 3.7 with max 10 selects level 3.
            if (iconView.getBackground() instanceof LevelListDrawable) {
                try {
                    ((LevelListDrawable) iconView.getBackground()).setLevel((int) progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (shouldWait)
                resetTimeout();
        }
    }

    /**
     * Set primary text
     *
     * @param resid - The identifier of resource
     */
    public void setText(int resid) {
        try {
            // A missing string resource is caught and logged, and the text stays unchanged.
            setText(getContext().getResources().getString(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set primary text
     *
     * @param text - The text string
     */
    public void setText(String text) {
        setText(text, true);
    }

    /**
     * Set primary text
     *
     * @param text       - The text string
     * @param shouldWait - If this parameter set {@code false}, the timeout is not reset
     */
    public void setText(String text, boolean shouldWait) {
        if (textView != null) {
            textView.setText(text);
            if (shouldWait)
                resetTimeout();
        }
    }

    /**
     * Set secondary text
     *
     * @param resid - The identifier of resource
     */
    public void setText1(int resid) {
        try {
            setText1(getContext().getResources().getString(resid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set secondary text
     *
     * @param text - The text string
     */
    public void setText1(String text) {
        setText1(text, true);
    }

    /**
     * Set secondary text
     *
     * @param text       - The text string
     * @param shouldWait - If this parameter set {@code false}, the timeout is not reset
     */
    public void setText1(String text, boolean shouldWait) {
        if (text1View != null) {
            // Null or empty text hides the secondary line and its divider, and any other text
            // shows both. The divider is optional in the layout.
            if (!TextUtils.isEmpty(text)) {
                if (dividerView != null)
                    dividerView.setVisibility(View.VISIBLE);
                text1View.setVisibility(View.VISIBLE);
            } else {
                if (dividerView != null)
                    dividerView.setVisibility(View.GONE);
                text1View.setVisibility(View.GONE);
            }
            text1View.setText(text);
            if (shouldWait)
                resetTimeout();
        }
    }

    /*************************************************************************************************
     *  Private Method
     *************************************************************************************************/

    /**
     * Look up the child views of the current layout
     */
    private void initViews() {
        try {
            // findViewById returns null for an id the layout lacks. A view of another type throws
            // ClassCastException, which is caught after the earlier fields have already been
            // updated.
            iconView = (ImageView) findViewById(R.id.icon);
            textView = (TextView) findViewById(R.id.text);
            text1View = (TextView) findViewById(R.id.text1);
            dividerView = (ImageView) findViewById(R.id.divider);
            View view = findViewById(R.id.progress_bar);
            // progressBar is assigned only when the found view implements WTProgressBarInterface.
            if (view instanceof WTProgressBarInterface)
                progressBar = (WTProgressBarInterface) view;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************************************
     *  Builder
     *************************************************************************************************/

    /**
     * Helper class for creating a WTSystemDialog
     */
    public static class Builder {
        private Context context;
        private Drawable icon;
        private int mode = MODE_TEXT;
        private String text;
        private String text1;
        /**
         * Defaults are progress 0 of max 10, a 2000 ms timeout and a 1500 ms initial timeout.
         */
        private float max = 10;
        private float progress;
        private int timeout = 2000;
        private int initialTimeout = 1500;

        /**
         * Class Constructor
         *
         * @param context - The context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Creates a WTSystemDialog with the arguments supplied to this builder.
         */
        public WTSystemDialog create() {
            // The constructor has already loaded the MODE_TEXT layout. setMode must run before the
            // other setters because it replaces the views they write into.
            WTSystemDialog dialog = new WTSystemDialog(context);
            dialog.setMode(mode);
            // Every value is applied with shouldWait false so building does not restart the
            // timeout. A null icon clears the background, and a null text1 hides the secondary
            // line.
            dialog.setIcon(icon, false);
            dialog.setText(text, false);
            dialog.setText1(text1, false);
            dialog.setMax(max, false);
            dialog.setProgress(progress, false);
            dialog.setTimeout(timeout);
            dialog.setInitialTimeout(initialTimeout);
            return dialog;
        }

        /**
         * Set icon with image resource
         *
         * @param resId - The identifier of resource
         */
        public Builder setIcon(int resId) {
            // Unlike the dialog's own setters, a missing resource here is not caught and
            // propagates to the caller.
            return setIcon(context.getResources().getDrawable(resId));
        }

        /**
         * Set icon with drawable
         *
         * @param icon - The image
         */
        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Set initial timeout
         *
         * @param initialTimeout - Timeout in milliseconds
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setInitialTimeout(int initialTimeout) {
            this.initialTimeout = initialTimeout;
            return this;
        }

        /**
         * Set max progress
         * ( Only use MODE_PROGRESS mode )
         *
         * @param max - Maximum number value
         */
        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        /**
         * Set mode (MODE_TEXT, MODE_PROGRESS )
         *
         * @param mode - System pop-up mode. Progress or text mode.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }


        /**
         * @param progress - Progress value
         */
        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Set primary text
         *
         * @param resid - The identifier of resource
         */
        public Builder setText(int resid) {
            return setText(context.getResources().getString(resid));
        }

        /**
         * Set primary text
         *
         * @param text - The text string
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Set secondary text
         *
         * @param resid - The identifier of resource
         */
        public Builder setText1(int resid) {
            return setText1(context.getResources().getString(resid));
        }

        /**
         * Set secondary text
         *
         * @param text - The text string
         */
        public Builder setText1(String text) {
            this.text1 = text;
            return this;
        }

        /**
         * Set the timeout value
         *
         * @param timeout - Timeout in milliseconds
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Creates a WTSystemDialog with the arguments supplied to this builder and {@code
         * show()}'s the dialog.
         */
        public WTSystemDialog show() {
            // Same steps as create(), followed by show().
            WTSystemDialog dialog = new WTSystemDialog(context);
            dialog.setMode(mode);
            dialog.setIcon(icon, false);
            dialog.setText(text, false);
            dialog.setText1(text1, false);
            dialog.setMax(max, false);
            dialog.setProgress(progress, false);
            dialog.setTimeout(timeout);
            dialog.setInitialTimeout(initialTimeout);
            dialog.show();
            return dialog;
        }
    }
}
