/*
 * A numeric stepper built from an add button, an integer wheel, a decimal wheel and a reduce
 * button, holding a value between rangeMin and rangeMax in steps of precision tenths. setRangeNum
 * stores the range and calls reset, which clamps currentValue and fills both wheels;
 * refreshDecimal narrows the decimal range whenever the integer sits on a bound. A tap moves the
 * decimal wheel one item and carries into the integer wheel at its ends. A long press flings the
 * integer wheel until the touch is released or onItemChange sees it reach an end. The scrolling
 * flag ties the long-click, touch and item-change listeners together.
 */
package wtcl.lib.pickerview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import wtcl.lib.pickerview.adapter.WTNumericPickerViewAdapter;
import wtcl.lib.pickerview.widget.WTBasePickerView;
import wtcl.lib.pickerview.widget.WTPickerView;

/**
 * WTStepper
 * WTStepper是一个数值步进选择器，支持单步增减、长按快速步进，到达边界时停留在最大或最小值。
 */
public class WTStepper extends WTBasePicker implements WTBasePickerView.OnSelectedListener, WTBasePickerView.Formatter, WTBasePickerView.OnItemChangeListener {
    private static final String TAG = "WTStepper";

    /**
     * Integer wheel: its items span (int)rangeMin to (int)rangeMax, and a value's position is that
     * value minus (int)rangeMin.
     */
    public WTPickerView<Integer> mIntegerPickerView;
    /**
     * Decimal wheel: an item value v stands for the tenths digit v*precision, so with precision 2
     * the items 0..4 show .0 .2 .4 .6 .8.
     */
    public WTPickerView<Integer> mDecimalPickerView;
    public Button mBtnAdd;
    public Button mBtnReduce;

    /**
     * Clamped into the range by reset and read whenever the decimal wheel is rebuilt with rebound
     * set.
     */
    private float currentValue;

    private float rangeMin;
    private float rangeMax;
    /**
     * Step between decimal values, in tenths; it multiplies item values for display and divides
     * digits into item indices.
     */
    private int precision = 2;

    /**
     * True from a long press until the touch is released or onItemChange sees the integer wheel
     * reach an end.
     */
    private boolean scrolling;


    public interface OnSelectListener{
        /**
         * 选中时回调
         * @param stepper stepper
         */
        void onSelected(WTStepper stepper, float value);
    }


    public WTStepper(Context context) {
        super(context);
        initView(null);

    }

    public WTStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);

    }


    public WTStepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }







    //获取小数的个位数，如当x为12.5时，返回的数为5
    private int getDecimalDigit(float x){
        // Example: 12.5 gives floor(125) % 10 = 5, and 3.06 gives floor(30.6) % 10 = 0.
        return (int)(Math.floor(x * 10) % 10);
    }

    //将小数转盘当前选中项转换为小数位的值
    private int toDecimalValue(int integerIndex){
        // Scales the decimal wheel's selected item value; for example, item 3 with precision 2
        // gives digit 6.
        return mDecimalPickerView.getSelectedItem() * precision;
    }

    //初始化
    private void initView(AttributeSet attrs){
        // The add button is added to the layout before the wheels are created and the reduce
        // button after, so this call order sets their positions.
        mBtnAdd = generateBtn("add", 1);
        initPicker();
        mBtnReduce = generateBtn("reduce", 1);

        bindListeners();

    }

    //当前数值是否处于边界值
    private boolean isAtBound(boolean isMin){
        // Compares the bound's whole part with the selected item's value, not its position.
        int current = mIntegerPickerView.getSelectedItem();
        if(isMin){
            return (int)rangeMin == current;
        }
        return (int)rangeMax == current;
    }

    private boolean isAtBoundAfterStep(boolean isMin, int step){
        // Tests whether the integer value one step away (+1 or -1) would equal the floored bound,
        // before the wheel has moved.
        int current = mIntegerPickerView.getSelectedItem() + step;
        if(isMin){
            return Math.floor(rangeMin) == current;
        }
        return Math.floor(rangeMax) == current;
    }

    //转换小数位的值到小数转盘的数值
    private int toIntegerValue(int decimalValue){
        // Integer division: digit 5 with precision 2 gives index 2.
        return decimalValue / precision;
    }

    private void bindListeners(){
        if(mBtnAdd != null && mBtnReduce != null){
            mBtnAdd.setOnClickListener(clickListener);
            mBtnAdd.setOnLongClickListener(longClickListener);
            mBtnAdd.setOnTouchListener(touchListener);
            mBtnReduce.setOnClickListener(clickListener);
            mBtnReduce.setOnLongClickListener(longClickListener);
            mBtnReduce.setOnTouchListener(touchListener);
        }
    }



    //根据当前整数值刷新小数转盘的范围和选中项
    private void refreshDecimal(boolean rebound){
        int startIndex;
        int endIndex;
        int endVal;
        int initVal;
        //根据是否处于边界值来决定可以转动的范围
        startIndex = isAtBound(true) ? toIntegerValue(getDecimalDigit(rangeMin) + precision - 1) : 0;
        endVal = isAtBound(false) ? getDecimalDigit(rangeMax) : 10 - precision;
        endIndex = toIntegerValue(endVal);
        // With rebound set, the digit comes from currentValue; otherwise the current selection is
        // kept as a digit. The new position is that digit's index minus the adapter's first item;
        // for example, digit 6 (index 3) with first item 2 selects position 1.
        initVal = rebound ? getDecimalDigit(currentValue) : toDecimalValue(mDecimalPickerView.getSelectedPosition());
        mDecimalPickerView.setAdapter(new WTNumericPickerViewAdapter(startIndex, endIndex));
        mDecimalPickerView.setSelectedPosition(toIntegerValue(initVal) - ((Integer) mDecimalPickerView.getAdapter().getItem(0)), false);

    }

    //按步进值重新设定小数转盘的范围，并滚动到对应的边界
    private void refreshDecimalOnStep(boolean rebound, int step){
        int startIndex;
        int endIndex;
        int endVal;
        int initVal;
        // Unlike refreshDecimal, this tests the bounds for the integer value after the step, and
        // the lower index divides the min digit down: 1.3 with precision 2 gives 1.
        startIndex = isAtBoundAfterStep(true, step) ? toIntegerValue(getDecimalDigit(rangeMin)) : 0;
        endVal = isAtBoundAfterStep(false, step ) ? getDecimalDigit(rangeMax) : 10 - precision;
        endIndex = toIntegerValue(endVal);
        initVal = rebound ? getDecimalDigit(currentValue) : toDecimalValue(mDecimalPickerView.getSelectedPosition());
        mDecimalPickerView.setAdapter(new WTNumericPickerViewAdapter(startIndex, endIndex));

        // Stepping up starts the wheel at its last item and animates a one-item scroll over 200
        // ms. Stepping down starts at item 0 and scrolls the opposite way, so the decimal wheel
        // moves together with the integer carry.
        if(step>0){
            mDecimalPickerView.setSelectedPosition(mDecimalPickerView.getAdapter().getItemCount()-1);
            mDecimalPickerView.autoScrollTo(-mDecimalPickerView.getItemSize(), 200, new LinearInterpolator(), false);
        }
        if(step<0){
            mDecimalPickerView.setSelectedPosition(0);
            mDecimalPickerView.autoScrollTo(mDecimalPickerView.getItemSize(), 200, new LinearInterpolator(), false);
        }
    }

    /**
     * Duration in milliseconds of single-step animations.
     */
    private static final int ANIMATION_DURATION = 200;

    private static final int TYPE_INTEGER = 1;
    private static final int TYPE_DECIMAL = 2;

    /**
     * These must match the tags given to generateBtn; the listeners switch on them to tell the two
     * buttons apart.
     */
    private static final String TAG_ADD = "add";
    private static final String TAG_REDUCE = "reduce";

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = v.getTag().toString();
            switch (tag){
                case TAG_ADD:
                    // Add steps the decimal wheel one item while it is below its last item. At the
                    // last item it carries into the integer wheel, unless that wheel is also at
                    // its end, in which case the tap does nothing. For example, with precision 2
                    // and value 3.8, the decimal wheel is at its last item, so its range is
                    // rebuilt for 4 and the integer wheel scrolls to 4.
                    if(mDecimalPickerView.getSelectedPosition() < mDecimalPickerView.getAdapter().getItemCount()-1){
                        mDecimalPickerView.add(ANIMATION_DURATION, new LinearInterpolator());
                    }else if(mIntegerPickerView.getSelectedPosition() >= mIntegerPickerView.getAdapter().getItemCount()-1){

                    }else{
                        refreshDecimalOnStep(false, 1);
                        mIntegerPickerView.autoScrollToPosition(mIntegerPickerView.getSelectedPosition() + 1, ANIMATION_DURATION, new LinearInterpolator());
                    }
                    break;
                case TAG_REDUCE:
                    // Reduce mirrors add: it steps the decimal wheel while it is above item 0;
                    // otherwise it borrows from the integer wheel unless that wheel is at position
                    // 0.
                    if(mDecimalPickerView.getSelectedPosition() > 0){
                        mDecimalPickerView.reduce(ANIMATION_DURATION, new LinearInterpolator());
                    }else{
                        if(mIntegerPickerView.getSelectedPosition() <= 0){

                        }else{
                            refreshDecimalOnStep(false, -1);
                            mIntegerPickerView.autoScrollToPosition(mIntegerPickerView.getSelectedPosition() - 1, ANIMATION_DURATION, new LinearInterpolator());
                        }
                    }
                    break;
            }

        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A long press zeroes the decimal wheel and flings the integer wheel a distance of
            // 10000 over 5000 ms with acceleration: negative for add, positive for reduce. When
            // add is pressed at the top end, the decimal wheel just moves to its last item.
            int animDuration = 5000;
            String tag = v.getTag().toString();
            switch (tag){
                case TAG_ADD:
                    if(mIntegerPickerView.getSelectedPosition() >= mIntegerPickerView.getAdapter().getItemCount()-1){
                        mDecimalPickerView.setSelectedPosition(mDecimalPickerView.getAdapter().getItemCount()-1);
                    }else{
                        mDecimalPickerView.setSelectedPosition(0);
                        mIntegerPickerView.autoScrollTo(-10*1000, animDuration, new AccelerateInterpolator(), false);
                    }
                    break;
                case TAG_REDUCE:
                    mDecimalPickerView.setSelectedPosition(0);
                    if(mIntegerPickerView.getSelectedPosition() > 0) {
                        mIntegerPickerView.autoScrollTo(10000, animDuration, new AccelerateInterpolator(), false);
                    }
                    break;
            }

            // Set even when no fling started, so the next release still runs refreshDecimal.
            scrolling = true;

            // Returning true consumes the long press, so the button does not also report a click
            // when released.
            return true;
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getActionMasked() == MotionEvent.ACTION_UP){
                // A release ends a long-press run: the fling stops where it is and the decimal
                // range is refreshed for the integer it stopped on.
                if(scrolling){
                    mIntegerPickerView.cancelScroll();
                    scrolling = false;
                    refreshDecimal(false);
                }

            }
            // Returning false leaves the event to the button, so its click and long-click handling
            // still runs.
            return false;
        }
    };



    private void onPickerReady(){

    }

    private void onPickerDetached(){

    }

    //interface

    @Override
    public void onConfirm() {

    }

    @Override
    protected void initPickerView() {
        super.initPickerView();
    }

    //视图解释器

    @Override
    public CharSequence format(WTBasePickerView pickerView, int position, CharSequence text) {
        // The wheel's tag is read as an int. Decimal items get a leading dot and scaling, so "3"
        // with precision 2 becomes ".6"; integer items pass through unchanged.
        if(TYPE_DECIMAL == (int)pickerView.getTag()){
            return "." + Integer.parseInt(text.toString()) * precision;
        }
        return text;
    }

    /**
     * Buttons get zero width and MATCH_PARENT height, so their share of the row comes from weight;
     * each is added to this layout immediately.
     */
    public Button generateBtn(String tag, float weight){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = weight;
        Button button = new Button(getContext());
        button.setTag(tag);
        button.setBackgroundColor(0x66ff0000);
        addView(button, params);
        return button;
    }

    public void initPicker(){
        //整数转盘
        mIntegerPickerView = createPickerView(TYPE_INTEGER, 2.5f);
        mIntegerPickerView.setOnSelectedListener(this);
        mIntegerPickerView.setOnItemChangeListener(this);
        mIntegerPickerView.setFormatter(this);
        //小数转盘
        mDecimalPickerView = createPickerView(TYPE_DECIMAL, 1);
        mDecimalPickerView.setOnSelectedListener(this);
        mDecimalPickerView.setOnItemChangeListener(this);
        mDecimalPickerView.setFormatter(this);
        // The integer wheel does not wrap, so it stops at the range ends, while the decimal wheel
        // wraps around; both show a single item.
        mIntegerPickerView.setIsCirculation(false);
        mDecimalPickerView.setIsCirculation(true);
        mIntegerPickerView.setVisibleItemCount(1);
        mDecimalPickerView.setVisibleItemCount(1);
    }

    @Override
    public void onSelected(WTBasePickerView pickerView, int position) {
    }

    @Override
    public void onItemChange(WTBasePickerView pickerView, int oldValue, int newValue, boolean complete){
        int flag = (int)pickerView.getTag();
        // The integer wheel during a long-press run is handled here; otherwise a completed
        // integer change refreshes the decimal range.
        if(flag == TYPE_INTEGER && scrolling){
            // When complete is true, the run stops only once the integer wheel is at its last
            // position, and the decimal wheel is set to its last item. Otherwise it stops only at
            // position 0, and the decimal wheel scrolls to item 0. Clearing scrolling here keeps
            // the touch release from refreshing a second time.
            if(complete){
                if(mIntegerPickerView.getSelectedPosition() < mIntegerPickerView.getAdapter().getItemCount()-1){
                    return;
                }
                refreshDecimal(false);
                mDecimalPickerView.setSelectedPosition(mDecimalPickerView.getAdapter().getItemCount()-1);
            }else{
                if(mIntegerPickerView.getSelectedPosition() > 0){
                    return;
                }
                refreshDecimal(false);
                mDecimalPickerView.autoScrollToPosition(0, ANIMATION_DURATION, new LinearInterpolator());
            }
            mIntegerPickerView.cancelScroll();
            scrolling = false;
        }else if(flag == TYPE_INTEGER && complete && mDecimalPickerView.getAdapter() != null){
            refreshDecimal(false);
        }
    }


    public void reset(){
        // Example: the default currentValue 0 with range 2.0..6.4 clamps to 2.0 and selects
        // integer position 0. At the min bound, the decimal index is (0+1)/2 = 0, shown as ".0".
        currentValue = Math.min(Math.max(currentValue, rangeMin), rangeMax);
        mIntegerPickerView.setAdapter(new WTNumericPickerViewAdapter((int)rangeMin, (int)rangeMax));
        mIntegerPickerView.setSelectedPosition((int)currentValue - (int)rangeMin);
        refreshDecimal(true);
    }

    public void setRangeNum(float min, float max){
        // A reversed range is ignored and the previous range stays; equal bounds are accepted.
        // This call is what gives both wheels their adapters, through reset.
        if(min > max){
            return;
        }
        rangeMin = min;
        rangeMax = max;
        reset();
    }






}
