/*
 * Hosts one full-screen fragment chosen by an intent extra and gives it a back-arrow title bar. On
 * creation it reads "replaced_fragment", maps it to a fragment and tag, and hands both to
 * showFragment, which records the tag as the back-stack entry name as well. Back presses then use
 * that shared name to find the top fragment and, for tags in fragmentTags, let the fragment handle
 * back itself. A finish request from ApplicationRegistry is delayed while the activity is paused
 * and carried out on the next resume.
 */
package ir.lorvira.driver.Drawer;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ApplicationRegistry;
import app.transactions.TransactionListFragment;
import app.travels.TravelListFragment;

import ir.lorvira.driver.R;
import ir.lorvira.driver.setting.EditInfo.IncomeFragment;
import ir.lorvira.driver.setting.MyBankFragment;
import ir.lorvira.driver.utils.BaseFragment;
import ir.lorvira.driver.utils.BoldTextView;

public class DrawerActivity extends AppCompatActivity implements ApplicationRegistry.DrawerCallback {
    ImageView drawerIcon;
    BoldTextView titleView;

    String replacedFragment;
    private boolean finishOnResume = false;
    private boolean paused = false;

    private Fragment currentFragment;
    /**
     * Finds the fragment whose tag matches the top back-stack entry's name, which holds only
     * because showFragment uses one string for both. The back stack must not be empty, or
     * getBackStackEntryAt gets index -1.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(
                fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    /**
     * Top-of-stack tags whose fragments are cast to BaseFragment and given the back press.
     */
    String[] fragmentTags = {"transactionlist_fragment",
                             "my_bank",
                             "passenger_invite",
                             "driver_invite",
                             "travel_list_item",
                             "show_passenger_invite_fragment",
                             "show_driver_invite_fragment"
    };
    /**
     * Adds or replaces the fragment in content_frame, optionally pushing it on the back stack
     * under the same tag so later lookups by entry name work. A non-null bundle becomes the
     * fragment's arguments before the transaction.
     */
    public void showFragment(Fragment newFragment, String fragmentTag,
                             boolean addToBackStack, Bundle bundle){
        currentFragment = newFragment;
        if (bundle!=null){
            newFragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations cover enter, exit, pop-enter and pop-exit, in that order.
        transaction.setCustomAnimations(R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left);
        // Only "travel_info", matched ignoring case, is layered over the current fragment, so the
        // one beneath keeps its view; every other tag replaces it.
        if (fragmentTag.equalsIgnoreCase("travel_info"))
            transaction.add(R.id.content_frame,newFragment,fragmentTag);
        else
            transaction.replace(R.id.content_frame,newFragment,fragmentTag);
        if (addToBackStack)
            transaction.addToBackStack(fragmentTag);

        transaction.commit();
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    @Override
    public void onFinishRequested() {
        finishOnResume = true;
        if(!paused) {
            finishOnResume = false;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the default behaviour runs, which ends the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0)
            super.onBackPressed();
        else{
            // the top fragment handles back navigation itself when its tag is listed
            for (int i=0;i<fragmentTags.length;i++){
                // Compares the top entry's name with each listed tag, so a listed tag makes the
                // current fragment handle the press.
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(fragmentTags[i])){
                    ((BaseFragment)getCurrentFragment()).onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers as the drawer callback so onFinishRequested can reach this activity.
        ApplicationRegistry.getInstance().register(this);
        setContentView(R.layout.drawer_fragment_layout);
        drawerIcon = (ImageView) findViewById(R.id.ab_drawer_icon);
        titleView = (BoldTextView) findViewById(R.id.ab_title);


        drawerIcon.setImageResource(R.drawable.ic_arrow_forward_black_24dp);
        drawerIcon.setOnClickListener(new BackButtonListener(this));

        replacedFragment = getIntent().getStringExtra("replaced_fragment");

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_1));
        }

        BaseFragment newFragment;
        String fragmentTag;

        // Only the "travel_list_item" case reads the "addtobackstack" extra; the other cases never
        // push to the back stack, so back on them goes straight to the default handling.
        switch (replacedFragment){
            case "travel_list_item":
                fragmentTag = "travel_list_item";
                showFragment(new TravelListFragment(),fragmentTag, getIntent().getBooleanExtra("addtobackstack", false), null);
                break;

            case "transaction_list":
                fragmentTag = "transactionlist_fragment";
                newFragment = new TransactionListFragment();
                showFragment(newFragment,fragmentTag, false, null);
                break;

            case "edit_info":
                fragmentTag = "my_bank";
                newFragment = new MyBankFragment();
                showFragment(newFragment,fragmentTag, false, null);
                break;

            case "show_income_fragment":
                showFragment(new IncomeFragment(),"show_income_fragment", false, null);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Set before super so a finish request arriving during the pause is deferred.
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Performs a finish that onFinishRequested deferred while paused, clearing the flag first.
        if(finishOnResume) {
            finishOnResume = false;
            finish();
        }
    }
}
