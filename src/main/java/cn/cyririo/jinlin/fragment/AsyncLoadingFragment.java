/*
 * Shows one of three pre-inflated child views (loading, error or data available) inside an empty
 * container layout, picked by the current LoadingState. onCreateView inflates the children and
 * returns the container, then onViewCreated calls showCurrentView to swap the chosen child in. The
 * children live in fields that outlast the fragment's view.
 */
package cn.cyririo.jinlin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyririo.jinlin.R;

public final class AsyncLoadingFragment extends BaseFragment{

    private View loadingView,errorView,dataAvailableView;

    /**
     * Initial state, so showCurrentView picks the error view unless the state is changed before it
     * runs.
     */
    private LoadingState state = LoadingState.ERROR;

    private void showCurrentView(){
        View view = loadingView;
        switch (state){

            case LOADING:
                view = loadingView;
                break;
            case DATA_AVAILABLE:
                view = dataAvailableView;
                break;
            case ERROR:
                view = errorView;
                break;
        }
        // getView is null before onCreateView returns and after the view is destroyed, and then
        // nothing is swapped.
        ViewGroup container = (ViewGroup)getView();
        if(container != null){
            container.removeAllViews();
            // A child kept from an earlier view still has its old parent; addView would throw
            // IllegalStateException unless it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Match-parent params make the chosen child fill the container.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These fields survive onDestroyView, so each child is inflated only on the first call.
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.default_loading_view,container,false);
        }

        if (errorView == null) {
            errorView = inflater.inflate(R.layout.default_error_view,container,false);
        }

        if(dataAvailableView == null){
            dataAvailableView = inflater.inflate(R.layout.default_data_available_view,container,false);
        }

        return inflater.inflate(R.layout.async_loading_container,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showCurrentView();
    }
}
