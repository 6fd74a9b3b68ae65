/*
 * Drives the add and edit screen under Robolectric and checks what DbManager stored afterwards. A
 * test picks a type in the grid, enters the amount on the popup keypad, and sets the payment, date
 * and remark. Each test starts from a fresh database, and records that must exist beforehand go in
 * through Screens.record. The keypad is reached by clicking the amount view and taking the latest
 * shown PopupWindow. The tests cover a new income record, editing one record in place, refusing an
 * empty amount, and the keypad's arithmetic.
 */
package xts.app.statistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class AddActvitityTest {

    private DbManager db;

    @Before
    public void setUp() {
        // A fresh database for each test, so size checks such as "exactly one row" only count this
        // test's records.
        db = Screens.freshDb();
    }

    /**
     * Clicks the keys in the given order. Each id must be inside the popup's content view.
     */
    private static void keys(PopupWindow keypad, int... ids) {
        for (int id : ids) {
            keypad.getContentView().findViewById(id).performClick();
        }
    }

    private static PopupWindow openKeypad(AddActvitity activity) {
        activity.findViewById(R.id.count).performClick();
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private static String count(AddActvitity activity) {
        return ((TextView) activity.findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void addSavesTheEnteredRecord() {
        AddActvitity activity = Robolectric.buildActivity(AddActvitity.class).setup().get();
        // The screen opens on expenses, and its first type is 餐饮.
        assertEquals("餐饮", ((TextView) activity.findViewById(R.id.typename)).getText().toString());

        activity.findViewById(R.id.inprice).performClick();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Screens.rows lays out the grid first, so its children exist. Child 1 of the income grid
        // is 奖金.
        assertEquals(List.of("工资", "奖金"), Screens.rows(grid));
        grid.getChildAt(1).performClick();
        assertEquals("奖金", ((TextView) activity.findViewById(R.id.typename)).getText().toString());

        PopupWindow keypad = openKeypad(activity);
        assertTrue(keypad.isShowing());
        keys(keypad, R.id.tv_1, R.id.tv_2, R.id.tv_jia, R.id.tv_3, R.id.tv_dian, R.id.tv_2, R.id.tv_5);
        // Keys are shown as they are typed: 1, 2, +, 3, ., 2, 5 gives "12+3.25".
        assertEquals("12+3.25", count(activity));
        keys(keypad, R.id.tv_wan);
        // The first press of tv_wan works out the pending sum, 12 + 3.25 = 15.25, and the keypad
        // stays open.
        assertEquals("15.25", count(activity));
        keys(keypad, R.id.tv_wan);
        // A second press, with no sum pending, closes the keypad.
        assertFalse(keypad.isShowing());

        activity.findViewById(R.id.zfb).performClick();
        activity.findViewById(R.id.tv_time).performClick();
        Screens.pick(2024, 3, 4);
        // Screens.pick takes months from 1, and the day is shown zero-padded as yyyy-MM-dd.
        assertEquals("2024-03-04", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) activity.findViewById(R.id.bz)).setText("bonus");
        activity.findViewById(R.id.btn_post).performClick();

        assertTrue(activity.isFinishing());
        List<IndexBean> saved = db.SelectBooking("2024-03");
        assertEquals(1, saved.size());
        IndexBean bean = saved.get(0);
        assertEquals("奖金", bean.getTypename());
        assertEquals(1, bean.getType());
        assertEquals("15.25", bean.getPrice());
        // The zfb button is stored as payment code 2.
        assertEquals(2, bean.getZftype());
        assertEquals("bonus", bean.getRemarks());
        assertEquals("2024-03-04", bean.getTime());
        // Saving also recorded the day, so Selecttime now lists it for the month.
        assertEquals(List.of("2024-03-04"), db.Selecttime("2024-03"));
    }

    @Test
    public void editOpensOnTheRecordAndUpdatesOnlyIt() {
        // Payment code 3 should come back as rdb_hb being checked.
        Screens.record(1, "工资", "salary", "2024-03-04", "88", 3);
        Screens.record(0, "餐饮", "lunch", "2024-03-04", "30", 0);
        // Asks for kind 1 only, so get(0) is the salary record and not the lunch expense.
        IndexBean salary = db.SelectBookkingfortype("2024-03", 1).get(0);

        AddActvitity activity = Robolectric.buildActivity(AddActvitity.class,
                new Intent().putExtra("bean", salary)).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.inprice)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rdb_hb)).isChecked());
        assertEquals("88", count(activity));
        assertEquals("salary", ((EditText) activity.findViewById(R.id.bz)).getText().toString());

        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Only the type is changed before posting; child 1 of the income grid is 奖金.
        Screens.rows(grid);
        grid.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_post).performClick();

        assertTrue(activity.isFinishing());
        List<IndexBean> income = db.SelectBookkingfortype("2024-03", 1);
        assertEquals(1, income.size());
        // One income row with the same id means the record was updated in place, not added again.
        assertEquals(salary.getId(), income.get(0).getId());
        assertEquals("奖金", income.get(0).getTypename());
        assertEquals(3, income.get(0).getZftype());
        assertEquals("88", income.get(0).getPrice());
        assertEquals("salary", income.get(0).getRemarks());
        // The expense record on the same day must come through the edit unchanged.
        List<IndexBean> expense = db.SelectBookkingfortype("2024-03", 0);
        assertEquals(1, expense.size());
        assertEquals("餐饮 30 lunch 0", expense.get(0).getTypename() + " " + expense.get(0).getPrice()
                + " " + expense.get(0).getRemarks() + " " + expense.get(0).getZftype());
    }

    @Test
    public void noAmountSavesNothing() {
        AddActvitity activity = Robolectric.buildActivity(AddActvitity.class).setup().get();
        View post = activity.findViewById(R.id.btn_post);
        post.performClick();
        // Lets the snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("请输入金额", snackbar.getText().toString());

        PopupWindow keypad = openKeypad(activity);
        // Typing 5 and then deleting twice leaves "". The extra delete on an empty amount has no
        // effect.
        keys(keypad, R.id.tv_5, R.id.tv_delect, R.id.tv_delect);
        assertEquals("", count(activity));
        post.performClick();

        // The screen stays open and nothing is written.
        assertFalse(activity.isFinishing());
        assertEquals(0, db.SelectBooking("").size());
    }

    @Test
    public void keypadKeepsNegativeResultsZerosAndPendingSums() {
        AddActvitity activity = Robolectric.buildActivity(AddActvitity.class).setup().get();
        PopupWindow keypad = openKeypad(activity);
        keys(keypad, R.id.tv_3, R.id.tv_j, R.id.tv_1, R.id.tv_2, R.id.tv_wan);
        // 3 − 12 is shown as a double, "-9.0".
        assertEquals("-9.0", count(activity));
        keys(keypad, R.id.tv_j, R.id.tv_1, R.id.tv_dian, R.id.tv_5, R.id.tv_wan);
        // A new operator after a result continues from it: −9.0 − 1.5 = −10.5.
        assertEquals("-10.5", count(activity));
        // The first 0 after a result starts the amount again; later zeros are digits.
        keys(keypad, R.id.tv_0, R.id.tv_1, R.id.tv_0);
        assertEquals("10", count(activity));
        keys(keypad, R.id.tv_j, R.id.tv_4, R.id.tv_jia, R.id.tv_0, R.id.tv_dian, R.id.tv_5);
        // Pressing + works out 10 − 4 = 6.0 first, then shows the sum still pending: "6.0+0.5".
        assertEquals("6.0+0.5", count(activity));
        activity.findViewById(R.id.btn_post).performClick();

        assertTrue(activity.isFinishing());
        // Posting with a sum still pending stores its result, 6.0 + 0.5 = 6.5.
        assertEquals("6.5", db.SelectBooking("").get(0).getPrice());
    }
}
