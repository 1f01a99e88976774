/*
 * Title-bar fragment for the map opened from a broadcast. onActivityCreated creates a
 * SuperBaiduMapFragment, reads the "broadcast" argument as a list and commits a transaction before
 * delegating to the superclass. initContent sets the title and the left and right button
 * listeners. getArguments must be non-null, or reading "broadcast" fails.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.cyririo.jinlin.R;

import java.util.List;

//Broadcase进入的打开的地图
public class BroadcaseMapFragment extends TitleBarFragment{

    private static final String TAG2 = TitleBarFragment.class.getSimpleName();

    List<Object> broadcastList = null;
    private FragmentTransaction transaction;
    private SuperBaiduMapFragment mapFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        Log.i(TAG2, "jinlinFragment oncreate");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.jinlin_fragment;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	 this.mapFragment = new SuperBaiduMapFragment();
         getContentView();
         broadcastList = (List<Object>)getArguments().getSerializable("broadcast");
         transaction = getFragmentManager().beginTransaction();
         transaction.commit();
    	super.onActivityCreated(savedInstanceState);
    }

	@Override
	protected void initContent() {
		setTitle("近邻");
		setLeftButtonListener(new FragmentLeftClickListener(this));
		setRightButtonListener(new BroadcastMapRightClickListener(this));
	}
}
