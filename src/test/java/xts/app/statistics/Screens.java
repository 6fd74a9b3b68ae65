package xts.app.statistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xts.app.statistics.bean.IconBean;
import xts.app.statistics.unti.DbManager;

/** What the screen tests share: a fresh database, records put in through DbManager, the screens' texts. */
public final class Screens {

    private Screens() {
    }

    /** Points every DbManager at the database of this test's application, empty but for the types. */
    public static DbManager freshDb() {
        return new DbManager(RuntimeEnvironment.getApplication());
    }

    /** Saves a record as AddActvitity does; kind 0 expense, 1 income; returns the type used. */
    public static IconBean record(int kind, String typename, String remark, String day, String price, int zftype) {
        for (IconBean type : DbManager.getInstance(RuntimeEnvironment.getApplication()).gettypeandicon(kind)) {
            if (type.getName().equals(typename)) {
                DbManager.getInstance(RuntimeEnvironment.getApplication()).isnetmain(type, remark, day, price, zftype);
                return type;
            }
        }
        throw new IllegalArgumentException(typename);
    }

    /** The rows that a list shows, each as its visible texts joined by spaces. */
    public static List<String> rows(RecyclerView recycler) {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, recycler.getWidth(), 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(text(recycler.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Picks a day (month from 1) in the date picker that is showing, and confirms it. */
    public static void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
