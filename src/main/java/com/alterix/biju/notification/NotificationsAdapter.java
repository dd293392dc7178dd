/*
 * Binds one BijuMessage per row into the item_notifications data-binding layout. The activity
 * builds a new adapter for each list the view model posts, so an adapter never changes its list.
 */
package com.alterix.biju.notification;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.biju.R;
import com.alterix.biju.databinding.ItemNotificationsBinding;

import java.util.List;

/**
 * Lists the user's messages with item_notifications.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationHolder> {

    private final List<BijuMessage> bijuMessages;

    NotificationsAdapter(List<BijuMessage> bijuMessages) {
        // The list is held as passed, not copied; it must be non-null, since getItemCount calls
        // size on it.
        this.bijuMessages = bijuMessages;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ItemNotificationsBinding notificationsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notifications, parent, false);
        return new NotificationHolder(notificationsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        holder.itemNotificationsBinding.setNotification(bijuMessages.get(position));
    }

    @Override
    public int getItemCount() {
        return bijuMessages.size();
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set the variable on a recycled row.
         */
        ItemNotificationsBinding itemNotificationsBinding;

        NotificationHolder(ItemNotificationsBinding notificationsBinding) {
            super(notificationsBinding.getRoot());
            itemNotificationsBinding = notificationsBinding;
        }
    }
}
