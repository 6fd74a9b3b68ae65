/*
 * Carries one row between DbManager, the month list, the detail screen and the edit screen. One of
 * two constructors sets the fields, and after that they are only read through getters. The header
 * constructor leaves the record fields at their defaults: id 0, icon 0, null typename and price.
 * The record constructor leaves allpricein null and ishead false.
 */
package xts.app.statistics.bean;

import java.io.Serializable;

/**
 * A row of the month list: either a day header (ishead, with week, time as "M月D日" and the day's
 * totals) or one bookkeeping record joined with its type. It travels between screens as the
 * "bean" extra.
 */
public class IndexBean implements Serializable {
    /**
     * The database id of the record. The edit screen uses it to update the same row; 0 on header
     * rows.
     */
    private int id;
    private String week;
    private String time;
    private String allprice;
    private String allpricein;
    private int icon;
    private String typename;
    /**
     * Kept as text, such as "15.25" or "88", exactly as it was saved.
     */
    private String price;
    /**
     * 0 for expense and 1 for income, the same code as the types in the type grid.
     */
    private int type;
    private String remarks;
    /**
     * Payment code, used as an index into InfoActivity.ZFTYPES.
     */
    private int zftype;
    private int typeid;
    private boolean ishead;

    public IndexBean(String week, String time, String allprice, String allpricein, boolean ishead) {
        this.week = week;
        this.time = time;
        this.allprice = allprice;
        this.allpricein = allpricein;
        this.ishead = ishead;
    }

    /**
     * Used for record rows. ishead stays false here, and only the header constructor sets it.
     */
    public IndexBean(int id, String week, String time, String allprice, int icon, String typename,
                     String price, int type, String remarks, int zftype, int typeid) {
        this.id = id;
        this.week = week;
        this.time = time;
        this.allprice = allprice;
        this.icon = icon;
        this.typename = typename;
        this.price = price;
        this.type = type;
        this.remarks = remarks;
        this.zftype = zftype;
        this.typeid = typeid;
    }

    public int getId() {
        return id;
    }

    public String getWeek() {
        return week;
    }

    public String getTime() {
        return time;
    }

    public String getAllprice() {
        return allprice;
    }

    public String getAllpricein() {
        return allpricein;
    }

    public int getIcon() {
        return icon;
    }

    public String getTypename() {
        return typename;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getZftype() {
        return zftype;
    }

    public int getTypeid() {
        return typeid;
    }

    public boolean isIshead() {
        return ishead;
    }
}
