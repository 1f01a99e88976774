/*
 * Shows the emojicons from People.CUSTOMDATA as swipeable grid pages with a circle page indicator,
 * and reports taps to an EmojiconSelectionListener. onAttach finds that listener in the host
 * activity or else in the parent fragment. onActivityCreated builds the pages with createPages and
 * attaches them to the ViewPager. Each grid's EmojiconItemClickListener calls back through the
 * package-visible listener field, and insertEmojicon and sendBackspace are helpers that edit a
 * caller's EditText.
 */
package cn.cyririo.jinlin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.cyririo.jinlin.adapter.EmojiconAdapter;
import cn.cyririo.jinlin.adapter.ExpressionPagerAdapter;
import cn.cyririo.jinlin.widget.ExpandGridView;
import cn.cyririo.jinlin.widget.emojicon.CirclePageIndicator;
import cn.cyririo.jinlin.widget.emojicon.Emojicon;
import cn.cyririo.jinlin.widget.emojicon.People;

import com.cyririo.jinlin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiconFragment extends Fragment {

    /**
     * Emojicons per grid page, not counting the blank cell that createPages appends to each page.
     */
    private final int pageSize = 20;
    private PagerAdapter pagerAdapter;
    private ViewPager vPager;
    private List<Emojicon> emojis;
    EmojiconSelectionListener listener;

    public EmojiconFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_emojicon, container, false);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emojis = Arrays.asList(People.CUSTOMDATA);
        vPager = (ViewPager) getView().findViewById(R.id.vPager);
        pagerAdapter = new ExpressionPagerAdapter(createPages());
        vPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one attached, so nearby grids stay built
        // while swiping.
        vPager.setOffscreenPageLimit(3);

        CirclePageIndicator indicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
        indicator.setViewPager(vPager);
        indicator.setSnap(true);
    }

    /**
     * Builds the grid pages, pageSize emojicons each plus a trailing blank item
     * @return one view per page
     */
    List<View> createPages(){

        List<View> views = new ArrayList<View>();
        // Ceiling division: 45 emojicons give 45/20 = 2 with remainder 5, so 3 pages, while an
        // empty list gives no pages at all.
        int total = emojis.size() / pageSize;
        if(emojis.size() % pageSize != 0){
            total ++;
        }

        for(int i=0;i < total;i++){

            View parent = View.inflate(getActivity(), R.layout.expression_gridview, null);
            ExpandGridView gridView = (ExpandGridView)parent.findViewById(R.id.gridview);
            List<Emojicon> subList = new ArrayList<Emojicon>();
            // On the last page j runs past the list's end, and the IndexOutOfBoundsException ends
            // the loop early; with 45 emojicons the third page holds items 40 to 44.
            for(int j = i*pageSize;j < (i+1)*pageSize;j++){
                try {
                    subList.add(emojis.get(j));
                } catch (IndexOutOfBoundsException ex){
                    break;
                }
            }
            // Every page ends with an empty-string emojicon, and the click listener treats the
            // last position as this slot and calls onComplete2.
            subList.add(new Emojicon(""));
            gridView.setAdapter(new EmojiconAdapter(getActivity(),subList));
            gridView.setOnItemClickListener(new EmojiconItemClickListener(this));
            views.add(parent);
        }

        return views;
    }

    /**
     * Replaces the current selection with the emoji text, or inserts it at the cursor when the
     * selection is empty, and appends when there is no selection (start below zero). min and max
     * cover a backwards selection, so start 7 and end 3 replace range 3 to 7.
     */
    public void insertEmojicon(EditText editText,Emojicon emojicon){
        if(editText == null || emojicon == null) {
            return;
        }
        int startStart = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (startStart < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(startStart, end),
                    Math.max(startStart, end),
                    emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /**
     * Sends a single ACTION_DOWN Delete key event flagged as coming from a soft keyboard, so the
     * EditText deletes as a backspace press would.
     */
    public void sendBackspace(EditText editText){
        KeyEvent event = new KeyEvent(0,0,
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL,
                0,0,0,0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked before the parent fragment; if neither implements the interface,
        // attaching fails with IllegalArgumentException.
        if(activity instanceof EmojiconSelectionListener) {
            listener = (EmojiconSelectionListener)activity;
        } else if (getParentFragment() instanceof EmojiconSelectionListener){
            listener = (EmojiconSelectionListener)getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface " +EmojiconSelectionListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to its host once detached.
        listener = null;
        super.onDetach();
    }
}
