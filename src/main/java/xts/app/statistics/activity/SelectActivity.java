/*
 * Shows one month of bookkeeping records as a list of day headers, each followed by that day's
 * entries, and puts the month's expense or income total in the price view. onCreate builds the
 * adapter and a year-month picker; onResume wires the listeners and loads the current month as
 * expenses. Every reload goes through slecttimefortime, which refills the list the adapter also
 * holds and then notifies it. The cheackid field is shared by the radio listener and the picker
 * callback, so a picked month is queried for whichever kind is selected.
 */
package xts.app.statistics.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xts.app.statistics.R;
import xts.app.statistics.adapter.IndexAdapter;
import xts.app.statistics.bean.IndexBean;
import xts.app.statistics.unti.DbManager;

public class SelectActivity extends AppCompatActivity {

    @BindView(R.id.exprice)
    RadioButton exprice;
    @BindView(R.id.inprice)
    RadioButton inprice;
    @BindView(R.id.rg_top)
    RadioGroup rgTop;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Built over the same list object as the field below, so filling that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private IndexAdapter adapter;
    /**
     * Date strings of the queried month that have entries, each in yyyy-MM-dd form; refilled on
     * every query.
     */
    private List<String> time = new ArrayList<String>();
    private List<IndexBean> list = new ArrayList<>();
    private DbManager dbManager;
    @BindView(R.id.nulldata)
    TextView nulldata;
    //得到时间
    private TimePickerView timePickerView;

    /**
     * 0 selects expenses and 1 selects income; it is passed to the day query and also picks which
     * month total is shown.
     */
    private int cheackid;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        adapter = new IndexAdapter(this, list);
        dbManager = DbManager.getInstance(this);
        Drawable drawable = this.getResources().getDrawable(R.drawable.down);
        drawable.setBounds(0, 0, 30, 30);//第一0是距左右边距离，第二0是距上下边距离，第三长度,第四宽度
        tvTime.setCompoundDrawables(null, null, drawable, null);
        // The picker shows only the year and month columns, so the chosen date is cut to a yyyy-MM
        // string before querying.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                slecttimefortime(format.format(date), cheackid);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker always opens on today's date rather than the month last queried.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                timePickerView.setDate(calendar);
                timePickerView.show();
            }
        });
        list.clear();
        // On a later resume the change listener set below is already attached, so if the income
        // button was checked this call also fires it and triggers an extra reload.
        exprice.setChecked(true);
        cheackid = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        slecttimefortime(format.format(new Date()), cheackid);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnitemClcikListener(new IndexAdapter.OnitemClcikListener() {
            @Override
            public void onclick(View view, int position) {
                // Only body rows get a click listener in IndexAdapter, so the bean sent to
                // InfoActivity is an entry, never a day header.
                IndexBean indexBean = list.get(position);
                Intent intent = new Intent(SelectActivity.this, InfoActivity.class);
                intent.putExtra("bean", indexBean);
                startActivity(intent);
            }
        });
        //返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //切换查询类型
        rgTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab change always queries the month of today's date, whatever month the picker
                // showed before.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.exprice:
                        cheackid = 0;
                        break;
                    case R.id.inprice:
                        cheackid = 1;
                        break;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                slecttimefortime(format.format(new Date()), cheackid);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void slecttimefortime(String time, int ischeck) {
        this.time.clear();
        list.clear();
        Log.d(DbManager.TAG, "slecttimefortime: " + time);
        // Each returned string must parse as yyyy-MM-dd, since it is parsed below and passed back
        // to the day query.
        this.time.addAll(dbManager.Selecttime(time));

        // With no dates the list stays empty from the clear above, and the total reads 0.0.
        if (this.time.size() == 0) {
            price.setText("0.0");
            nulldata.setVisibility(View.VISIBLE);
        } else {
            // The month's totals; price shows the one of the kind shown.
            float monthin = 0;
            float monthout = 0;
            for (int i = 0; i < this.time.size(); i++) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date date = df.parse(this.time.get(i));
                    calendar.setTime(date);
                    // Calendar months start at 0, so this adds 1 for the header label; a
                    // seventh-month date gives "7月".
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    Log.d(DbManager.TAG, "onCreateView: " + month + "--" + day);
                    String week = dbManager.StringgetCurrentWeekDay(date);
                    List<IndexBean> typeBook = dbManager.SelectBookkingfortype(this.time.get(i), ischeck);
                    float allpricein = 0;
                    float allprice = 0;
                    for (int x = 0; x < typeBook.size(); x++) {
                        // Type 1 counts as income and any other type as expense; for entries of
                        // type 1 at "20" and type 0 at "5.5" the header gets income 20.0 and
                        // expense 5.5. A price that is not a number throws NumberFormatException,
                        // which the catch below does not handle.
                        if (typeBook.get(x).getType() == 1) {
                            allpricein += Float.valueOf(typeBook.get(x).getPrice());
                        } else {
                            allprice += Float.valueOf(typeBook.get(x).getPrice());
                        }
                    }
                    monthin += allpricein;
                    monthout += allprice;
                    Log.d(DbManager.TAG, "slecttimefortime: " + allpricein + "---" + allprice);
                    // A day whose query returns no entries gets no header, so empty days leave no
                    // trace in the list.
                    if (typeBook.size() != 0) {
                        this.list.add(new IndexBean(week, month + "月" + day + "日", "" + allprice, "" + allpricein, true));
                    }
                    this.list.addAll(typeBook);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (cheackid == 0) {
                this.price.setText("" + monthout);
            } else {
                this.price.setText("" + monthin);
            }
            // Dates can exist while every day query returns nothing, so emptiness is judged from
            // the built list, not from the date list.
            if (this.list.size() == 0) {
                nulldata.setVisibility(View.VISIBLE);
            } else {
                nulldata.setVisibility(View.GONE);
            }
        }
        // Runs on both branches, so the cleared rows also vanish when the month has no data.
        adapter.notifyDataSetChanged();
    }
}
