package xts.app.statistics.unti;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import xts.app.statistics.R;

/**
 * Creates the tables that DbManager reads: "type" (the kinds of records, type 0 expense and 1
 * income, with the drawable ids of their icons), "bookkeeping" (one row per record, bokkeptype is
 * the payment code) and "time" (one row per day that has records).
 */
public class DbHepler extends SQLiteOpenHelper {

    public DbHepler(Context context) {
        super(context, "bookkeeping.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table type (typeid integer primary key autoincrement, name text, icon integer, iconcheck integer, type integer)");
        db.execSQL("create table bookkeeping (bookeepid integer primary key autoincrement, typeid integer, bokkeptype integer, price text, remarks text, time text)");
        db.execSQL("create table time (time text)");
        addtype(db, "餐饮", R.drawable.type_food, R.drawable.type_food_check, 0);
        addtype(db, "交通", R.drawable.type_traffic, R.drawable.type_traffic_check, 0);
        addtype(db, "购物", R.drawable.type_shopping, R.drawable.type_shopping_check, 0);
        addtype(db, "工资", R.drawable.type_salary, R.drawable.type_salary_check, 1);
        addtype(db, "奖金", R.drawable.type_bonus, R.drawable.type_bonus_check, 1);
    }

    private void addtype(SQLiteDatabase db, String name, int icon, int iconcheck, int type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("icon", icon);
        values.put("iconcheck", iconcheck);
        values.put("type", type);
        db.insert("type", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
