/*
 * A WTBaseDialog whose content is assembled in onCreate. It calls the inherited setup steps for
 * title, title bar, countdown button and custom area, in that order; applyTheme only defers to the
 * base class.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import wtcl.lib.theme.IThemeSupport;

public class WTPushDialog extends WTBaseDialog implements IThemeSupport {
    private Context context;

    public WTPushDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WTPushDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public WTPushDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    public void createEmptyDialogView() {

        setupTitle();
        setupTitleBar();
        setupCountDownBtn();
        setupCustom();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base dialog's own creation is finished before the
        // setup steps run.
        createEmptyDialogView();
    }
}
