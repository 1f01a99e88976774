/*
 * Main tabbed screen built on a RadioGroup whose check changes go to onCheckedChanged. That method
 * calls FragmentFactory.createFragment with the checked id. It then removes each fragment the
 * support FragmentManager holds, committing one transaction per fragment. When the intent's
 * boolean extra "chat" is true, the second radio button is checked at start, which runs the same
 * listener. Otherwise pushBackStackEntry commits a transaction that only records a back-stack
 * entry.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyririo.jinlin.R;

public class MainFragmentActivity extends FragmentActivity implements
        RadioGroup.OnCheckedChangeListener
{

    private static final String TAG = MainFragmentActivity.class.getSimpleName();

    FragmentManager fragmentManager;
    private boolean openChat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_fragment);
        fragmentManager = this.getSupportFragmentManager();
        RadioGroup group = (RadioGroup) this.findViewById(R.id.rg_tab);
        // The listener is attached before the chat tab is checked, so that setChecked call reaches
        // onCheckedChanged.
        group.setOnCheckedChangeListener(this);
		openChat = getIntent().getBooleanExtra("chat", false);
        if(openChat){
            // Index 1 is the group's second child, so this relies on the layout putting a
            // RadioButton there.
            RadioButton chatButton = (RadioButton) group.getChildAt(1);
            chatButton.setChecked(true);
        }else{
            pushBackStackEntry();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (fragmentManager == null)
        {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentFactory.createFragment(checkedId);
        for (int i = 0; i < this.fragmentManager.getFragments().size(); i++)
        {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(fragmentManager.getFragments().get(i));
            transaction.commit();
            Log.e(TAG, "iiii---" + i);
        }
        this.fragmentManager.beginTransaction().commit();
    }

    public void pushBackStackEntry(){
        if (fragmentManager == null)
        {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // addToBackStack(null) records an unnamed entry; the transaction holds no fragment
        // operations.
        transaction.addToBackStack(null);
        transaction.commit();
    }
    
}
