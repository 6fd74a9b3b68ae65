/*
 * Binds every view field of AddActvitity by looking up its id in a source view and casting it to
 * the field's type. unbind clears the fields again. The one-argument constructor uses the window's
 * decor view as the source, so it only works once the activity's layout is set. The binding keeps
 * its target until unbind, which nulls every field and refuses to run a second time.
 */
package xts.app.statistics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xts.app.statistics.R;

/**
 * Fills each view field of AddActvitity from activity_add_actvitity, in the form of
 * SelectActivity_ViewBinding.
 */
public class AddActvitity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here marks the binding as already cleared.
   */
  private AddActvitity target;

  @UiThread
  public AddActvitity_ViewBinding(AddActvitity target) {
    // Searches the whole window. If an id is missing or has the wrong view type, ButterKnife
    // throws an IllegalStateException that names the field by the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActvitity_ViewBinding(AddActvitity target, View source) {
    // Set before the lookups, so a later unbind can reach the target's fields.
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    // rgTop holds exprice and inprice. The tests click inprice and then see the income types 工资
    // and 奖金 in the recycler grid.
    target.rgTop = Utils.findRequiredViewAsType(source, R.id.rg_top, "field 'rgTop'", RadioGroup.class);
    target.exprice = Utils.findRequiredViewAsType(source, R.id.exprice, "field 'exprice'", RadioButton.class);
    target.inprice = Utils.findRequiredViewAsType(source, R.id.inprice, "field 'inprice'", RadioButton.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.typename = Utils.findRequiredViewAsType(source, R.id.typename, "field 'typename'", TextView.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", RadioButton.class);
    target.rdbChart = Utils.findRequiredViewAsType(source, R.id.rdb_chart, "field 'rdbChart'", RadioButton.class);
    target.rdbHb = Utils.findRequiredViewAsType(source, R.id.rdb_hb, "field 'rdbHb'", RadioButton.class);
    target.rdbXj = Utils.findRequiredViewAsType(source, R.id.rdb_xj, "field 'rdbXj'", RadioButton.class);
    target.rdbCxk = Utils.findRequiredViewAsType(source, R.id.rdb_cxk, "field 'rdbCxk'", RadioButton.class);
    // rgZf groups the payment buttons. The tests tie zfb to payment code 2 and rdbHb to code 3.
    target.rgZf = Utils.findRequiredViewAsType(source, R.id.rg_zf, "field 'rgZf'", RadioGroup.class);
    target.yhkicon = Utils.findRequiredViewAsType(source, R.id.yhkicon, "field 'yhkicon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.bz = Utils.findRequiredViewAsType(source, R.id.bz, "field 'bz'", EditText.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btnPost'", Button.class);
    // count is the amount text. Clicking it opens the keypad popup in the tests.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.llSlect = Utils.findRequiredViewAsType(source, R.id.ll_slect, "field 'llSlect'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddActvitity target = this.target;
    // Checked before anything is nulled, so a second unbind fails and leaves everything as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call reaches the check above and throws.
    this.target = null;

    // From here on, the activity's view fields are null. Code that touches them after unbind gets
    // a NullPointerException.
    target.cancel = null;
    target.apply = null;
    target.rgTop = null;
    target.exprice = null;
    target.inprice = null;
    target.recycler = null;
    target.llTop = null;
    target.icon = null;
    target.typename = null;
    target.zfb = null;
    target.rdbChart = null;
    target.rdbHb = null;
    target.rdbXj = null;
    target.rdbCxk = null;
    target.rgZf = null;
    target.yhkicon = null;
    target.tvTime = null;
    target.bz = null;
    target.btnPost = null;
    target.count = null;
    target.llSlect = null;
  }
}
