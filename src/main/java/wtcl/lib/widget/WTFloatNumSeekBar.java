/*
 * Composite control that inflates a layout holding a WTFloatSeekBar between two TextViews and
 * keeps the side labels in step with the bar. init reads XML attributes and passes them to the
 * bar. It also routes the bar's internal change listener to refreshText, so every progress change
 * rewrites both labels. The text type (TIME or INTEGER) sets the bar's own text type, the fallback
 * label format in refreshText and the label width and style in applyTextStyle. An optional
 * TextAdapter can override the labels.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.SLog;

/**
 * 带数字的进度条，左右两侧显示起点、终点文字
 */
public class WTFloatNumSeekBar extends FrameLayout implements IThemeSupport {
    private static final String TAG = "WTFloatNumSeekBar";

    /**
     * Supplies custom texts from the bar's progress and scale. A null or empty left or right text
     * makes refreshText use its built-in formatting. The slide-ball text is only wired into the
     * bar if it is non-empty when setTextAdapter runs.
     */
    public interface TextAdapter {
        String generateSlideBallText(int progress, float scale);

        String generateLeftText(int progress, float scale);

        String generateRightText(int progress, float scale);
    }

    public enum TextType {
        TIME, INTEGER
    }

    private WTFloatSeekBar seekBar;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextAdapter textAdapter;
    /**
     * Total in seconds, as formatTime reads it. It starts at 0 and only setTimeTotal changes it,
     * which also makes it the bar's max.
     */
    private int timeTotal;// 总时间
    private TextType textType = TextType.INTEGER;
    /**
     * Label widths in pixels, read in init. applyTextStyle does nothing while either is not
     * positive.
     */
    private int timeTextWidth;
    private int integerTextWidth;

    public WTFloatNumSeekBar(@NonNull Context context) {
        super(context);
        init(null);
    }

    public WTFloatNumSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WTFloatNumSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 获取FloatSeekbar类进度条对象
     * @return WTFloatSeekBar
     */
    public WTFloatSeekBar getFloatSeekBar() {
        return seekBar;
    }

    /**
     * 获取进度条的文本类型
     * @return TextType.TIME or TextType.INTEGER
     */
    public TextType getTextType() {
        return textType;
    }

    /**
     * 更新文本信息
     */
    public void refreshText() {
        // Adapter texts take priority; with no adapter, or an empty result, each side falls back
        // to the built-in text for the current type.
        String leftText = null;
        String rightText = null;
        if (textAdapter != null) {
            leftText = textAdapter.generateLeftText(seekBar.getProgress(), seekBar.getScale());
            rightText = textAdapter.generateRightText(seekBar.getProgress(), seekBar.getScale());
        }
        if (textType == TextType.TIME) {
            if (leftTextView != null) {
                // Elapsed time is the total times the bar's scale, rounded. For example, timeTotal
                // 200 and scale 0.25 give formatTime(50) = "00:50", while the right side shows
                // formatTime(200) = "03:20".
                leftTextView.setText(TextUtils.isEmpty(leftText) ? formatTime(Math.round(timeTotal * seekBar.getScale())) : leftText);
            }
            if (rightTextView != null) {
                rightTextView.setText(TextUtils.isEmpty(rightText) ? formatTime(timeTotal) : rightText);
            }
        } else if (textType == TextType.INTEGER) {
            if (leftTextView != null) {
                // INTEGER mode shows raw progress on the left and the bar's max on the right.
                leftTextView.setText(TextUtils.isEmpty(leftText) ? seekBar.getProgress() + "" : leftText);
            }
            if (rightTextView != null) {
                rightTextView.setText(TextUtils.isEmpty(rightText) ? seekBar.getMax() + "" : rightText);
            }
        }
    }

    /**
     * 设置进度条当前进度
     * @param progress 情况视进度条是Int还是Time类型
     */
    public void setCurrentTime(int progress) {
        seekBar.setCurrentTime(progress);
    }

    /**
     * 设置进度条是否可操作
     * @param enabled　是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the bar and both labels, so the color state list set in applyTheme
        // can follow it.
        seekBar.setEnabled(enabled);
        leftTextView.setEnabled(enabled);
        rightTextView.setEnabled(enabled);
    }

    /**
     * 设置进度条左右文本的adapter
     * @param adapter WTFloatNumSeekBar.TextAdapter
     */
    public void setTextAdapter(final TextAdapter adapter) {
        // The left and right labels are not refreshed here; they use the adapter from the next
        // refreshText, such as on the next progress change or setTextType.
        textAdapter = adapter;
        // 滑块文字非空时才替换滑块的文字适配器
        if (textAdapter != null &&
                !TextUtils.isEmpty(textAdapter.generateSlideBallText(seekBar.getProgress(), seekBar.getScale()))) {
            seekBar.setTextAdapter(new WTFloatSeekBar.TextAdapter() {
                @Override
                public String generateText(int progress, float scale) {
                    return adapter.generateSlideBallText(progress, scale);
                }
            });
        }
    }

    /**
     * 设置进度条左右文字类型
     * @param textType 进度条左右文字类型
     */
    public void setTextType(TextType textType) {
        this.textType = textType;
        if (seekBar != null) {
            switch (this.textType) {
                case TIME:
                    seekBar.setTextType(WTFloatSeekBar.TextType.TIME);
                    break;
                case INTEGER:
                    seekBar.setTextType(WTFloatSeekBar.TextType.INTEGER);
                    break;
            }
        }
        // Labels are rewritten before restyling, so one call updates text, width and appearance
        // together.
        refreshText();
        applyTextStyle();
    }

    /**
     * 设置进度条总时长
     * @param timeTotal 进度条总时长
     */
    public void setTimeTotal(int timeTotal) {
        // Negative values and the current value are rejected and logged. Because timeTotal starts
        // at 0, setTimeTotal(0) on a fresh view only logs.
        if (timeTotal >= 0 && timeTotal != this.timeTotal) {
            this.timeTotal =  timeTotal;
            if (seekBar != null) {
                seekBar.setTimeTotal(timeTotal);
                seekBar.setMax(timeTotal);
            }
            // Any accepted total switches the view to TIME, even if INTEGER was chosen before.
            setTextType(TextType.TIME);
        } else {
            SLog.e(TAG, "setTimeTotal failed, timeTotal is " + timeTotal);
        }
    }


    /**
     * 整理进度时间，格式转换
     */
    private String formatTime(int timeSum) {
        String timeSumStr;
        // Splits seconds into hours, minutes under 60 and seconds: 3725 gives 1, 2, 5 and the hour
        // form "1:02:05", while 125 gives the short form "02:05".
        int timeH = timeSum / 3600;
        int timeM = (timeSum - timeH * 3600) / 60;
        int timeS = timeSum % 60;
        if (timeH > 0) {
            timeSumStr = String.format("%d:%02d:%02d", timeH, timeM, timeS);
        } else {
            timeSumStr = String.format("%02d:%02d", timeM, timeS);
        }
        return timeSumStr;
    }

    private void applyTextStyle() {
        // Skipped until init has read the widths and found both labels; the casts below need the
        // labels to sit in a RelativeLayout.
        if (timeTextWidth <= 0 || integerTextWidth <= 0 || leftTextView == null || rightTextView == null) {
            return;
        }
        RelativeLayout.LayoutParams leftLP = (RelativeLayout.LayoutParams) leftTextView.getLayoutParams();
        RelativeLayout.LayoutParams rightLP = (RelativeLayout.LayoutParams) rightTextView.getLayoutParams();
        int textAppearance = 0;
        switch (textType) {
            case TIME:
                leftLP.width = rightLP.width = timeTextWidth;
                // The style is looked up by name in the host app's package. getIdentifier returns
                // 0 when no such style exists, and then the text appearance is left unchanged.
                textAppearance = getContext().getResources().getIdentifier("WTFloatNumSeekBarTextTimeStyle", "style", getContext().getPackageName());
                break;
            case INTEGER:
                leftLP.width = rightLP.width = integerTextWidth;
                textAppearance = getContext().getResources().getIdentifier("WTFloatNumSeekBarTextIntegerStyle", "style", getContext().getPackageName());
                break;
        }
        leftTextView.setLayoutParams(leftLP);
        rightTextView.setLayoutParams(rightLP);
        if (textAppearance != 0) {
            leftTextView.setTextAppearance(getContext(), textAppearance);
            rightTextView.setTextAppearance(getContext(), textAppearance);
        }
    }

    private void init(@Nullable AttributeSet attrs) {
        setClipChildren(false);
        // Widths are read before the attributes are applied, because setTextType calls
        // applyTextStyle during init.
        timeTextWidth = getResources().getDimensionPixelSize(R.dimen.wt_float_num_seekbar_time_text_width);
        integerTextWidth = getResources().getDimensionPixelSize(R.dimen.wt_float_num_seekbar_integer_text_width);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_float_num_seekbar, this);

        leftTextView = findViewById(R.id.left_text_view);
        rightTextView = findViewById(R.id.right_text_view);
        seekBar = findViewById(R.id.float_seekbar);
        if (seekBar != null) {
            seekBar.setOnInternalSeekBarChangeListener(new WTFloatSeekBar.OnInternalSeekBarChangeListener() {
                @Override
                public void onProgressChanged(WTFloatSeekBar seekBar, int progress, boolean fromUser) {
                    WTFloatNumSeekBar.this.onSeekBarProgressChanged(seekBar, progress, fromUser);
                }
            });
        }

        // Attributes absent from XML fall back to the WTFloatNumSeekBarStyle default style.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WTFloatNumSeekBar, 0, R.style.WTFloatNumSeekBarStyle);

        // The attribute value is used as an index into TextType.values(), so it must match the
        // enum order (TIME = 0, INTEGER = 1).
        int textTypeOrdinal = ta.getInt(R.styleable.WTFloatNumSeekBar_wtSeekBarTextType, -1);
        if (textTypeOrdinal != -1) {
            setTextType(TextType.values()[textTypeOrdinal]);
        }

        // A positive wtTimeTotal is accepted and switches the type to TIME, overriding a text type
        // read above.
        setTimeTotal(ta.getInteger(R.styleable.WTFloatNumSeekBar_wtTimeTotal, 0));

        if (seekBar != null) {
            int minHeight = ta.getDimensionPixelSize(R.styleable.WTFloatNumSeekBar_android_minHeight, 0);
            if (minHeight > 0) {
                seekBar.setMinHeight(minHeight);
            }
            int maxHeight = ta.getDimensionPixelSize(R.styleable.WTFloatNumSeekBar_android_maxHeight, 0);
            if (maxHeight > 0) {
                seekBar.setMaxHeight(maxHeight);
            }
            seekBar.setMin((int) ta.getFloat(R.styleable.WTFloatNumSeekBar_wtMin, seekBar.getMin()));
            // android:max goes through setTimeTotal, so a max that differs from the current total
            // also becomes the bar's time total and selects TIME.
            setTimeTotal(ta.getInt(R.styleable.WTFloatNumSeekBar_android_max, seekBar.getMax()));
            seekBar.setProgress(ta.getInt(R.styleable.WTFloatNumSeekBar_android_progress, seekBar.getProgress()));
            // Defaults to 8, the value of View.GONE, when the attribute is absent.
            seekBar.setSlideBallVisible(ta.getInt(R.styleable.WTFloatNumSeekBar_wtSlideBallVisibility, 8));
        }

        ta.recycle();
    }

    /**
     * Ignores its arguments and rebuilds both labels from the bar's current state.
     */
    private void onSeekBarProgressChanged(WTFloatSeekBar floatSeekBar, int progress, boolean fromUser) {
        refreshText();
    }

    @Override
    public void applyTheme() {
        // Both labels get the same color state list, fetched again through WTThemeManager on every
        // call.
        seekBar.applyTheme();
        leftTextView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_float_num_seekbar_text_color_selector));
        rightTextView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_float_num_seekbar_text_color_selector));
    }
}
