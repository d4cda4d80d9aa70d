/*
 * A dialog with no content of its own: once created, it runs its inherited build steps and then
 * applies the theme.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import wtcl.lib.theme.IThemeSupport;

public class WTEmptyDialog extends WTBaseDialog implements IThemeSupport
{
    private final Context ownerContext;

    public WTEmptyDialog(Context context)
    {
        super(context);
        this.ownerContext = context;
    }

    public WTEmptyDialog(Context context, int theme)
    {
        super(context, theme);
        this.ownerContext = context;
    }

    public WTEmptyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        this.ownerContext = context;
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
    }

    /**
     * Runs the inherited apply, setupButtons and setupCustom in that order.
     */
    public void createEmptyDialogView()
    {
        apply();
        setupButtons();
        setupCustom();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is applied only after the view is built, so it acts on the finished dialog.
        createEmptyDialogView();
        applyTheme();
    }
}
