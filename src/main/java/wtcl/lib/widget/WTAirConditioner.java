/*
 * Relays the seek bar's touch and progress events to a listener typed for this class. The
 * constructor installs one fixed listener on the base class, which reads
 * mOnWTAirConditionerChangeListener at each event. So the listener may be set or replaced at any
 * time, and while it is null the events are dropped.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A WTFloatSeekBar for an air conditioner setting, whose listener gets the progress as a float.
 */
public class WTAirConditioner extends WTFloatSeekBar {

    private OnWTAirConditionerChangeListener mOnWTAirConditionerChangeListener;

    public WTAirConditioner(Context context) {
        this(context, null);
    }

    public WTAirConditioner(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(WTFloatSeekBar seekBar, int progress, boolean fromUser) {
                if (mOnWTAirConditionerChangeListener != null) {
                    // The base class's int progress widens to a float here; e.g. 24 arrives as
                    // 24.0, never with a fraction.
                    mOnWTAirConditionerChangeListener.onProgressChanged(WTAirConditioner.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(WTFloatSeekBar seekBar) {
                if (mOnWTAirConditionerChangeListener != null) {
                    // Passes WTAirConditioner.this so the listener receives this class's type
                    // without a cast.
                    mOnWTAirConditionerChangeListener.onStartTrackingTouch(WTAirConditioner.this);
                }
            }

            @Override
            public void onStopTrackingTouch(WTFloatSeekBar seekBar) {
                if (mOnWTAirConditionerChangeListener != null) {
                    mOnWTAirConditionerChangeListener.onStopTrackingTouch(WTAirConditioner.this);
                }
            }
        });
    }

    public void setOnWTAirConditionerChangeListener(OnWTAirConditionerChangeListener listener) {
        mOnWTAirConditionerChangeListener = listener;
    }

    public interface OnWTAirConditionerChangeListener {
        void onProgressChanged(WTAirConditioner wtAirConditioner, float progress, boolean fromUser);

        void onStartTrackingTouch(WTAirConditioner wtAirConditioner);

        void onStopTrackingTouch(WTAirConditioner wtAirConditioner);
    }
}
