/*
 * Empty base extended by AsyncLoadingFragment; it adds no behaviour to Fragment.
 */
package cn.cyririo.jinlin.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment{
}
