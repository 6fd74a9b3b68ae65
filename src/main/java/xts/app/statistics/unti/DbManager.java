/*
 * Stores and reads bookkeeping entries in a local SQLite database through DbHepler, using a "type"
 * table of categories, a "bookkeeping" table of entries and a "time" table listing dates that have
 * entries. Writing an entry with isnetmain also calls selectimefortime so the entry's date appears
 * in the time table, and delectthis removes that date row again once no entry with that exact date
 * is left. The entry queries join bookkeeping to type on typeid and filter time with a substring
 * LIKE, so a shorter date prefix returns several days at once. Each method opens its own database
 * handle and closes it before returning, apart from the early return in delectthis.
 */
package xts.app.statistics.unti;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xts.app.statistics.bean.IconBean;
import xts.app.statistics.bean.IndexBean;

/**
 * getInstance and the public constructor both assign the static dbHepler, so every DbManager uses
 * whichever helper was created last.
 */
public class DbManager {
    private static DbManager manager;
    public static String TAG = "dbmanager";
    private Context context;
    private static DbHepler dbHepler;

    //构造方法
    public DbManager(Context context) {
        this.context = context;
        dbHepler = new DbHepler(context);

    }

    //构建单例
    public static synchronized DbManager getInstance(Context context) {
        // Synchronized lazy creation: only the first caller's context is kept, and the context
        // passed on later calls is ignored.
        if (manager == null) {
            manager = new DbManager(context);
        }
        return manager;
    }

    //查询对应的type
    public List<IconBean> gettypeandicon(int type) {
        List<IconBean> iconBeanList = new ArrayList<>();
        SQLiteDatabase db = dbHepler.getWritableDatabase();
        // The int type is turned into its decimal string for the selection argument, so type 1
        // matches rows whose type column equals 1.
        Cursor cursor = db.query("type", null, "type=?", new String[]{type + ""}, null, null, null);
        while (cursor.moveToNext()) {
            String cname = cursor.getString(cursor.getColumnIndex("name"));
            int ctypeid = cursor.getInt(cursor.getColumnIndex("typeid"));
            int cicon = cursor.getInt(cursor.getColumnIndex("icon"));
            int ciconcheck = cursor.getInt(cursor.getColumnIndex("iconcheck"));
            // Each bean carries the type requested by the caller rather than a column read back
            // from the row, and a fixed 0 in the fifth argument.
            iconBeanList.add(new IconBean(cname, cicon, type, ciconcheck, 0, ctypeid));
        }
        cursor.close();
        Log.d(TAG, "gettypeandicon: " + iconBeanList.size());
        return iconBeanList;
    }

    //将内容插入数据库
    public void isnetmain(IconBean iconBean, String remark, String time, String price, int bokkeptype) {
        SQLiteDatabase db = dbHepler.getWritableDatabase();
        // A null time falls back to today's date in yyyy-MM-dd form, which is the same form the
        // time table rows are matched against.
        if (time == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            time = format.format(new Date());
        }
        ContentValues values = new ContentValues();
        values.put("typeid", iconBean.getTypeid());
        values.put("bokkeptype", bokkeptype);
        values.put("price", price);
        values.put("remarks", remark);
        values.put("time", time);
        Log.d(TAG, "isnetmain: " + iconBean.getTypeid());
        db.insert("bookkeeping", null, values);
        db.close();
        // Runs after the insert and close, so the date gets registered in the time table only
        // after its entry has been written.
        selectimefortime(time);
    }

    //查询时间在数据库是否存在，不存在则插入
    public int selectimefortime(String times) {
        SQLiteDatabase sqLiteDatabase = dbHepler.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("time", null, "time=?", new String[]{times}, null, null, null);
        int i = 1;
        if (cursor.getCount() == 1) {
            i = 0;
            cursor.close();
            sqLiteDatabase.close();
            return i;
        }
        cursor.close();
        sqLiteDatabase.close();

        SQLiteDatabase db = dbHepler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", times);
        db.insert("time", null, values);
        db.close();

        return i;
    }

    //查询time表是时间
    public List<String> Selecttime(String time) {

        List<String> list = new ArrayList<>();
        SQLiteDatabase db = dbHepler.getReadableDatabase();
        // The pattern wraps the argument in %, so an argument in yyyy-MM form matches every stored
        // date in that month.
        Cursor cursor = db.query("time", null, "time like ?", new String[]{"%" + time + "%"}, null, null, null);
        while (cursor.moveToNext()) {
            String times = cursor.getString(cursor.getColumnIndex("time"));
            list.add(times);
        }
        cursor.close();
        db.close();

        return list;
    }


    //查询记账的记录
    @SuppressLint("Recycle")
    public List<IndexBean> SelectBooking(String time) {
        List<IndexBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHepler.getReadableDatabase();
        // The inner join leaves out entries whose typeid has no row in type. The name, type and
        // iconcheck columns come from the type table.
        Cursor cursor = db.rawQuery("select * from  bookkeeping  inner join type on (bookkeeping.typeid=type.typeid ) where bookkeeping.time like ?", new String[]{"%" + time + "%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            int ctypeid = cursor.getInt(cursor.getColumnIndex("typeid"));
            int cicon = cursor.getInt(cursor.getColumnIndex("iconcheck"));
            String cprice = cursor.getString(cursor.getColumnIndex("price"));
            String cremarks = cursor.getString(cursor.getColumnIndex("remarks"));
            int bokkeptype = cursor.getInt(cursor.getColumnIndex("bokkeptype"));
            String ctime = cursor.getString(cursor.getColumnIndex("time"));
            Log.d(TAG, "SelectBooking: " + type + cprice + cremarks + "--" + name);
            int id = cursor.getInt(cursor.getColumnIndex("bookeepid"));
            list.add(new IndexBean(id, null, ctime, null, cicon, name, cprice, type, cremarks, bokkeptype, ctypeid));
        }
        Log.d(TAG, "SelectBooking: " + cursor.getCount());
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Same mapping as SelectBooking, with an extra filter on the category's type column, which is
     * passed as its string form.
     */
    public List<IndexBean> SelectBookkingfortype(String time, int types) {
        List<IndexBean> list = new ArrayList<>();
        Log.d(TAG, "SelectBookkingfortype: " + types);
        SQLiteDatabase db = dbHepler.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  bookkeeping  inner join type on (bookkeeping.typeid=type.typeid ) where bookkeeping.time like ? and type.type=?", new String[]{"%" + time + "%", types + ""});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            int ctypeid = cursor.getInt(cursor.getColumnIndex("typeid"));
            int cicon = cursor.getInt(cursor.getColumnIndex("iconcheck"));
            String cprice = cursor.getString(cursor.getColumnIndex("price"));
            String cremarks = cursor.getString(cursor.getColumnIndex("remarks"));
            int bokkeptype = cursor.getInt(cursor.getColumnIndex("bokkeptype"));
            String ctime = cursor.getString(cursor.getColumnIndex("time"));
            Log.d(TAG, "SelectBooking: " + type + cprice + cremarks + "--" + name);
            int id = cursor.getInt(cursor.getColumnIndex("bookeepid"));
            list.add(new IndexBean(id, null, ctime, null, cicon, name, cprice, type, cremarks, bokkeptype, ctypeid));
        }
        Log.d(TAG, "SelectBooking: " + cursor.getCount());
        cursor.close();
        db.close();
        return list;
    }

    public String StringgetCurrentWeekDay(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6 into weekDaysName. For example, Wednesday is 4, which gives index 3.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    //删除数据的记录
    public int delectthis(IndexBean iconBean) {
        SQLiteDatabase db = dbHepler.getWritableDatabase();
        // Deletes by the bean's id. The following check uses an exact time match, unlike the LIKE
        // queries above.
        db.delete("bookkeeping", "bookeepid=?", new String[]{iconBean.getId() + ""});
        db.close();
        SQLiteDatabase db1 = dbHepler.getReadableDatabase();
        Cursor cursor = db1.query("bookkeeping", null, "time =?", new String[]{iconBean.getTime()}, null, null, null);
        // Returns 1 while other entries still share the date. Otherwise it returns the number of
        // time rows deleted, which is 0 or 1.
        if (cursor.getCount() > 0) {
            cursor.close();
            return 1;
        } else {
            cursor.close();
            db1.close();
            SQLiteDatabase db2 = dbHepler.getWritableDatabase();
            int a = db2.delete("time", "time=?", new String[]{iconBean.getTime()});
            db2.close();
            return a;
        }
    }

    //修改记账记录
    public void Updatafortypeid(IndexBean beans, IconBean iconBean, String remark, String price, int bookkeptype) {
        // Only the category, kind, price and remarks change. The entry's time is left as it is, so
        // the time table needs no change.
        SQLiteDatabase db = dbHepler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("typeid", iconBean.getTypeid());
        values.put("bokkeptype", bookkeptype);
        values.put("price", price);
        values.put("remarks", remark);
        db.update("bookkeeping", values, "bookeepid=?", new String[]{beans.getId() + ""});
        db.close();
        SQLiteDatabase db1 = dbHepler.getReadableDatabase();
        // The re-query after the update only logs how many rows have that id.
        Cursor cursor = db1.query("bookkeeping", null, "bookeepid=?", new String[]{beans.getId() + ""}, null, null, null);
        Log.d(TAG, "Updatafortypeid: " + cursor.getCount());
        cursor.close();
        db1.close();
    }
}
