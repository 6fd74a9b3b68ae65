/*
 * Lets the user add an expense or income record, or edit the IndexBean passed in the "bean" extra.
 * onCreate loads the category icons for the current kind from DbManager into a five-column grid
 * and fills the form. A popup keypad builds the amount in the count view, and inputtext and jisuan
 * treat that text as a small two-operand calculator. The listeners attached in onResume update the
 * shared fields type, zftype and list. Posting first evaluates any pending sum and rejects an
 * empty or zero amount. It then inserts a new record or updates the edited one through DbManager
 * and closes the screen.
 */
package xts.app.statistics.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xts.app.statistics.R;
import xts.app.statistics.adapter.IconAdapter;
import xts.app.statistics.bean.IconBean;
import xts.app.statistics.bean.IndexBean;
import xts.app.statistics.unti.DbManager;

/**
 * 添加交易活动
 */
public class AddActvitity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.rg_top)
    RadioGroup rgTop;
    @BindView(R.id.exprice)
    RadioButton exprice;
    @BindView(R.id.inprice)
    RadioButton inprice;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.typename)
    TextView typename;
    @BindView(R.id.zfb)
    RadioButton zfb;
    @BindView(R.id.rdb_chart)
    RadioButton rdbChart;
    @BindView(R.id.rdb_hb)
    RadioButton rdbHb;
    @BindView(R.id.rdb_xj)
    RadioButton rdbXj;
    @BindView(R.id.rdb_cxk)
    RadioButton rdbCxk;
    @BindView(R.id.rg_zf)
    RadioGroup rgZf;
    @BindView(R.id.yhkicon)
    ImageView yhkicon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bz)
    EditText bz;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.ll_slect)
    LinearLayout llSlect;

    private IconAdapter adapter;
    /**
     * Category rows for the current kind. The adapter is given this list, so each change below is
     * followed by notifyDataSetChanged.
     */
    private List<IconBean> list = new ArrayList<>();
    private TextView tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvWan, tvDian, tvJ, tvJia;
    private LinearLayout tvDelect;
    private TimePickerView timePickerView;
    private PopupWindow window;
    /**
     * type is 0 for expense and 1 for income. zftype is the payment code. checkid is the index in
     * list of the category chosen at post time.
     */
    private int type, zftype, checkid = 0;
    private DbManager dbManager;
    /**
     * Last result of an "=" evaluation. Zero means no result is pending.
     */
    private float money;
    /**
     * Null when adding a record. When editing, it is the record shown, and updata passes it to
     * DbManager.
     */
    private IndexBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_actvitity);
        ButterKnife.bind(this);
        dbManager = DbManager.getInstance(this);
        bean = (IndexBean) getIntent().getSerializableExtra("bean");
        // This must run after ButterKnife.bind(this), because initview writes the date into
        // tvTime, which that bind sets.
        initpopuwindow();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //adapter   类型图标适配器
        recycler.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new IconAdapter(this, list);
        recycler.setAdapter(adapter);
        // An edited record opens on its own kind, expense (0) or income (1).
        type = bean != null ? bean.getType() : 0;
        (type == 1 ? inprice : exprice).setChecked(true);
        rdbXj.setChecked(true);
        // The list must be loaded before the edit branch below, because that branch matches the
        // record's typeid against these rows. The rgTop listener is attached only in onResume, so
        // checking the kind does not reload the list, and this call is needed.
        selecticonformtype(type);
        if (bean != null) {
            count.setText(bean.getPrice());
            bz.setText(bean.getRemarks());
            typename.setText(bean.getTypename());

            // Payment codes: 0 cash, 1 WeChat, 2 Alipay, 3 red packet, 4 savings card. These must
            // stay in step with the mapping in the rgZf listener, which is attached only in
            // onResume, so zftype is set here.
            zftype = bean.getZftype();
            switch (bean.getZftype()) {
                case 4:
                    rdbCxk.setChecked(true);
                    break;
                case 3:
                    rdbHb.setChecked(true);
                    break;
                case 1:
                    rdbChart.setChecked(true);
                    break;
                case 2:
                    zfb.setChecked(true);
                    break;
                case 0:
                    rdbXj.setChecked(true);
                    break;
            }
            Log.d("beantype", "onCreate: " + bean.getTypeid());
            // Only rows whose typeid equals the record's stay checked. If none match, every row
            // ends up unchecked, and the post handler then keeps checkid at its previous value,
            // which is 0 on a first post.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTypeid() == bean.getTypeid()) {
                    IconBean temp = list.get(i);
                    temp.setCheck(true);
                    list.set(i, temp);
                } else {
                    IconBean temp = list.get(i);
                    temp.setCheck(false);
                    list.set(i, temp);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // This local bean hides the field. Row 0 is already checked by selecticonformtype, so
            // this only repeats that choice.
            IconBean bean = list.get(0);
            bean.setCheck(true);
            list.set(0, bean);
            typename.setText(bean.getName());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * PopuWindow
     */
    private void initpopuwindow() {
        window = new PopupWindow();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        //设置弹窗外点击可取消弹窗
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(false);

        window.setAnimationStyle(R.style.Animation_Design_BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.keyborads, null);
        initview(view);
        ButterKnife.bind(view);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        window.setContentView(view);
        // The keypad takes one third of the screen height at full width. For example, a
        // 2400-pixel-tall screen gives an 800-pixel keypad.
        window.setHeight(metrics.heightPixels / 3);
        window.setWidth(metrics.widthPixels);

    }

    /**
     * 初始化popuWindow 控件
     */
    private void initview(View view) {
        tv0 = view.findViewById(R.id.tv_0);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        tv4 = view.findViewById(R.id.tv_4);
        tv5 = view.findViewById(R.id.tv_5);
        tv6 = view.findViewById(R.id.tv_6);
        tv7 = view.findViewById(R.id.tv_7);
        tv8 = view.findViewById(R.id.tv_8);
        tv9 = view.findViewById(R.id.tv_9);
        tvWan = view.findViewById(R.id.tv_wan);
        tvDian = view.findViewById(R.id.tv_dian);
        tvJ = view.findViewById(R.id.tv_j);
        tvJia = view.findViewById(R.id.tv_jia);
        tvDelect = view.findViewById(R.id.tv_delect);

        tv0.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tvWan.setOnClickListener(this);
        tvJ.setOnClickListener(this);
        tvJia.setOnClickListener(this);
        tvDian.setOnClickListener(this);
        tvDelect.setOnClickListener(this);

        //时间选择器
        String string = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tvTime.setText(string);
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String string = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tvTime.setText(string);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setContentSize(16)
                .build();
    }

    /**
     * 根据type 选中type 类型 ICON
     */
    private void selecticonformtype(int type) {
        // The rows are replaced by the categories of the given kind, so a kind switch loses the
        // earlier choice and selects row 0. If DbManager returns no rows, get(0) throws
        // IndexOutOfBoundsException.
        list.clear();
        list.addAll(dbManager.gettypeandicon(type));
        IconBean bean = list.get(0);
        bean.setCheck(true);
        list.set(0, bean);
        typename.setText(bean.getName());
        icon.setImageResource(bean.getIconcheck());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These listeners are set again on every resume, and each setter replaces the earlier
        // listener.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on the current date, not on the date shown in tvTime.
                Calendar instance = Calendar.getInstance();
                Date date = new Date();
                instance.setTime(date);
                timePickerView.setDate(instance);
                timePickerView.show();
            }
        });

        rgZf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                switch (checkedRadioButtonId) {
                    case R.id.zfb://支付宝
                        zftype = 2;
                        break;
                    case R.id.rdb_chart://微信
                        zftype = 1;
                        break;
                    case R.id.rdb_hb://红包
                        zftype = 3;
                        break;
                    case R.id.rdb_xj://现金
                        zftype = 0;
                        break;
                    case R.id.rdb_cxk://储蓄卡
                        zftype = 4;
                        break;
                }
            }
        });

        //完成
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pending sum such as "12+3" is worked out first, as the "=" key does.
                jisuan("=");
                // "0" and the empty text left by the delete key count as no amount.
                if (count.getText().equals("0") || count.getText().length() == 0) {
                    Snackbar.make(v, "请输入金额", Snackbar.LENGTH_SHORT).setBackgroundTint(getResources()
                            .getColor(R.color.theme)).show();

                } else {
                    // If more than one row were checked, the last one wins.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            checkid = i;
                        }
                    }
                    if (bean != null) {
                        updata();
                    } else {
                        inset();
                    }
                }

            }
        });
        // The amount can only be typed through the keypad popup, which is anchored to the bottom
        // of the window.
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        adapter.setOnitemClicklstener(new IconAdapter.onitemClicklstener() {
            @Override
            public void onclick(View view, int position) {
                // Keeps exactly one row checked, the tapped one, and shows its name and checked
                // icon.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        IconBean temp = list.get(i);
                        temp.setCheck(true);
                        list.set(i, temp);
                        typename.setText(temp.getName());
                        icon.setImageResource(list.get(i).getIconcheck());
                    } else {
                        IconBean temp = list.get(i);
                        temp.setCheck(false);
                        list.set(i, temp);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        rgTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                switch (checkedRadioButtonId) {
                    case R.id.exprice://支出
                        type = 0;
                        selecticonformtype(type);
                        break;
                    case R.id.inprice://收入
                        type = 1;
                        selecticonformtype(type);
                        break;
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds the tag format "android:switcher:<viewId>:<id>". For example, viewId 5 and id 2 give
     * "android:switcher:5:2".
     */
    public String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_0:
                inputtext("0");
                break;
            case R.id.tv_1:
                inputtext("1");
                break;
            case R.id.tv_2:
                inputtext("2");
                break;
            case R.id.tv_3:
                inputtext("3");
                break;
            case R.id.tv_4:
                inputtext("4");
                break;
            case R.id.tv_5:
                inputtext("5");
                break;
            case R.id.tv_6:
                inputtext("6");
                break;
            case R.id.tv_7:
                inputtext("7");
                break;
            case R.id.tv_8:
                inputtext("8");
                break;
            case R.id.tv_9:
                inputtext("9");
                break;
            case R.id.tv_wan:
                // The key reads "=" while a sum is pending and "完成" otherwise. inputtext and
                // jisuan switch this label, so its text decides whether the key evaluates or
                // closes the keypad.
                if (tvWan.getText().toString().equals("完成")) {
                    window.dismiss();
                } else {
                    jisuan("=");
                }
                break;
            case R.id.tv_j:
                type = 1;
                jisuan("-");
                break;
            case R.id.tv_delect:
                // Drops the last character, so "12.5" becomes "12.". On empty text the loop runs
                // zero times and the text stays empty.
                char[] chars = count.getText().toString()
                        .toCharArray();
                String temp = "";
                for (int i = 0; i < chars.length - 1; i++) {
                    temp = temp + chars[i];
                }
                count.setText(temp);
                break;
            case R.id.tv_dian:
                inputtext(".");
                break;
            case R.id.tv_jia:
                type = 0;
                jisuan("+");
                break;
            case R.id.tv_now:
                break;
            case R.id.bz:
                break;
            case R.id.count:
                break;
            case R.id.edt_ramarks:
                break;
        }
    }

    /**
     * 输入交易额
     */
    private void inputtext(String t) {
        //控制字符的长度

        if (count.getText().toString().length() > 7) return;
        // money holds the last evaluated result. The first key after an evaluation clears it; if
        // that key is "0", the amount restarts from "0".
        if (money != 0 && t.equals("0")) {
            count.setText("0");
        }
        money = 0;
        String s1 = count.getText().toString();
        if (t.equals(".")) {
            // A leading "-" is a negative result's sign, not an operator.
            if (s1.lastIndexOf("-") > 0) {
                String[] split = s1.split("(?<=.)-");
                if (split.length == 1) {
                    return;
                } else if (split.length == 2) {
                    if (!split[1].contains(".")) {
                        tvWan.setText("=");
                        count.setText(s1 + t);
                    }
                }
            } else if (s1.contains("+")) {
                String[] split = s1.split("\\+");
                if (split.length == 1) {
                    return;
                } else if (split.length == 2) {
                    if (!split[1].contains(".")) {
                        tvWan.setText("=");
                        count.setText(s1 + t);
                    }
                }
            } else {
                if (!s1.contains(".")) {
                    count.setText(s1 + t);
                }
            }
        } else {
            // A lone "0" is replaced, so "0" then "7" gives "7". Because the check is contains, a
            // negative result's own sign also sets the label to "=": "-9.0" then "5" gives
            // "-9.05".
            if (s1.equals("0")) {
                count.setText(t);
            } else {
                count.setText(s1 + t);
                String s2 = count.getText().toString();
                if (s2.contains("+") || s2.contains("-")) {
                    tvWan.setText("=");
                }
            }
        }
    }

    /**
     * 简单计算
     */
    private void jisuan(String t) {
        // "=" adds no operator. It only evaluates what is there and sets the key back to "完成".
        if (t.equals("=")) {
            tvWan.setText("完成");
            t = "";
        }
        String s1 = count.getText().toString();

        // Chained operator: an existing "a-b" is evaluated before the new operator is appended.
        // For example, "12.5-3.25" followed by "+" gives "9.25+". "12-" splits to ["12"] because
        // split drops the trailing empty string, so only the operator is swapped. A leading "-" is
        // a sign and does not split, so "-9.0-1" gives ["-9.0", "1"].
        if (s1.contains("-")) {
            String[] split = s1.split("(?<=.)-");
            if (split.length == 1) {
                count.setText(split[0] + t);
            } else {
                money = Float.valueOf(split[0]) - Float.valueOf(split[1]);
                // The result is rounded to two decimals, and String.valueOf always gives at least
                // one decimal. For example, "5+4" shows "9.0", and 9.25 comes from round(925.0) /
                // 100.
                float b = (float) Math.round(money * 100) / 100;
                String s = String.valueOf(b);
                count.setText(s + t);
            }
        }
        // Text with both signs, such as "-9.0+1", passes through the "-" block unchanged, because
        // the leading sign does not split. This block then gives "-8.0", and its setText
        // overwrites the first.
        if (s1.contains("+")) {
            String[] split = s1.split("\\+");
            if (split.length == 1) {
                count.setText(split[0] + t);
            } else {
                money = Float.valueOf(split[0]) + Float.valueOf(split[1]);
                float b = (float) Math.round(money * 100) / 100;
                String s = String.valueOf(b);
                count.setText(s + t);
            }

        }
        // A plain number only gets the operator appended, so "12" and "+" give "12+".
        if (!s1.contains("-") && !s1.contains("+")) {
            count.setText(s1 + t);

        }
        // Only a result of "=" stays in money; after an operator, a "0" is the next operand's digit.
        if (t.length() > 0) {
            money = 0;
        }
    }

    /**
     * 添加记录
     */
    private void inset() {
        // The amount is stored as the shown text. The category row, remarks, date text and payment
        // code go along with it.
        String text = count.getText().toString();
        IconBean iconBean = list.get(checkid);
        dbManager.isnetmain(iconBean, bz.getText().toString(), tvTime.getText().toString(), text, zftype);
        finish();

    }

    /**
     * 更新数据
     */
    private void updata() {
        // The edited record and the newly chosen category row are passed together, so the category
        // may change on update.
        String text = count.getText().toString();
        dbManager.Updatafortypeid(bean, list.get(checkid), bz.getText().toString(),
                text, zftype);
        finish();
    }
}
