package ir.lorvira.driver.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the drawer pages. DrawerActivity hands the back key to the page on top of its back
 * stack, and the page goes back one step: it pops itself, or closes the screen when it is the
 * only page left.
 */
public class BaseFragment extends Fragment {

    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // The screen's first page is on the back stack only when it was opened with "addtobackstack";
        // otherwise a page lies under every page there.
        if (fm.getBackStackEntryCount() > 1 || !getActivity().getIntent().getBooleanExtra("addtobackstack", false))
            fm.popBackStack();
        else
            getActivity().finish();
    }
}
