/*
 * Binds each SingleArticle of the given list to an item_mla_posts row through data binding; the
 * rows only display data and handle no clicks.
 */
package com.alterix.biju.mlapostings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.biju.R;
import com.alterix.biju.databinding.ItemMlaPostsBinding;
import com.alterix.biju.home.SingleArticle;

import java.util.List;

/**
 * Lists the MLA's own articles with their likes and shares.
 */
public class MlaPostsAdapter extends RecyclerView.Adapter<MlaPostsAdapter.MlaPostHolder> {

    /**
     * Held by reference and read on every bind and count, so the list must not change without
     * notifying the adapter.
     */
    private final List<SingleArticle> articles;

    MlaPostsAdapter(List<SingleArticle> articles) {
        this.articles = articles;
    }

    @NonNull
    @Override
    public MlaPostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMlaPostsBinding mlaPostsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mla_posts, parent, false);
        return new MlaPostHolder(mlaPostsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MlaPostHolder holder, int position) {
        // Sets the layout variable without executePendingBindings, so the row's views update on
        // the next frame rather than at once.
        holder.itemMlaPostsBinding.setMlaPosts(articles.get(position));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the article without looking up views
     * again.
     */
    class MlaPostHolder extends RecyclerView.ViewHolder {
        ItemMlaPostsBinding itemMlaPostsBinding;

        MlaPostHolder(ItemMlaPostsBinding mlaPostsBinding) {
            super(mlaPostsBinding.getRoot());
            itemMlaPostsBinding = mlaPostsBinding;
        }
    }
}
