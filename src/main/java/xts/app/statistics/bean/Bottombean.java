package xts.app.statistics.bean;

/**
 * One point along a chart's bottom axis; time is its label, such as a month number.
 */
public class Bottombean {
    private String time;

    public Bottombean(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
