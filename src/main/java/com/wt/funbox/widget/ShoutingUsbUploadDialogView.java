/*
 * Singleton dialog view for copy progress: getView inflates the layout, binds the progress bar
 * with its max set to the file count and wires the container tap to cancel. setProgress then moves
 * the bar as files finish.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.view.View;

import com.alnevex.skin.customview.CustomProgressBar;
import com.wt.funbox.R;
import com.wt.funbox.util.MLogUtil;

/**
 * Progress of a USB copy: how many of the selected files are copied. A tap outside the panel
 * cancels the copy.
 */
public class ShoutingUsbUploadDialogView extends BaseDialogView {
    private static final String TAG = "ShoutingUsbUploadDialogView";
    private static ShoutingUsbUploadDialogView caseView;
    private CustomProgressBar progressBar;

    public static synchronized ShoutingUsbUploadDialogView getInstance() {
        if (caseView == null) {
            caseView = new ShoutingUsbUploadDialogView();
        }
        return caseView;
    }

    public View getView(Context context, int max, OnCancelCopyListener listener) {
        setView(R.layout.shouting_outside_usb_upload_dialog, context);
        progressBar = view.findViewById(R.id.usb_upload_progress);
        progressBar.setMax(max);
        view.findViewById(R.id.usb_upload_dialog_container).setOnClickListener(v -> {
            MLogUtil.i(TAG, "cancel copy");
            // The listener is told first and the dialog closes after, so the copy is asked to stop
            // before the view goes.
            listener.onCancelCopy();
            dismiss();
        });
        return view;
    }

    public void setProgress(int progress) {
        // Before the first getView there is no bar, so early progress is dropped. Example: with
        // max 4, progress 2 shows half.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public interface OnCancelCopyListener {
        void onCancelCopy();
    }
}
