/*
 * Binds a list owned by the caller to chapter cards, one card per entry, showing each entry's
 * title. Taps on a card's book view go to a listener as the card's position, which the owner uses
 * to index its own data. The list is kept by reference, so the owner changes it and calls
 * notifyDataSetChanged to refresh the cards.
 */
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
    /**
     * The same list object the fragment fills; getItemCount and onBindViewHolder read it live, so
     * any change shows after a notify call.
     */
    ArrayList<AllChaptersModel> allChaptersModel;
    private Context context;
    /**
     * These two fields keep only the most recently created holder and inflated card.
     */
    ViewHolder viewHolder;
    private View view;
    ChaptersListeneres mchaptersListeneres;

    public AllChaptersAdapter(Context context, ArrayList<AllChaptersModel> allChaptersModel, ChaptersListeneres mchaptersListeneres){
        this.context=context;
        this.allChaptersModel=allChaptersModel;
        this.mchaptersListeneres=mchaptersListeneres;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.custom_card_chapters,parent,false);
        // Every holder gets the same listener that was given to the constructor.
        viewHolder= new ViewHolder(view,mchaptersListeneres);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AllChaptersModel chapter = allChaptersModel.get(position);
        holder.chapterTitle.setText(chapter.getTitle());

    }

    @Override
    public int getItemCount() {
        return allChaptersModel.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView chapterTitle;
        TextView bookView;
        ChaptersListeneres chaptersListeneres;

        public ViewHolder(@NonNull View view, ChaptersListeneres chaptersListeneres){

            super(view);
            chapterTitle=view.findViewById(R.id.title);
            bookView=view.findViewById(R.id.bookView);
            this.chaptersListeneres=chaptersListeneres;

            // Only the book view takes taps; touching the rest of the card does nothing here.
            bookView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current index in the list, or NO_POSITION (-1)
            // while a layout change is pending.
            chaptersListeneres.onChaptersClick(getAdapterPosition());
        }
    }
    public interface ChaptersListeneres{
        void onChaptersClick(int position);
    }
}
