/*
 * Checks the detail screen two ways: reached from the month list, and started directly with a
 * record. The list test adds three expenses on the first two days of the current month, because
 * SelectActivity opens on that month. It opens rows by tapping them and following the intent the
 * tap started, and checks the database after each delete. The edit test checks that the add screen
 * gets the same record and that the detail screen closes.
 */
package xts.app.statistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import xts.app.statistics.R;
import xts.app.statistics.Screens;
import xts.app.statistics.bean.IndexBean;
import xts.app.statistics.unti.DbManager;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private DbManager db;
    /**
     * The current month in the form the database uses. The days -01 and -02 are valid in every
     * month.
     */
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    @Before
    public void setUp() {
        db = Screens.freshDb();
    }

    /** Taps the entry row at position in the month list and opens the screen that it starts. */
    private static InfoActivity open(SelectActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        Screens.rows(recycler);
        // Screens.rows has laid out the list, so the child at this position exists to be clicked.
        recycler.getChildAt(position).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        // Built from the exact intent the tap started, so the screen receives the "bean" extra the
        // list put in.
        return Robolectric.buildActivity(InfoActivity.class, started).setup().get();
    }

    private static String text(InfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndDeletesARecordFromTheMonthList() {
        Screens.record(0, "餐饮", "lunch", month + "-01", "30", 0);
        Screens.record(0, "交通", "bus", month + "-01", "2", 1);
        Screens.record(0, "购物", "book", month + "-02", "7.5", 2);
        ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class).setup();

        // The expense rows are: day-1 header, lunch, bus, day-2 header, book. Position 4 is book.
        InfoActivity info = open(controller.get(), 4);
        // Type 0 shows 支出, and payment code 2 shows 支付宝.
        assertEquals("购物 支出 7.5 支付宝 " + month + "-02 book", text(info, R.id.typename) + " " + text(info, R.id.kind)
                + " " + text(info, R.id.price) + " " + text(info, R.id.payment) + " " + text(info, R.id.time)
                + " " + text(info, R.id.remarks));
        info.findViewById(R.id.delete).performClick();
        assertTrue(info.isFinishing());
        // Deleting the only record of day 2 also removes day 2 from the days that have records.
        assertEquals(List.of(month + "-01"), db.Selecttime(month));

        // Pausing and resuming reloads the list, which now reads: day-1 header, lunch, bus.
        // Position 1 is therefore lunch.
        controller.pause().resume();
        info = open(controller.get(), 1);
        assertEquals("lunch", text(info, R.id.remarks));
        info.findViewById(R.id.delete).performClick();
        // bus is still on day 1, so day 1 stays listed.
        assertEquals(List.of(month + "-01"), db.Selecttime(month));
        List<IndexBean> left = db.SelectBooking(month);
        assertEquals(1, left.size());
        assertEquals("bus", left.get(0).getRemarks());
    }

    @Test
    public void editOpensTheAddScreenWithTheRecord() {
        Screens.record(1, "奖金", "gift", "2024-03-04", "50", 3);
        IndexBean bean = db.SelectBooking("2024-03").get(0);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("bean", bean)).setup().get();

        info.findViewById(R.id.edit).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(AddActvitity.class.getName(), started.getComponent().getClassName());
        // The extra arrives as a separate object, so the test compares ids rather than references.
        assertEquals(bean.getId(), ((IndexBean) started.getSerializableExtra("bean")).getId());
        assertTrue(info.isFinishing());
    }
}
