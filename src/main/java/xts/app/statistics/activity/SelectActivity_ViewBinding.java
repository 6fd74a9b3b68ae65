/*
 * Binds the eight view fields SelectActivity marks with BindView to views found by id, and clears
 * them again on unbind. Each lookup requires the view to exist with the declared type.
 */
package xts.app.statistics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xts.app.statistics.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    // Searches the activity's whole window decor view, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view is of another type,
    // so a layout change must keep these ids and types.
    target.exprice = Utils.findRequiredViewAsType(source, R.id.exprice, "field 'exprice'", RadioButton.class);
    target.inprice = Utils.findRequiredViewAsType(source, R.id.inprice, "field 'inprice'", RadioButton.class);
    target.rgTop = Utils.findRequiredViewAsType(source, R.id.rg_top, "field 'rgTop'", RadioGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.nulldata = Utils.findRequiredViewAsType(source, R.id.nulldata, "field 'nulldata'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a later unbind sees null and hits the check above.
    this.target = null;

    target.exprice = null;
    target.inprice = null;
    target.rgTop = null;
    target.tvTime = null;
    target.price = null;
    target.recycler = null;
    target.nulldata = null;
    target.back = null;
  }
}
