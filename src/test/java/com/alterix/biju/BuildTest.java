/*
 * Checks that a signed-in user reaches the home screen with drawer labels taken from remote
 * config, and that the members screen opens with a title chosen by its "type" extra.
 */
package com.alterix.biju;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alterix.biju.databinding.ActivityHomeBinding;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.members.MyMembersActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

public class BuildTest extends AppTest {

    @Test
    public void homeAndMembersScreensOpenWithTheirLayouts() {
        HomeActivity home = launch(signIn("9000000001"));
        ActivityHomeBinding homeBinding = binding(home);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(config.getString("mla_postings"), homeBinding.tvFeedback.getText().toString());
        assertEquals(config.getString("my_active_members"), homeBinding.tvMyMembers.getText().toString());

        // The "prime_members" extra selects the prime-members title, which is compared with a
        // string resource rather than a remote config value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMembersActivity.class).putExtra("type", "prime_members");
        MyMembersActivity members = launch(MyMembersActivity.class, intent);
        assertEquals(members.getString(R.string.my_prime_members), members.getSupportActionBar().getTitle().toString());
    }
}
