package com.velnelix.userapp.ui.chapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelix.userapp.R;

import java.util.ArrayList;

public class AllChaptersAdapter extends RecyclerView.Adapter<AllChaptersAdapter.ViewHolder> {
    ArrayList<AllChaptersModel> allChaptersModel;
    private Context context;
    ViewHolder viewHolder;
    private View view;
    Chaptersisteneres mchaptersisteneres;

    public AllChaptersAdapter(Context context, ArrayList<AllChaptersModel> allChaptersModel, Chaptersisteneres mchaptersisteneres){
        this.context=context;
        this.allChaptersModel=allChaptersModel;
        this.mchaptersisteneres=mchaptersisteneres;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.custom_card_chapters,parent,false);
        viewHolder= new ViewHolder(view,mchaptersisteneres);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AllChaptersModel allChaptersModel1 = allChaptersModel.get(position);
        holder.standardNoT.setText(allChaptersModel1.getNos());

    }

    @Override
    public int getItemCount() {
        return allChaptersModel.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView standardNoT;
        TextView bookView;
        Chaptersisteneres chaptersisteneres;

        public ViewHolder(@NonNull View view, Chaptersisteneres chaptersisteneres){

            super(view);
            standardNoT=view.findViewById(R.id.title);
            bookView=view.findViewById(R.id.bookView);
            this.chaptersisteneres=chaptersisteneres;

            bookView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            chaptersisteneres.onChaptersClick(getAdapterPosition());
        }
    }
    public interface Chaptersisteneres{
        void onChaptersClick(int position);
    }
}
