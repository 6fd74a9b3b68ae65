/*
 * Renders one flat list of IndexBean as two row kinds: header rows carry a day's label, weekday
 * and income and expense totals, and body rows carry one entry's icon, price and name.
 * getItemViewType reads each bean's head flag, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the holder by its class. Only body rows report taps, through a
 * listener set from outside. The list is held by reference, so the owner edits it and then
 * notifies the adapter.
 */
package xts.app.statistics.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import xts.app.statistics.R;
import xts.app.statistics.bean.IndexBean;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<IndexBean> list;
    /**
     * Called without a null check from body rows, so it must be set before any body row can be
     * tapped.
     */
    private OnitemClcikListener onitemClcikListener;

    public IndexAdapter(Context context, List<IndexBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnitemClcikListener(OnitemClcikListener onitemClcikListener) {
        this.onitemClcikListener = onitemClcikListener;
    }

    public interface OnitemClcikListener {
        void onclick(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for head beans; every other value makes a body
        // holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.indexitem, parent, false);
            return new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.index_time, parent, false);
            return new BodyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The holder's class, not the view type, picks the branch, which stays in step because
        // each type always builds the same holder class.
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            // Head beans show income first and then expense; in SelectActivity's header
            // constructor the expense total comes before the income total.
            headHolder.tv_allpricein.setText("收入:" + list.get(position).getAllpricein());
            headHolder.tv_allprice.setText("支出:" + list.get(position).getAllprice());
            headHolder.tv_time.setText(list.get(position).getTime());
            headHolder.tv_week.setText(list.get(position).getWeek());
        } else {
            BodyHolder bodyHolder = (BodyHolder) holder;
            bodyHolder.iv_icon.setImageResource(list.get(position).getIcon());
            bodyHolder.tv_price.setText(list.get(position).getPrice());
            // A non-empty remark replaces the type name; the remark must not be null, since equals
            // is called on it.
            if (list.get(position).getRemarks().equals("")) {
                bodyHolder.tv_typename.setText(list.get(position).getTypename());
            } else {
                bodyHolder.tv_typename.setText(list.get(position).getRemarks());
            }

            // The position is captured when bound; the listener gets the index as it was at that
            // bind.
            bodyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClcikListener.onclick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Maps the head flag to the two view types that onCreateViewHolder checks.
        if (list.get(position).isIshead()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        private TextView tv_allpricein;
        private TextView tv_allprice;
        private TextView tv_week;
        private TextView tv_time;

        /**
         * Needs the indexitem layout to hold these four TextView ids.
         */
        public HeadHolder(@NonNull View itemView) {
            super(itemView);

            tv_allpricein = itemView.findViewById(R.id.tv_allpricein);
            tv_allprice = itemView.findViewById(R.id.tv_allprice);
            tv_week = itemView.findViewById(R.id.tv_week);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public class BodyHolder extends RecyclerView.ViewHolder {

        private CircleImageView iv_icon;
        private TextView tv_typename;
        private TextView tv_price;

        /**
         * Needs the index_time layout to hold tv_price, tv_typename and a CircleImageView iv_icon.
         */
        public BodyHolder(@NonNull View itemView) {
            super(itemView);

            tv_price = itemView.findViewById(R.id.tv_price);

            tv_typename = itemView.findViewById(R.id.tv_typename);

            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
