/*
 * Shows MemberModel rows in a RecyclerView, binding each row's model through the item_prime_member
 * data-binding layout. A tap on a row's call button is sent to a MyMembersClickListener with the
 * row position. The list is kept by reference, so rows reflect changes to it only when they are
 * rebound; the adapter itself never calls any notify method.
 */
package com.alterix.biju.members;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.biju.R;
import com.alterix.biju.common.interfaces.MyMembersClickListener;
import com.alterix.biju.databinding.ItemPrimeMemberBinding;

import java.util.List;

public class PrimeMembersAdapter extends RecyclerView.Adapter<PrimeMembersAdapter.PrimeMemberHolder>{

    private List<MemberModel> memberModels;
    private MyMembersClickListener myMembersClickListener;

    PrimeMembersAdapter(MyMembersClickListener myMembersClickListener, List<MemberModel> models) {
        this.myMembersClickListener = myMembersClickListener;
        memberModels = models;
    }

    @NonNull
    @Override
    public PrimeMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPrimeMemberBinding memberBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_prime_member, parent, false);
        return new PrimeMemberHolder(memberBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PrimeMembersAdapter.PrimeMemberHolder holder, int position) {
        holder.itemPrimeMemberBinding.setMemberModels(memberModels.get(position));
    }

    @Override
    public int getItemCount() {
        return memberModels.size();
    }

    class PrimeMemberHolder extends RecyclerView.ViewHolder {
        ItemPrimeMemberBinding itemPrimeMemberBinding;

        PrimeMemberHolder(ItemPrimeMemberBinding primeMemberBinding) {
            super(primeMemberBinding.getRoot());
            itemPrimeMemberBinding = primeMemberBinding;
            // The click listener is attached once per holder rather than on each bind, and it
            // reads the position at click time. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while an update is pending, and that value is passed
            // on unchecked.
            itemPrimeMemberBinding.btnCallNow.setOnClickListener(v -> {
                myMembersClickListener.onPrimeMembersViewClick(getAdapterPosition());
            });
        }
    }
}
