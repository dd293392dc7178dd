/*
 * Binds each SingleArticle of the given list to an item_new_posts row and turns taps into listener
 * calls that carry an action code and the row's position. Listeners are attached once per holder
 * and look up the position at tap time. The like toggle edits the article object held in the list
 * before reporting it.
 */
package com.alterix.biju.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.biju.R;
import com.alterix.biju.common.interfaces.MyViewClickListener;
import com.alterix.biju.databinding.ItemNewPostsBinding;

import java.util.List;

/**
 * Lists the new posts and reports row clicks to the listener: 0 open, 1 share, 2 like, 3 unlike.
 */
public class NewPostsAdapter extends RecyclerView.Adapter<NewPostsAdapter.NewPostsHolder> {

    private final MyViewClickListener myViewClickListener;
    /**
     * This is the caller's list itself, so like toggles change the same SingleArticle objects the
     * caller holds.
     */
    private final List<SingleArticle> articles;

    public NewPostsAdapter(MyViewClickListener myViewClickListener, List<SingleArticle> articles) {
        this.myViewClickListener = myViewClickListener;
        this.articles = articles;
    }

    @NonNull
    @Override
    public NewPostsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNewPostsBinding newPostsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_new_posts, parent, false);
        return new NewPostsHolder(newPostsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NewPostsHolder holder, int position) {
        holder.itemNewPostsBinding.setNewPosts(articles.get(position));
        // Applies the binding at once, so a recycled row never shows the previous article while
        // waiting for the next frame.
        holder.itemNewPostsBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    class NewPostsHolder extends RecyclerView.ViewHolder {
        ItemNewPostsBinding itemNewPostsBinding;

        NewPostsHolder(ItemNewPostsBinding newPostsBinding) {
            super(newPostsBinding.getRoot());
            itemNewPostsBinding = newPostsBinding;
            // getBindingAdapterPosition is read at tap time because a recycled holder is bound to
            // different positions over its life.
            itemView.setOnClickListener(v -> myViewClickListener.onViewClick(0, getBindingAdapterPosition()));
            itemNewPostsBinding.tvShare.setOnClickListener(v -> myViewClickListener.onViewClick(1, getBindingAdapterPosition()));
            // The flag is flipped and the row redrawn before the listener sends the change.
            itemNewPostsBinding.tvLike.setOnClickListener(v -> {
                // Example: an article with isFavourite false becomes true and the listener gets
                // code 2; tapped again, it becomes false and the listener gets code 3.
                int position = getBindingAdapterPosition();
                SingleArticle article = articles.get(position);
                article.setFavourite(!article.isFavourite());
                notifyItemChanged(position);
                myViewClickListener.onViewClick(article.isFavourite() ? 2 : 3, position);
            });
        }
    }
}
