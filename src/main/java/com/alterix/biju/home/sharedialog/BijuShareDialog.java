/*
 * Shows a share dialog for one article, marks the platforms it was already shared on, and reports
 * the user's pick. onCreateView inflates the binding that onViewCreated and updateView then use.
 * onViewCreated sets titles from Firebase Remote Config, wires each platform row to selectPlatform
 * with a package name, and reads the article from the "selectedArticle" argument. selectPlatform
 * posts a SharedArticleStatus for EventBus subscribers and dismisses the dialog.
 */
package com.alterix.biju.home.sharedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.R;
import com.alterix.biju.databinding.FragmentShareDialogBinding;
import com.alterix.biju.home.SingleArticle;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick the platform to share an article on. The pick, or "exit" for close, is posted
 * as a SharedArticleStatus on EventBus and the dialog dismisses itself.
 */
public class BijuShareDialog extends DialogFragment {

    /**
     * Null until onCreateView runs, so updateView may only be called once the view exists.
     */
    private FragmentShareDialogBinding shareDialogBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        shareDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_dialog, container, false);
        return shareDialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull fails fast if the fragment has no dialog or window, as when it is
        // embedded rather than shown as a dialog.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        // Titles come from Firebase Remote Config keys rather than from string resources.
        shareDialogBinding.tvTitleShare.setText(FirebaseRemoteConfig.getInstance().getString("share_via"));
        shareDialogBinding.tvTitleSharedAlready.setText(FirebaseRemoteConfig.getInstance().getString("shared_already"));
        shareDialogBinding.tvWhatsapp.setOnClickListener(v -> selectPlatform("com.whatsapp"));
        shareDialogBinding.tvFacebook.setOnClickListener(v -> selectPlatform("com.facebook.katana"));
        shareDialogBinding.tvTwitter.setOnClickListener(v -> selectPlatform("com.twitter.android"));
        shareDialogBinding.tvInstagram.setOnClickListener(v -> selectPlatform("com.instagram.android"));
        shareDialogBinding.tvShareChat.setOnClickListener(v -> selectPlatform("in.mohalla.sharechat"));
        shareDialogBinding.tvMore.setOnClickListener(v -> selectPlatform("other.app"));
        shareDialogBinding.tvClose.setOnClickListener(v -> selectPlatform("exit"));
        // requireArguments throws IllegalStateException if the dialog was shown without arguments,
        // so the caller must set a Bundle holding the article under "selectedArticle" before
        // showing it.
        updateView(requireArguments().getParcelable("selectedArticle"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window would wrap its content, which leaves the platform labels too narrow to read.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts before dismissing, so subscribers get the pick as the dialog closes. EventBus delivers
     * it on the posting thread unless a subscriber asks for another mode.
     */
    private void selectPlatform(String packageName) {
        EventBus.getDefault().post(new SharedArticleStatus(packageName));
        dismiss();
    }

    /**
     * Shows a mark for each platform the article is already shared on; the row is hidden when
     * there is none.
     */
    public void updateView(SingleArticle article) {
        shareDialogBinding.tvWhatsappShared.setVisibility(article.getSharedOnWhatsapp() == 1 ? View.VISIBLE : View.GONE);
        shareDialogBinding.tvFacebookShared.setVisibility(article.getSharedOnFacebook() == 1 ? View.VISIBLE : View.GONE);
        shareDialogBinding.tvTwitterShared.setVisibility(article.getSharedOnTwitter() == 1 ? View.VISIBLE : View.GONE);
        shareDialogBinding.tvInstagramShared.setVisibility(article.getSharedOnInstagram() == 1 ? View.VISIBLE : View.GONE);
        // Example: WhatsApp 1 and Twitter 1 sum to 2, so the title and the row show with two
        // marks; if all four are 0 they sum to 0 and both are hidden.
        int sharedVisibility = article.getSharedOnWhatsapp() + article.getSharedOnFacebook()
                + article.getSharedOnTwitter() + article.getSharedOnInstagram() > 0 ? View.VISIBLE : View.GONE;
        shareDialogBinding.tvTitleSharedAlready.setVisibility(sharedVisibility);
        shareDialogBinding.flexSharedLayout.setVisibility(sharedVisibility);
    }
}
