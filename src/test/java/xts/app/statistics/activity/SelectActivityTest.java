/*
 * Checks the month list: a header for each day, followed by that day's records for the chosen
 * kind. It also checks the price total for the kind, moving to another month through the date
 * picker, and the notice for an empty month. Records go in through Screens.record on a fresh
 * database. Each row is read as its visible texts joined by spaces.
 */
package xts.app.statistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xts.app.statistics.R;
import xts.app.statistics.Screens;
import xts.app.statistics.bean.IndexBean;
import xts.app.statistics.unti.DbManager;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    private DbManager db;

    @Before
    public void setUp() {
        db = Screens.freshDb();
    }

    private static String price(SelectActivity activity) {
        return ((TextView) activity.findViewById(R.id.price)).getText().toString();
    }

    @Test
    public void listsTheMonthByDayForEachKind() {
        // The list opens on the current month, so the records are placed in it.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Calendar months start at 0, while the header label starts at 1, as in "3月4日".
        int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
        Screens.record(0, "餐饮", "lunch", month + "-01", "30", 0);
        Screens.record(1, "工资", "", month + "-01", "1000", 4);
        Screens.record(0, "交通", "", month + "-01", "12.5", 1);
        Screens.record(0, "购物", "book", month + "-02", "7.5", 2);
        Screens.record(1, "奖金", "", month + "-02", "200", 3);
        // The test uses DbManager's own weekday text, so the expected header holds for any month.
        String day1 = db.StringgetCurrentWeekDay(java.sql.Date.valueOf(month + "-01")) + " " + m + "月1日";
        String day2 = db.StringgetCurrentWeekDay(java.sql.Date.valueOf(month + "-02")) + " " + m + "月2日";

        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // A header sums only the kind being shown. Day 1 reads 收入:0.0 支出:42.5 (30 + 12.5) even
        // though it holds 1000 of income. A record row shows its remark when there is one, and its
        // type name otherwise.
        assertEquals(List.of(day1 + " 收入:0.0 支出:42.5", "lunch 30", "交通 12.5", day2 + " 收入:0.0 支出:7.5", "book 7.5"),
                Screens.rows(recycler));
        // 30 + 12.5 + 7.5 = 50.0, shown as a double.
        assertEquals("50.0", price(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.nulldata).getVisibility());

        activity.findViewById(R.id.inprice).performClick();
        assertEquals(List.of(day1 + " 收入:1000.0 支出:0.0", "工资 1000", day2 + " 收入:200.0 支出:0.0", "奖金 200"),
                Screens.rows(recycler));
        // 1000 + 200 = 1200.0.
        assertEquals("1200.0", price(activity));
    }

    @Test
    public void picksAnotherMonth() {
        Screens.record(0, "餐饮", "dinner", "2024-03-04", "9", 0);
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        activity.findViewById(R.id.time).performClick();
        // Only the month matters: picking March 20 lists March 4, which was a Monday in 2024.
        Screens.pick(2024, 3, 20);

        assertEquals(List.of("星期一 3月4日 收入:0.0 支出:9.0", "dinner 9"), Screens.rows(activity.findViewById(R.id.recycler)));
        assertEquals("9.0", price(activity));
    }

    @Test
    public void emptyMonthShowsNoData() {
        Screens.record(0, "餐饮", "dinner", "2024-03-04", "9", 0);
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();

        assertTrue(Screens.rows(activity.findViewById(R.id.recycler)).isEmpty());
        // With no rows, the total reads 0.0 and the nulldata view shows.
        assertEquals("0.0", price(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nulldata).getVisibility());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectBookingReturnsBothKindsOfAMonth() {
        Screens.record(0, "餐饮", "dinner", "2024-03-04", "9", 0);
        Screens.record(1, "工资", "pay", "2024-03-31", "100", 4);
        // 2024-03-31 falls inside March and 2024-04-01 does not. Both kinds come back, dinner
        // (type 0) first and then pay (type 1).
        Screens.record(0, "交通", "bus", "2024-04-01", "2", 0);

        List<IndexBean> march = db.SelectBooking("2024-03");
        assertEquals(2, march.size());
        assertEquals("dinner 0 pay 1", march.get(0).getRemarks() + " " + march.get(0).getType() + " "
                + march.get(1).getRemarks() + " " + march.get(1).getType());
    }
}
