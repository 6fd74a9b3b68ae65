package xts.app.statistics.bean;

/**
 * One row of the "type" table as the type grid shows it: icon is the plain image, iconcheck the
 * image of the checked state, type 0 for expense and 1 for income.
 */
public class IconBean {
    private String name;
    private int icon;
    private int type;
    private int iconcheck;
    private int id;
    private int typeid;
    private boolean check;

    public IconBean(String name, int icon, int type, int iconcheck, int id, int typeid) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.iconcheck = iconcheck;
        this.id = id;
        this.typeid = typeid;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconcheck() {
        return iconcheck;
    }

    public int getTypeid() {
        return typeid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
