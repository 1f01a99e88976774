/*
 * Data holder for the broadcast detail header row. It carries the broadcast, the listener for its
 * share and location buttons, and whether the distance label is shown;
 * NBBroadCastDetailContentItemLayout reads all three.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

public class NBBroadCastDetailContentItem extends NBListViewBaseItem {
   private JinlinBroadcast mBroadcast;
   private  NBBroadCastDetailContentItemLayout.NBBroadCastFourButtonClickListener onClickLisenner;
   /**
    * When false, the layout hides the distance label instead of formatting a distance.
    */
   private boolean isDistanceVisible;

   public  NBBroadCastDetailContentItemLayout.NBBroadCastFourButtonClickListener getOnClickLisenner() {
      return onClickLisenner;
   }

   public void setOnClickLisenner(NBBroadCastDetailContentItemLayout.NBBroadCastFourButtonClickListener onClickLisenner) {
      this.onClickLisenner = onClickLisenner;
   }

   public JinlinBroadcast getmBroadcast() {
      return mBroadcast;
   }

   public void setmBroadcast(JinlinBroadcast mBroadcast) {
      this.mBroadcast = mBroadcast;
   }

   public boolean isDistanceVisible() {
      return isDistanceVisible;
   }

   public void setDistanceVisible(boolean isDistanceVisible) {
      this.isDistanceVisible = isDistanceVisible;
   }

   @Override
   public Class layoutClass() {
      return  NBBroadCastDetailContentItemLayout.class;
   }
}
