package com.BelsaNor;

import android.app.Fragment;

/**
 * Base class of the app's screens that are shown inside MainActivity.
 */
public class BT_fragment extends Fragment {
}
