/*
 * Forwards taps in NBBroadcastDetailEmojiconFragment's grid to that fragment's
 * DetailEmojiconSelectionListener, either as a selected emojicon or as onComplete2 for the last
 * cell.
 */
package cn.cyririo.jinlin.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.widget.emojicon.Emojicon;

class DetailEmojiconItemClickListener implements AdapterView.OnItemClickListener{

    DetailEmojiconItemClickListener(NBBroadcastDetailEmojiconFragment fragment) {
        this.fragment = fragment;
    }

    final NBBroadcastDetailEmojiconFragment fragment;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // the last item is the trailing blank slot
        if(position == parent.getCount() -1 ){
            // The fragment sets listener in onAttach and clears it in onDetach, so a click assumes
            // the fragment is attached.
            fragment.listener.onComplete2();
            return;
        }
        Emojicon emojicon = (Emojicon)parent.getItemAtPosition(position);

        fragment.listener.onEmojiconSelected(emojicon);
    }
}
