/*
 * Hosts the navigation drawer and swaps fragments into one container, and showFragment keeps the
 * checked drawer item and the toolbar title in step with that fragment. Fragment items call
 * showFragment; other items start their own activities. Logout first asks for confirmation, then
 * clears preferences, disconnects HomeActivity's socket and restarts at LoginActivity in a new
 * task. The first fragment is chosen from the "navigate_to" extra, and permission results are
 * passed on to whichever fragment is in the container.
 */
package com.selreto.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.databinding.AppBarMainBinding;
import com.selreto.driver.model.LoginModel.LoginResponseModel;
import com.selreto.driver.ui.OrderHistory.OrderHistoryFragment;
import com.selreto.driver.ui.PendingOrders.PendingOrdersFragment;
import com.selreto.driver.ui.Profile.AttendenceFragment;
import com.selreto.driver.ui.Profile.ProfileFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer screen after login. The drawer's fragments are placed in nav_host_fragment_content_main;
 * its other items open their own screens.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer;
    NavigationView navigationView;
    AppBarMainBinding appBarMainBinding;
    /**
     * The shared driver_prefs file; openLogin clears every key in it, not only the session ones.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = Const.getSharedPreferences(this);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // app_bar_main is an included layout, bound through its id to reach the toolbar, the title
        // and the chat button.
        appBarMainBinding = AppBarMainBinding.bind(findViewById(R.id.app_bar_main));

        // tvTitle carries the title, so the toolbar's own one is hidden.
        setSupportActionBar(appBarMainBinding.toolbar);
        // Called after setSupportActionBar, so the action bar here is the toolbar's.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, appBarMainBinding.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Draws the drawer icon to match whether the drawer is currently open or closed.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        appBarMainBinding.btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChatActivity.class));
            }
        });

        // Index 0 is the header declared in the layout; its name view and settings button are
        // found inside it, not in the activity's content.
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.tv_full_name)).setText(sharedPreferences.getString("driver_name", ""));
        header.findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        // After a recreation the FragmentManager puts back the fragment that was on screen.
        if (savedInstanceState == null) {
            String navigateTo = getIntent().getStringExtra("navigate_to");
            // A missing extra and "pending_orders" both open pending orders. Any other value
            // except "history_orders" shows no fragment, and the container stays empty.
            if (navigateTo == null || navigateTo.equals("pending_orders")) {
                // The extras carry "distance_km" after an accepted offer.
                PendingOrdersFragment fragment = new PendingOrdersFragment();
                // Every extra of the intent is passed on as a fragment argument, not only the
                // distance.
                fragment.setArguments(getIntent().getExtras());
                showFragment(fragment, R.id.nav_pending_orders);
            } else if (navigateTo.equals("history_orders")) {
                showFragment(new OrderHistoryFragment(), R.id.nav_order_history);
            }
        }
    }

    private void showFragment(Fragment fragment, int itemId) {
        // replace drops the previous fragment, and nothing goes on the back stack, so Back leaves
        // the activity instead of returning to the earlier fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .commit();
        navigationView.setCheckedItem(itemId);
        // The title is the menu item's own text, so renaming the item in the menu changes the
        // toolbar title too.
        appBarMainBinding.tvTitle.setText(navigationView.getMenu().findItem(itemId).getTitle());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_pending_orders) {
            // A new fragment each time, without the intent extras that onCreate passed.
            showFragment(new PendingOrdersFragment(), id);
        } else if (id == R.id.nav_order_history) {
            showFragment(new OrderHistoryFragment(), id);
        } else if (id == R.id.nav_profile) {
            showFragment(new ProfileFragment(), id);
        } else if (id == R.id.nav_attendence) {
            showFragment(new AttendenceFragment(), id);
        } else if (id == R.id.nav_task_assignments) {
            startActivity(new Intent(MainActivity.this, TaskAssignmentsActivity.class));
        } else if (id == R.id.nav_call_history) {
            startActivity(new Intent(MainActivity.this, CallHistoryActivity.class));
        } else if (id == R.id.nav_home) {
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
        } else if (id == R.id.nav_logout) {
            // This only opens the confirmation; nothing is cleared until the user presses the yes
            // button.
            LogoutDialog();
        }
        // The drawer closes for every item, including those that start another screen.
        drawer.closeDrawer(GravityCompat.START);
        // Only the fragment items stay checked; the others leave this screen's content as it is.
        return id == R.id.nav_pending_orders || id == R.id.nav_order_history || id == R.id.nav_profile || id == R.id.nav_attendence;
    }

    private void LogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.logout_are_you)
                .setMessage(R.string.logout_want_to)
                .setPositiveButton(R.string.logout_yes, (dialog, which) -> LogOut())
                .setNegativeButton(R.string.logout_no, null)
                .show();
    }

    /**
     * The session ends on this device whatever the server answers.
     */
    private void LogOut() {
        // Read before openLogin clears the file; with no saved token, the header is just "Bearer
        // ".
        String token = sharedPreferences.getString("TOKEN", "");
        RetrofitService.RetrofitService().LogOut("Bearer " + token).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // Any HTTP status leads here, just as a network failure does below.
                openLogin();
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                openLogin();
            }
        });
    }

    private void openLogin() {
        // apply() empties the in-memory preferences at once, so LoginActivity already reads an
        // empty store before the disk write finishes.
        sharedPreferences.edit().clear().apply();
        // A signed-out driver gets no more offers.
        if (HomeActivity.mSocket != null) HomeActivity.mSocket.disconnect();
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        // Clearing the task removes this activity and everything beneath it, so Back cannot reach
        // the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * PendingOrdersFragment (code 101) and AllPendingOrdersAdapter (code 1) request permissions
     * through this activity, so the result is handed to the fragment on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment currently in the container gets the result; a fragment replaced while
        // the permission dialog was open never sees it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
