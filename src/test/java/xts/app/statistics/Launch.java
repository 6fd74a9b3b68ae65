/*
 * Asks the package manager which activities of this app answer a launcher's main intent. Each one
 * is driven through Robolectric's full lifecycle and its label is printed. Then print walks the
 * window's view tree depth first. For each view it prints a line with its text, its hint (when the
 * text is empty) and whether it is checked, indenting by depth.
 */
package xts.app.statistics;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): opens every launcher entry of the manifest in Robolectric, as a
 * launcher would, and prints the texts that its screen shows. It asserts nothing; the test command
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // asSubclass throws ClassCastException if a manifest entry does not name an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // Copies the launcher intent and makes it explicit, so the activity still sees
            // ACTION_MAIN and the launcher category. setup() brings it to a resumed, visible
            // state.
            Activity activity = Robolectric.buildActivity(type, new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            System.out.println("== " + info.loadLabel(activity.getPackageManager()) + " (" + info.activityInfo.name + ")");
            print(activity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // Returns before the child loop, so a view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // For example, "  EditText:  [hint]" for an empty field with a hint, or "RadioButton:
            // 收入 (checked)". A RadioButton is both a TextView and Checkable.
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null && text.getText().length() == 0 ? " [" + text.getHint() + "]" : "")
                    + (view.isSelected() || (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) ? " (checked)" : ""));
        } else if (view instanceof android.widget.ImageView && view.isSelected()) {
            // An ImageView has no text, so it is only listed when it is selected.
            System.out.println(indent + "ImageView (selected)");
        }
        if (view instanceof ViewGroup) {
            // Each level of children is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
