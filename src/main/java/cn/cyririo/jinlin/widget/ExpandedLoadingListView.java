/*
 * ListView that shows one state footer at a time: loading progress, a failure message, an empty
 * result or a message view. loadViews inflates all four footers once at construction. setState
 * then has initViews remove the current footer and add the view mapped to the new state;
 * LOADING_SUCCESS maps to none, so the list ends without a footer. onMeasure requests a height
 * covering all rows, and click listeners given to the list go to the failure footer.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.cyririo.jinlin.R;

/**
 * 可变加载状态的ListView
 *
 */
public class ExpandedLoadingListView extends ListView {

    private View mViewLoading;

    private View mViewLoadingFail;

    private View mViewResultEmpty;
    
    private View mViewTuCao;

    private View mCurrentFooter;

    /**
     * LOADING is only recorded as the starting value; no footer appears until setState is called.
     */
    private State mState = State.LOADING;

    public enum State {
        LOADING,
        LOADING_FAIL,
        LOADING_SUCCESS,
        RESULT_EMPTY,
        TUCAO_MESSAGE
    }

    public ExpandedLoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec holds makes the list measure every row
        // rather than a bounded height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setState(State state) {
        this.mState = state;
        initViews(state);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (mViewLoadingFail != null)
            mViewLoadingFail.setOnClickListener(l);
    }

    private void loadViews() {
        // Inflated with a null parent, each view stays detached until addFooterView attaches it.
        mViewLoading = View.inflate(getContext(), R.layout.loading, null);
        mViewLoadingFail = View.inflate(getContext(), R.layout.loading_fail, null);
        mViewResultEmpty = View.inflate(getContext(), R.layout.result_empty, null);
        mViewTuCao = View.inflate(getContext(), R.layout.tucao_message, null);
    }

    private void initViews(State state) {
        // Removing the previous footer first keeps at most one state view attached at the bottom
        // of the list.
        if (mCurrentFooter != null)
            removeFooterView(mCurrentFooter);

        View view = null;
        switch (state) {
            case LOADING:
                view = mViewLoading;
                break;
            case LOADING_FAIL:
                view = mViewLoadingFail;
                break;
            case RESULT_EMPTY:
                view = mViewResultEmpty;
                break;
            case TUCAO_MESSAGE:
                view = mViewTuCao;
                break;
            // LOADING_SUCCESS ends up here, leaving view null so nothing replaces the footer just
            // removed.
            default:
                break;

        }
        if (view != null) {
            addFooterView(view);
            // Remembers the attached footer so the next state change can remove it.
            mCurrentFooter = view;
        }
    }
}
