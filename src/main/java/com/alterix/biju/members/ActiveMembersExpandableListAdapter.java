/*
 * Shows the active members as an expandable list. Each group row is a grampanchayat name, and each
 * child row is one member with a button that either starts a call or asks for a mobile number. The
 * names list sets the group order, and each group's children come from the map entry for that
 * name, so group and child positions index both structures alike. A button tap passes only the two
 * positions to MyMembersClickListener, which must look the member up itself.
 */
package com.alterix.biju.members;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.alterix.biju.R;
import com.alterix.biju.common.interfaces.MyMembersClickListener;

import java.util.HashMap;
import java.util.List;

class ActiveMembersExpandableListAdapter extends BaseExpandableListAdapter {

  private final Context context;
  private final List<String> gramapanchayatNamesList;
  private final HashMap<String, List<MemberModel>> activeMembersModelList;
  private final MyMembersClickListener myMembersClickListener;


  /**
   * The names list fixes the order of groups; the map must hold a list for every name in it, or
   * getChildrenCount and getChild throw.
   */
  public ActiveMembersExpandableListAdapter(Context context, MyMembersClickListener myMembersClickListener, List<String> gramapanchayatNamesList, HashMap<String, List<MemberModel>> activeMembersModelList) {
    this.context = context;
    this.gramapanchayatNamesList = gramapanchayatNamesList;
    this.activeMembersModelList = activeMembersModelList;
    this.myMembersClickListener = myMembersClickListener;
  }

  /**
   * Finds the group's name by position, then takes that name's member list at the child position;
   * a position out of range throws IndexOutOfBoundsException.
   */
  @Override
  public MemberModel getChild(int listPosition, int expandedListPosition) {
    return activeMembersModelList.get(gramapanchayatNamesList.get(listPosition)).get(expandedListPosition);
  }

  /**
   * Child IDs repeat across groups, since the first child of every group is 0; hasStableIds
   * returns false, so the list does not rely on these IDs.
   */
  @Override
  public long getChildId(int listPosition, int expandedListPosition) {
    return expandedListPosition;
  }

  @Override
  public boolean isChildSelectable(int listPosition, int expandedListPosition) {
    return false;
  }

  @Override
  public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {

    final MemberModel memberModel = getChild(listPosition, expandedListPosition);

    // A recycled row is reused as it is, so every view below is set on each bind and not only when
    // the row is inflated.
    if (convertView == null) {
      LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      convertView = layoutInflater.inflate(R.layout.item_active_member, null);
    }

    TextView tvName = convertView.findViewById(R.id.tv_name);
    TextView tvGpWard = convertView.findViewById(R.id.tv_gp_ward);
    TextView tvMobile = convertView.findViewById(R.id.tv_mobile);
    TextView tvLastCalledAt = convertView.findViewById(R.id.tv_last_called_at);
    Button btnCallNow = convertView.findViewById(R.id.btn_call_now);

    tvName.setText(memberModel.getName());
    tvGpWard.setText(memberModel.getGpWard());
    // Visibility is reset to VISIBLE because a recycled row may still be GONE from a member who
    // had no number.
    tvMobile.setVisibility(View.VISIBLE);
    tvMobile.setText(memberModel.getMobile());
    tvLastCalledAt.setText(memberModel.getLastCalledAt());

    // More than five characters counts as having a number. "123456" shows Call now with the call
    // icon, while "" or "12345" hides the number and shows Add mobile. MyMembersActivity uses the
    // same test to choose between dialing and the add-mobile dialog.
    if (memberModel.getMobile().length() > 5) {
      btnCallNow.setText(R.string.call_now);
      btnCallNow.setBackground(AppCompatResources.getDrawable(context, R.drawable.green_rounded_corners));
      btnCallNow.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_call), null, null, null);
    } else {
      tvMobile.setVisibility(View.GONE);
      btnCallNow.setText(R.string.add_mobile);
      btnCallNow.setBackground(AppCompatResources.getDrawable(context, R.drawable.blue_rounded_corners));
      btnCallNow.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_add_circle), null, null, null);
    }

    // The listener is replaced on each bind so a recycled button reports the positions of the
    // member it now shows.
    btnCallNow.setOnClickListener(view -> {
      myMembersClickListener.onActiveMembersViewClick(listPosition, expandedListPosition);
    });

    return convertView;
  }

  @Override
  public int getChildrenCount(int listPosition) {
    return activeMembersModelList.get(gramapanchayatNamesList.get(listPosition)).size();
  }

  @Override
  public Object getGroup(int listPosition) {
    return gramapanchayatNamesList.get(listPosition);
  }

  @Override
  public int getGroupCount() {
    return gramapanchayatNamesList.size();
  }

  @Override
  public long getGroupId(int listPosition) {
    return listPosition;
  }

  @Override
  public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    String listTitle = (String) getGroup(listPosition);
    if (convertView == null) {
      LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      convertView = layoutInflater.inflate(R.layout.item_gramapanchayat, null);
    }
    TextView textView = convertView.findViewById(R.id.tv_gramapanchayat);
    textView.setText(listTitle);
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }
}
