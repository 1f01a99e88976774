package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.domain.IwantEntity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.cyririo.jinlin.R;

import java.util.List;

class IwantAdapter extends BaseAdapter {
	final SayIWantActivity activity;
	private Context context;
	private List<IwantEntity> items;

	/**
	 * Seeds selectedIndex from the current user's saved tag. The last item whose tag matches wins.
	 * With no saved tag, the final item is chosen. When a saved tag matches no item, selectedIndex
	 * keeps whatever value it had.
	 */
	public IwantAdapter(SayIWantActivity activity0, Context ctx, List items0) {
		activity = activity0;
		JinlinUserEntity entity = JinlinUserEntity.getMe();
		if (!TextUtils.isEmpty(entity.getiWant().getTag())) {
			for (int i = 0; i < items0.size(); i++) {
				IwantEntity iwant = (IwantEntity) items0.get(i);
				if (iwant.getIwantTag().equals(
								entity.getiWant().getTag())) {
					activity.selectedIndex = i;
				}
			}
		} else {
			// An empty list gives -1 here, so no row is highlighted.
			activity.selectedIndex = items0.size() - 1;
		}

		context = ctx;
		items = items0;
	}

	/**
	 * Redraws through activity.adapter, so the old and new rows swap icons.
	 */
	public void setSelectedIndex(int pos) {
		activity.selectedIndex = pos;
		activity.adapter.notifyDataSetChanged();// 刷新列表
	}

	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Positions double as item ids.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IwantViewHolder holder = null;
		// New rows inflate the layout and store their views in an IwantViewHolder tag; recycled
		// rows reuse that holder and skip the lookups.
		if (convertView == null) {
			holder = new IwantViewHolder(this);
			convertView = View.inflate(context, R.layout.say_iwant_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_iwant);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (IwantViewHolder) convertView.getTag();
		}

		// Only the row equal to selectedIndex gets the pressed drawable.
		if (activity.selectedIndex == position) {
			holder.icon.setImageResource(items.get(position)
					.getImagePressDrawble());
		} else {
			holder.icon.setImageResource(items.get(position)
					.getImageNomorDrawble());
		}
		holder.nameView.setText(items.get(position).getIwantName());
		return convertView;
	}
}
