/*
 * Models one semantic slot decoded from JSON through Gson field names: a type, a name, a structure
 * code, an optional selection result and a list of values. Confirm, Number, Unit, Date, Entity and
 * Location extend SlotValue, so each also carries the original text. Each typed getter casts the
 * first list element to the requested shape and turns any failure into a logged null. The string
 * helpers then map that null to an empty string. The isX checks read only the structure code and
 * list size, so a true result does not prove that a later cast will succeed.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Slot<T> {
    private static final String TAG = "Slot";

    @SerializedName("type")
    private String mType;

    @SerializedName("name")
    private String mName;

    /**
     * Structure code tested by the isX methods: 0 is date, 1 entity, 2 location, 3 number and 4
     * unit. No check tests for Confirm.
     */
    @SerializedName("slot_struct")
    private int mSlotStruct;

    @SerializedName("selectResult")
    private SelectResult mSelectResult;
    /**
     * Every typed getter reads only index 0, so later elements are seen only by getAllEntityText.
     */
    @SerializedName("values")
    private List<T> mValues;

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    /**
     * Delegates to getValue, so a null, empty or non-SlotValue list yields "" rather than null. A
     * SlotValue whose original text is null still returns null.
     */
    public String getOriginalText() {
        SlotValue value = getValue();
        if (value != null) {
            return value.getOriginalText();
        }
        LogUtils.d(TAG, "can't find original text");
        return "";
    }

    /**
     * Same fallback as getOriginalText but through getEntity, so a first value of another shape
     * also gives "".
     */
    public String getEntityText() {
        Entity entity = getEntity();
        if (entity != null) {
            return entity.getText();
        }
        LogUtils.d(TAG, "can't find entity text");
        return "";
    }

    /**
     * Unlike the single-value helpers, this returns null, not an empty list, when there are no
     * values. Each element is cast to Entity, and the first failure aborts the loop and discards
     * the texts gathered so far. For values [entity "a", location], the result is null, not ["a"].
     * A null element also ends in null, because getText then throws inside the try.
     */
    public List<String> getAllEntityText() {
        if (!hasValue()) {
            LogUtils.d(TAG, "can't find entity text");
            return null;
        }

        List<String> textList = new ArrayList();
        for (T i : mValues) {
            try {
                Entity entity = (Entity) i;
                textList.add(entity.getText());
            } catch (Exception e) {
                LogUtils.e(TAG, "getEntity Exception : " + e.getMessage());
                return null;
            }
        }
        return textList;
    }

    /**
     * Reads the city of the first value through getLocation, giving "" when that value is absent
     * or not a Location.
     */
    public String getCity() {
        Slot.Location location = getLocation();
        if (location != null) {
            return location.getCity();
        }
        LogUtils.d(TAG, "can't find city");
        return "";
    }

    /**
     * Chains getDateValue and Date.getDate, giving "" only when the first value is absent or not a
     * Date.
     */
    public String getDate() {
        Slot.Date date = getDateValue();
        if (date != null) {
            return date.getDate();
        }
        LogUtils.d(TAG, "can't find date");
        return "";
    }

    /**
     * Returns the integer part as the string stored in Number, not as a parsed value. Gives ""
     * when the first value is missing or not a Number.
     */
    public String getInteger() {
        Slot.Number number = getNumber();
        if (number != null) {
            return number.getInteger();
        }
        LogUtils.d(TAG, "can't find integer");
        return "";
    }

    /**
     * True only when values exist and the name matches exactly, using case-sensitive
     * String.equals. The name is read only after the values check passes.
     */
    public boolean hasValue(String name) {
        if (hasValue() && name.equals(mName)) {
            return true;
        }
        return false;
    }

    /**
     * Checks only that the list is non-empty and the code is 1. The element class is never
     * checked, so getEntity can still return null after this is true.
     */
    public boolean isEntity() {
        if (hasValue() && 1 == mSlotStruct) {
            return true;
        }
        return false;
    }

    /**
     * Code 2 marks a location slot, read back through getLocation.
     */
    public boolean isLocation() {
        if (hasValue() && 2 == mSlotStruct) {
            return true;
        }
        return false;
    }

    /**
     * Code 0 is also the int default, so a slot whose JSON omits slot_struct but has values counts
     * as a date here.
     */
    public boolean isDate() {
        if (hasValue() && 0 == mSlotStruct) {
            return true;
        }
        return false;
    }

    /**
     * Code 3 marks a number slot, read back through getNumber.
     */
    public boolean isNumber() {
        if (hasValue() && 3 == mSlotStruct) {
            return true;
        }
        return false;
    }

    /**
     * Code 4 marks a unit slot, read back through getUnit.
     */
    public boolean isUnit() {
        if (hasValue() && 4 == mSlotStruct) {
            return true;
        }
        return false;
    }

    /**
     * Value shape read by getConfirm, holding one integer confirm field alongside the original
     * text.
     */
    public class Confirm extends SlotValue {

        public int getValue() {
            return mValue;
        }

        @SerializedName("confirm")
        private int mValue;

    }

    /**
     * Common base of the value shapes. getValue casts to it, so it accepts any of them but exposes
     * only the original text.
     */
    public class SlotValue {
        @SerializedName("original_text")
        private String mOriginalText;

        public String getOriginalText() {
            return mOriginalText;
        }
    }

    /**
     * Number value with integer, decimal, fraction and ordinal readings kept as strings, plus a
     * number-type code.
     */
    public class Number extends SlotValue {
        @SerializedName("number_type")
        private int mNumberType = 0;

        @SerializedName("fraction")
        private String mFraction = "";

        @SerializedName("decimal")
        private String mDecimal = "";

        @SerializedName("integer")
        private String mInteger = "";

        @SerializedName("ordinal")
        private String mOrdinal = "";

        public String getInteger() {
            return mInteger;
        }

        public String getDecimal() {
            return mDecimal;
        }

        public int getNumberType() {
            return mNumberType;
        }

        public String getFraction() {
            return mFraction;
        }

        public String getOrdinal() {
            return mOrdinal;
        }

    }

    /**
     * Unit value: a unit string, a unit number-type code, an offset, and three amount beans
     * (amount, lower and upper). Each bean has the same fields as Number plus original text and
     * offset.
     */
    public class Unit extends SlotValue {

        public AmountBean getAmount() {
            return mAmount;
        }

        /**
         * Dereferences the amount without a null check, so an amount must be present. Call
         * getAmount first to test for it.
         */
        public String getAmountInteger() {
            return mAmount.getInteger();
        }

        public LowerAmountBean getLowerAmount() {
            return mLowerAmount;
        }

        public int getOriginalOffset() {
            return mOriginalOffset;
        }

        public String getUnit() {
            return mUnit;
        }

        public int getUnitNumberType() {
            return mUnitNumberType;
        }

        public UpperAmountBean getUpperAmount() {
            return mUpperAmount;
        }

        public class AmountBean {
            @SerializedName("number_type")
            private int mNumberType;
            @SerializedName("fraction")
            private String mFraction;
            @SerializedName("decimal")
            private String mDecimal;
            @SerializedName("integer")
            private String mInteger;
            @SerializedName("ordinal")
            private String mOrdinal;
            @SerializedName("original_text")
            private String mOriginalText;
            @SerializedName("original_offset")
            private int mOriginalOffset;

            public int getNumberType() {
                return mNumberType;
            }

            public String getFraction() {
                return mFraction;
            }

            public String getDecimal() {
                return mDecimal;
            }

            public String getInteger() {
                return mInteger;
            }

            public String getOrdinal() {
                return mOrdinal;
            }

            public String getOriginalText() {
                return mOriginalText;
            }

            public int getOriginalOffset() {
                return mOriginalOffset;
            }
        }

        /**
         * Lower-bound amount; its fields and getters mirror AmountBean one for one.
         */
        public class LowerAmountBean {
            @SerializedName("number_type")
            private int mNumberType;
            @SerializedName("fraction")
            private String mFraction;
            @SerializedName("decimal")
            private String mDecimal;
            @SerializedName("integer")
            private String mInteger;
            @SerializedName("ordinal")
            private String mOrdinal;
            @SerializedName("original_text")
            private String mOriginalText;
            @SerializedName("original_offset")
            private int mOriginalOffset;

            public int getNumberType() {
                return mNumberType;
            }

            public String getFraction() {
                return mFraction;
            }

            public String getDecimal() {
                return mDecimal;
            }

            public String getInteger() {
                return mInteger;
            }

            public String getOrdinal() {
                return mOrdinal;
            }

            public String getOriginalText() {
                return mOriginalText;
            }

            public int getOriginalOffset() {
                return mOriginalOffset;
            }
        }

        /**
         * Upper-bound amount; same fields as AmountBean and LowerAmountBean.
         */
        public class UpperAmountBean {
            @SerializedName("number_type")
            private int mNumberType;
            @SerializedName("fraction")
            private String mFraction;
            @SerializedName("decimal")
            private String mDecimal;
            @SerializedName("integer")
            private String mInteger;
            @SerializedName("ordinal")
            private String mOrdinal;
            @SerializedName("original_text")
            private String mOriginalText;
            @SerializedName("original_offset")
            private int mOriginalOffset;

            public int getNumberType() {
                return mNumberType;
            }

            public String getFraction() {
                return mFraction;
            }

            public String getDecimal() {
                return mDecimal;
            }

            public String getInteger() {
                return mInteger;
            }

            public String getOrdinal() {
                return mOrdinal;
            }

            public String getOriginalText() {
                return mOriginalText;
            }

            public int getOriginalOffset() {
                return mOriginalOffset;
            }
        }

        @SerializedName("unit_number_type")
        private int mUnitNumberType;
        @SerializedName("amount")
        private AmountBean mAmount;
        @SerializedName("lower_amount")
        private LowerAmountBean mLowerAmount;
        @SerializedName("upper_amount")
        private UpperAmountBean mUpperAmount;
        @SerializedName("unit")
        private String mUnit;
        @SerializedName("original_offset")
        private int mOriginalOffset;
    }

    /**
     * Date value: a type code, a validity flag, an offset into the original text, a single
     * DateTime and an Interval with start and end.
     */
    public class Date extends SlotValue {

        /**
         * Needs the datetime object to be set, because it is not null-checked. A Date without one
         * throws here instead of yielding "".
         */
        public String getDate() {
            return mDatetime.getDate();
        }

        public int getType() {
            return mType;
        }

        public DateTime getDatetime() {
            return mDatetime;
        }

        public Interval getInterval() {
            return mInterval;
        }

        public boolean isValid() {
            return mIsValid;
        }

        public int getOriginalOffset() {
            return mOriginalOffset;
        }

        @SerializedName("type")
        private int mType;
        @SerializedName("datetime")
        private DateTime mDatetime;
        @SerializedName("interval")
        private Interval mInterval;
        @SerializedName("is_valid")
        private boolean mIsValid;
        @SerializedName("original_offset")
        private int mOriginalOffset;

    }

    /**
     * Static nested, so unlike the value shapes it needs no enclosing Slot instance. When the
     * object is created through its constructor and the initializers run, absent numeric parts
     * stay -1 and the three codes stay 0.
     */
    public static class DateTime {
        public String getDate() {
            return mDate;
        }

        public String getTime() {
            return mTime;
        }

        public int getYear() {
            return mYear;
        }

        public int getMon() {
            return mMon;
        }

        public int getDay() {
            return mDay;
        }

        public int getWeek() {
            return mWeek;
        }

        public int getHour() {
            return mHour;
        }

        public int getMin() {
            return mMin;
        }

        public int getSec() {
            return mSec;
        }

        public int getPeriodOfDay() {
            return mPeriodOfDay;
        }

        public int getCalendarTypeOfText() {
            return mCalendarTypeOfText;
        }

        public int getExpressType() {
            return mExpressType;
        }

        @SerializedName("date")
        private String mDate;
        @SerializedName("time")
        private String mTime = "";
        @SerializedName("year")
        private int mYear = -1;
        @SerializedName("mon")
        private int mMon = -1;
        @SerializedName("day")
        private int mDay = -1;
        @SerializedName("week")
        private int mWeek = -1;
        @SerializedName("hour")
        private int mHour = -1;
        @SerializedName("min")
        private int mMin = -1;
        @SerializedName("sec")
        private int mSec = -1;
        @SerializedName("period_of_day")
        private int mPeriodOfDay = 0;
        @SerializedName("calendar_type_of_text")
        private int mCalendarTypeOfText = 0;
        @SerializedName("express_type")
        private int mExpressType = 0;
    }

    /**
     * Pairs two DateTime objects as start and end. Either stays null if the JSON omits it.
     */
    public static class Interval {
        public DateTime getStart() {
            return mStart;
        }

        public DateTime getEnd() {
            return mEnd;
        }

        @SerializedName("start")
        private DateTime mStart;
        @SerializedName("end")
        private DateTime mEnd;
    }

    /**
     * Plain entity value; its text is what getEntityText and getAllEntityText collect.
     */
    public class Entity extends SlotValue {
        public String getText() {
            return mText;
        }

        @SerializedName("text")
        private String mText;

    }

    /**
     * Address parts from country down to village, plus title, free text, residual, an integer
     * source code and integer coordinates. getCity reads only the city.
     */
    public class Location extends SlotValue {
        public String getCity() {
            return mCity;
        }

        public String getCountry() {
            return mCountry;
        }

        public String getDistrict() {
            return mDistrict;
        }

        public int getLatitude() {
            return mLatitude;
        }

        public int getLongitude() {
            return mLongitude;
        }

        public String getProvince() {
            return mProvince;
        }

        public String getResidual() {
            return mResidual;
        }

        public int getSource() {
            return mSource;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getTown() {
            return mTown;
        }

        public String getVillage() {
            return mVillage;
        }

        public String getText() {
            return mText;
        }

        @SerializedName("city")
        private String mCity;
        @SerializedName("country")
        private String mCountry;
        @SerializedName("district")
        private String mDistrict;
        @SerializedName("latitude")
        private int mLatitude;
        @SerializedName("longitude")
        private int mLongitude;
        @SerializedName("province")
        private String mProvince;
        @SerializedName("residual")
        private String mResidual;
        @SerializedName("source")
        private int mSource;
        @SerializedName("street")
        private String mStreet;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("town")
        private String mTown;
        @SerializedName("village")
        private String mVillage;
        @SerializedName("text")
        private String mText;
    }

    /**
     * Selection reply: one index, several indexes, a type code, a value string and an all_no flag.
     */
    public class SelectResult {

        @SerializedName("all_no")
        private boolean all_no;
        @SerializedName("index")
        private int index;
        @SerializedName("indexes")
        private int[] indexes;
        @SerializedName("type")
        private int type;
        @SerializedName("value")
        private String value;

        public SelectResult() {
        }

        public boolean getAllNo() {
            return all_no;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Hands out the stored array itself, so changes made by a caller are seen by later
         * readers.
         */
        public int[] getIndexes() {
            return indexes;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each typed getter follows this pattern: cast element 0 and catch every exception. A null
     * list (NullPointerException), an empty list (IndexOutOfBoundsException) and a wrong shape
     * (ClassCastException) all log and return null. A null first element is returned as null
     * without logging.
     */
    public SlotValue getValue() {
        try {
            return (SlotValue) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getValue Exception : " + e.getMessage());
            return null;
        }
    }

    public SelectResult getSelectResult() {
        return mSelectResult;
    }

    public Entity getEntity() {
        try {
            return (Entity) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getEntity Exception : " + e.getMessage());
            return null;
        }
    }

    public Location getLocation() {
        try {
            return (Location) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getLocation Exception : " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the whole Date object, while getDate returns only its date string.
     */
    public Date getDateValue() {
        try {
            return (Date) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getDate Exception : " + e.getMessage());
            return null;
        }
    }

    public Number getNumber() {
        try {
            return (Number) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getNumber Exception : " + e.getMessage());
            return null;
        }
    }

    public Unit getUnit() {
        try {
            return (Unit) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getUnit Exception : " + e.getMessage());
            return null;
        }
    }

    public Confirm getConfirm() {
        try {
            return (Confirm) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getUnit Exception : " + e.getMessage());
            return null;
        }
    }

    /**
     * Base check used by every isX method and getAllEntityText; false for a null list as well as
     * an empty one.
     */
    public boolean hasValue() {
        return mValues != null && mValues.size() > 0;
    }
}
