/*
 * Binds a list of class labels to grid cards and reports which of two buttons on a card was
 * tapped. The owner passes in the list and a StandardListeneres callback. onCreateViewHolder hands
 * that callback to each ViewHolder, and onBindViewHolder writes the label of the item at the bound
 * position. A tap calls back with "Sem_1" or "Sem_2" plus the card's adapter position. The list is
 * held by reference, so the owner fills it and calls notifyDataSetChanged to refresh the grid.
 */
package com.velnelix.userapp.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnelix.userapp.R;

import java.util.ArrayList;

public class AllStandardsAdapter extends RecyclerView.Adapter<AllStandardsAdapter.ViewHolder> {

    StandardListeneres mstandardListeneres;
    ArrayList<AllStandardsModel> allStandardsModel;
    private Context context;
    ViewHolder viewHolder;
    private View view;
    public AllStandardsAdapter(Context context, ArrayList<AllStandardsModel> allStandardsModel,StandardListeneres mstandardListeneres) {
        this.context = context;
        this.allStandardsModel = allStandardsModel;
        this.mstandardListeneres = mstandardListeneres;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_card, parent, false);
        viewHolder = new ViewHolder(view,mstandardListeneres);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AllStandardsModel item = allStandardsModel.get(position);
        holder.standardNoT.setText(item.getNos());
        // Puts the label in the selected state, which a TextView needs before it will
        // marquee-scroll a long label.
        holder.standardNoT.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return allStandardsModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView standardNoT,goIntoSem1,goIntoSem2;
        StandardListeneres standardListeneres;
        public ViewHolder(View itemView,StandardListeneres standardListeneres) {
            super(itemView);
            standardNoT = itemView.findViewById(R.id.standardNo);
            goIntoSem1 = itemView.findViewById(R.id.goIntoSem1);
            goIntoSem2 = itemView.findViewById(R.id.goIntoSem2);
            this.standardListeneres = standardListeneres;
            goIntoSem1.setOnClickListener(this);
            goIntoSem2.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Only the two semester buttons register this listener, so any id other than
            // goIntoSem1 is treated as the second-semester button.
            if(v.getId() == R.id.goIntoSem1){
                standardListeneres.onStandardClick("Sem_1",getAdapterPosition());
            }else{
                standardListeneres.onStandardClick("Sem_2",getAdapterPosition());
            }
        }
    }
    public interface StandardListeneres{
        void onStandardClick(String sem,int position);
    }
}
