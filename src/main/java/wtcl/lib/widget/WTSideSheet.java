/*
 * Shows a dialog with a title bar above a content area. It sits full height at the top left, or
 * bottom-centered with a dimmed background when the "R30" flavor is reported. The dialog's own
 * layout is set once through the parent's setContentView. The setContentView overrides then place
 * caller content into the inner container instead of replacing the whole dialog. The style
 * constant picks the window width, and unknown values fall back to the medium width.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import widget.wtcl.lib.R;

import wtcl.lib.utils.WTWidgetUtils;

public class WTSideSheet extends Dialog {
	
	public static final int STYLE_SMALL	= 1;
	public static final int STYLE_MEDIUM = 2;
	public static final int STYLE_LARGE	= 3;
	
	private int style = STYLE_MEDIUM;
	
	private WTTitleBar titleBar;
	private FrameLayout container;

	public WTSideSheet(Context context) {
		super(context);
		initViews();
	}
	
	public WTSideSheet(Context context,int style) {
		super(context);
		this.style = style;
		initViews();
	}

	protected WTSideSheet(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews();
	}

	private void initViews() {
		// Calling super skips the override below, which would try to put the frame into a
		// container not yet found.
		super.setContentView(R.layout.layout_wt_side_sheet);
		container = (FrameLayout)findViewById(R.id.container);
		
		titleBar = (WTTitleBar)findViewById(R.id.title);
		// Tapping anywhere on the title bar closes the sheet.
		titleBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		getWindow().setWindowAnimations(R.style.WTSideSheetDialogAnimation);
		// No window background, so only the inflated layout shows.
		getWindow().setBackgroundDrawable(null);
		// Uses the field, which the two-argument constructor sets before initViews; the other
		// constructors get STYLE_MEDIUM.
		setStyle(style);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the root's layout params from the XML, so the
		// container's defaults apply.
		this.setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
	}
	
	@Override
	public void setContentView(View view) {
		if( container != null ) {
			// Replaces any earlier content; calls made before the container is assigned are
			// ignored.
			container.removeAllViews();
			container.addView(view);
		}
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if( container != null ) {
			container.removeAllViews();
			container.addView(view,params);
		}
	}
	
	public void setIcon(int resId) {
		setIcon(getContext().getResources().getDrawable(resId));
	}
	
	public void setIcon(Drawable drawable) {
		if( titleBar != null ) {
			titleBar.setIcon(drawable);
		}
	}
	
	public void setStyle(int style) {
		int width = -1;
		switch(style) {
		case STYLE_SMALL:
			width = getContext().getResources().getDimensionPixelSize(
					R.dimen.wt_side_sheet_width_small);
			break;
		case STYLE_MEDIUM:
		default:
			width = getContext().getResources().getDimensionPixelSize(
					R.dimen.wt_side_sheet_width_medium);
			break;
		case STYLE_LARGE:
			width = getContext().getResources().getDimensionPixelSize(
					R.dimen.wt_side_sheet_width_large);
			break;
		}
		
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// This flavor gets a fixed-height sheet at the bottom center with an 80% dim behind it;
		// all others get a full-height sheet at the top left.
		if( WTWidgetUtils.isFlavor("R30") ) {
			wl.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
			wl.height = getContext().getResources().getDimensionPixelSize(
					R.dimen.wt_side_sheet_height);
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setDimAmount(0.8f);
		}
		else {
			wl.gravity = Gravity.LEFT|Gravity.TOP;
			wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		}
		// Offsets are relative to the gravity, so zero pins the sheet to that edge.
		wl.x = 0;
		wl.y = 0;
		wl.width = width;
		// setAttributes applies the changed gravity, size and offsets to the window.
		window.setAttributes(wl);
	}
	
	@Override
	public void setTitle(int resId) {
		setTitle(getContext().getResources().getString(resId));
	}
	
	public void setTitle(String title) {
		if( titleBar != null ) {
			titleBar.setTitle(title);
		}
	}
		
	public void setWindowWidth(int width) {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = width;
	}
}
