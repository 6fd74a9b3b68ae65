/*
 * Shows icon choices in a RecyclerView, each with a round image and a name. The item's check flag
 * picks between the checked icon in black text and the plain icon in gray. A tap forwards the view
 * and bound position to the listener set from outside. The adapter keeps the caller's list, so
 * changes to it show only after the caller notifies the adapter.
 */
package xts.app.statistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import xts.app.statistics.R;
import xts.app.statistics.bean.IconBean;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

    private Context context;
    private List<IconBean> list;

    /**
     * Used without a null check on tap, so it must be set before any item can be clicked.
     */
    private onitemClicklstener onitemClicklstener;

    public void setOnitemClicklstener(IconAdapter.onitemClicklstener onitemClicklstener) {
        this.onitemClicklstener = onitemClicklstener;
    }

    public interface onitemClicklstener {
        void onclick(View view, int position);
    }


    public IconAdapter(Context context, List<IconBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.iconitem, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // Both branches set the name, image and color, so a recycled holder keeps no state from
        // its previous item.
        if (list.get(i).isCheck()) {
            holder.tv_name.setText(list.get(i).getName());
            holder.tv_name.setTextColor(Color.BLACK);
            holder.circleImageView.setImageResource(list.get(i).getIconcheck());
        } else {
            holder.tv_name.setTextColor(Color.GRAY);
            holder.tv_name.setText(list.get(i).getName());
            holder.circleImageView.setImageResource(list.get(i).getIcon());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the one captured at bind time; if items move without a rebind, the
                // tap reports the old position.
                onitemClicklstener.onclick(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView circleImageView;
        private TextView tv_name;

        /**
         * The item layout must hold iv_icon as a CircleImageView and tv_name as a TextView.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
