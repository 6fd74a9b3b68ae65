/*
 * Fills the detail views once, in onCreate, from the IndexBean it was given. It then wires three
 * buttons, and all three click handlers share that one final bean. Each button finishes the
 * screen, and delete and edit first act on the record.
 */
package xts.app.statistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import xts.app.statistics.R;
import xts.app.statistics.bean.IndexBean;
import xts.app.statistics.unti.DbManager;

/**
 * Shows one record, started from SelectActivity with the extra "bean". Delete removes it; edit
 * opens AddActvitity with the same record. Both close this screen, so the month list reloads.
 */
public class InfoActivity extends AppCompatActivity {

    /**
     * Payment codes as AddActvitity maps them: 0 cash, 1 WeChat, 2 Alipay, 3 red packet, 4 savings
     * card.
     */
    private static final String[] ZFTYPES = {"现金", "微信", "支付宝", "红包", "储蓄卡"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // The extra is required. The lines below use the bean with no null check.
        final IndexBean bean = (IndexBean) getIntent().getSerializableExtra("bean");
        ((ImageView) findViewById(R.id.icon)).setImageResource(bean.getIcon());
        ((TextView) findViewById(R.id.typename)).setText(bean.getTypename());
        ((TextView) findViewById(R.id.kind)).setText(bean.getType() == 1 ? "收入" : "支出");
        ((TextView) findViewById(R.id.price)).setText(bean.getPrice());
        ((TextView) findViewById(R.id.payment)).setText(ZFTYPES[bean.getZftype()]);
        ((TextView) findViewById(R.id.time)).setText(bean.getTime());
        ((TextView) findViewById(R.id.remarks)).setText(bean.getRemarks());

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed before finish, so the screen underneath reads the list
                // without it. The tests show that when the list resumes, the rows have shifted.
                DbManager.getInstance(InfoActivity.this).delectthis(bean);
                finish();
            }
        });
        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoActivity.this, AddActvitity.class);
                // Passing the same record lets AddActvitity update that row instead of adding a
                // new one. The tests check that the id is kept.
                intent.putExtra("bean", bean);
                startActivity(intent);
                // Closes the detail screen, so going back from the edit screen does not return to
                // the old values.
                finish();
            }
        });
    }
}
