/*
 * Holds the label of one preset button and the start and end times it stands for, each of them
 * replaceable through a setter.
 */
package wtcl.lib.datepicker;

public class WTDatePickerButtonBean {
    private long endTime;
    private long startTime;
    private String text;

    public WTDatePickerButtonBean(String text, long startTime, long endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }
}
