/*
 * Shows a bottom sheet whose title and text come from Firebase Remote Config, with the title
 * parsed as HTML and the info shown as plain text. onCreateView inflates the data-binding layout
 * and keeps the binding in a field. onViewCreated needs that binding to fill the texts and attach
 * the dismiss handlers, so it depends on onCreateView having run first.
 */
package com.alterix.biju.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.R;
import com.alterix.biju.databinding.FragmentNewPostsAlertDialogBinding;

public class NewPostsAlertDialog extends BottomSheetDialogFragment {

    private FragmentNewPostsAlertDialogBinding newPostsAlertDialogBinding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        newPostsAlertDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_new_posts_alert_dialog, container, false);
        return newPostsAlertDialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Html.fromHtml lets markup in the remote title, such as bold tags, render as styled text.
        newPostsAlertDialogBinding.tvAlertTitle.setText(
                Html.fromHtml(FirebaseRemoteConfig.getInstance().getString("alert_title"))
        );
        newPostsAlertDialogBinding.tvAlertInfo.setText(
                FirebaseRemoteConfig.getInstance().getString("alert_info"));

        // Tapping either the info text or the close control closes the sheet.
        newPostsAlertDialogBinding.tvAlertInfo.setOnClickListener(view1 -> dismiss());
        newPostsAlertDialogBinding.tvClose.setOnClickListener(view1 -> dismiss());
    }
}
