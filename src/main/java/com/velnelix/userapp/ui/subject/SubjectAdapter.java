/*
 * Shows subject titles in a RecyclerView, one card per SubjectModel, and reports taps on a title
 * back to the caller by position. The constructor stores the list and listener, onCreateViewHolder
 * passes the listener to each holder, onBindViewHolder writes the title, and the holder's click
 * handler calls onSubjectClick.
 */
package com.velnelix.userapp.ui.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelix.userapp.R;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.MyViewHolder> {
    Context context;

    /**
     * Kept by reference, so getItemCount and onBindViewHolder always read the caller's current
     * list.
     */
    private List<SubjectModel> subjectList;


    private OnSubjectListener monSubjectListener;

    public SubjectAdapter(Context context, List<SubjectModel> subjectList, OnSubjectListener monSubjectListener) {
        this.context = context;
        this.subjectList = subjectList;
        this.monSubjectListener = monSubjectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_card_sem, parent, false);
        return new MyViewHolder(view,monSubjectListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {
        String subTitle= subjectList.get(position).getTitle();
       holder.subjectTitle.setText(subTitle);
       // Selecting the TextView is what lets marquee ellipsizing scroll a long title.
       holder.subjectTitle.setSelected(true);


    }

    @Override
    public int getItemCount() {
        return subjectList.size(); }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView subjectTitle;
        SubjectAdapter.OnSubjectListener onSubjectListener;

        MyViewHolder(View itemView, SubjectAdapter.OnSubjectListener onSubjectListener){
            super(itemView);
            subjectTitle=itemView.findViewById(R.id.subjecttitle);
            this.onSubjectListener=onSubjectListener;


            // Only the title view takes clicks, so taps elsewhere on the card are not reported.
            subjectTitle.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was just
            // removed, and that value reaches the listener unchanged.
            onSubjectListener.onSubjectClick(getAdapterPosition());


        }
    }

    //listener
    public interface OnSubjectListener
    {
        void onSubjectClick(int pos);

    }

}
