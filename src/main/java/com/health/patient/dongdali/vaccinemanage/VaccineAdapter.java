/*
 * Draws a vertical timeline of vaccine groups, one row per VaccineRecord with a date title and a
 * stack of vaccine items. A group counts as highlighted when any of its items is; that choice sets
 * the title colour, the dot and the lower connector, while the upper connector takes the previous
 * group's state so the line between two dots matches the group above. Each item is inflated into
 * the row's LinearLayout with a background picked by its place in the stack, and tapping it opens
 * the vaccine's detail screen.
 */
package com.health.patient.dongdali.vaccinemanage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.dongdali.detail.VaccineDetailActivity;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineItem;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineRecord;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class VaccineAdapter extends MyBaseAdapter<VaccineRecord> {
	public VaccineAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(null==convertView){
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.vaccine_item_layout, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Passes the previous group, or null for the first row, so the upper connector can follow
		// the group above.
		viewHolder.initUi(position==0?null:getItem(position-1), getItem(position), getContext());
		return convertView;
	}

	private static class ViewHolder {
		TextView title;
		View top,bottom;
		LinearLayout list;
		ImageView pot;

		private ViewHolder(View convertView) {
			this.title = ButterKnife.findById(convertView,R.id.title);
			this.top = ButterKnife.findById(convertView,R.id.top);
			this.bottom = ButterKnife.findById(convertView,R.id.bottom);
			this.pot = ButterKnife.findById(convertView,R.id.pot);
			this.list = ButterKnife.findById(convertView,R.id.list);
		}

		/**
		 * Children are cleared first because a recycled row still holds the item views of the
		 * group it showed before.
		 */
		private void initUi(VaccineRecord model_top, VaccineRecord model, Context context) {
			list.removeAllViews();
			boolean highlight = false;
			// Stops at the first highlighted item; a group with no items stays unhighlighted.
			for(int i=0;i<model.getList().size();i++) {
				if(model.getList().get(i).isHighlight()) {
					highlight = true;
					break;
				}
			}
			this.title.setText(model.getDate());
			if(highlight) {
				this.title.setTextColor(Color.rgb(43,168,244));
				this.pot.setBackgroundResource(R.drawable.vaccine_record_pot_able);
				this.bottom.setBackgroundColor(Color.rgb(43,168,244));
			} else {
				this.title.setTextColor(Color.rgb(217,217,217));
				this.pot.setBackgroundResource(R.drawable.vaccine_record_pot_disable);
				this.bottom.setBackgroundColor(Color.rgb(245,245,245));
			}
			boolean highlightPre = false;
			if(null!=model_top) {
				for(int i=0;i<model_top.getList().size();i++) {
					if(model_top.getList().get(i).isHighlight()) {
						highlightPre = true;
						break;
					}
				}
			}
			// The first row has no group above, so its upper connector takes the row's own state.
			if(null!=model_top) {
				if(highlightPre) {
					this.top.setBackgroundColor(Color.rgb(43,168,244));
				} else {
					this.top.setBackgroundColor(Color.rgb(245,245,245));
				}
			} else {
				if(highlight) {
					this.top.setBackgroundColor(Color.rgb(43,168,244));
				} else {
					this.top.setBackgroundColor(Color.rgb(245,245,245));
				}
			}
			// Background by place in the stack: one item uses the single shape, two use top then
			// bottom, and more use top, center for each middle item, then bottom, so four items
			// give top, center, center, bottom. An empty group adds no item views.
			List<VaccineItem> list = model.getList();
			int listSize = list.size();
			// whiteColor is passed as the text colour of highlighted items and blackColor as that
			// of the others.
			int whiteColor = Color.rgb(255,255,255);
			int blackColor = Color.rgb(217,217,217);
			if(1 == listSize) {
				init(context, list.get(0), this.list,
						blackColor,whiteColor,
						R.drawable.vaccine_item_signal_bg_disable,
						R.drawable.vaccine_item_signal_bg_able);
			} else if(2 == listSize) {
				init(context, list.get(0), this.list,
						blackColor,whiteColor,
						R.drawable.vaccine_item_top_bg_disable,
						R.drawable.vaccine_item_top_bg_able);
				init(context, list.get(1), this.list,
						blackColor,whiteColor,
						R.drawable.vaccine_item_bottom_bg_disable,
						R.drawable.vaccine_item_bottom_bg_able);
			} else if(2 < listSize) {
				init(context, list.get(0), this.list,
						blackColor,whiteColor,
						R.drawable.vaccine_item_top_bg_disable,
						R.drawable.vaccine_item_top_bg_able);
				for(int i = 1; i < list.size()-1; i++){
					init(context, list.get(i), this.list,
							blackColor,whiteColor,
							R.drawable.vaccine_item_center_bg_disable,
							R.drawable.vaccine_item_center_bg_able);
				}
				init(context, list.get(listSize - 1), this.list,
						blackColor,whiteColor,
						R.drawable.vaccine_item_bottom_bg_disable,
						R.drawable.vaccine_item_bottom_bg_able);
			}
		}
		/**
		 * Inflates one item view, colours its background and texts by the item's highlight flag,
		 * adds it to parent and links a tap to the detail screen with the item's id and name. Text
		 * views missing from the layout are skipped.
		 */
		private void init(final Context context, final VaccineItem vaccineItem, ViewGroup parent,
						  int colorDisable, int colorEnable,
						  int itemBgDisable, int itemBgEnable) {
			View child = LayoutInflater.from(context).inflate(R.layout.vaccine_record_item_layout, null);
			TextView name = ButterKnife.findById(child,R.id.name);
			TextView price = ButterKnife.findById(child,R.id.price);
			TextView count = ButterKnife.findById(child,R.id.count);

			child.setBackground(context.getResources().getDrawable(vaccineItem.isHighlight()?itemBgEnable:itemBgDisable));

			if (null != name) {
				name.setTextColor(vaccineItem.isHighlight()?colorEnable:colorDisable);
				name.setText(vaccineItem.getName());
			}
			if (null != price) {
				price.setTextColor(vaccineItem.isHighlight()?colorEnable:colorDisable);
				price.setText(vaccineItem.getPrice());
			}
			if (null != count) {
				count.setTextColor(vaccineItem.isHighlight()?colorEnable:colorDisable);
				count.setText(vaccineItem.getCount());
			}
			parent.addView(child);
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VaccineDetailActivity.start(context, vaccineItem.getVaccineId(), vaccineItem.getName());
				}
			});
		}
	}
}
