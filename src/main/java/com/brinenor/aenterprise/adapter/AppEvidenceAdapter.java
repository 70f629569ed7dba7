/*
 * Fills an adapter-backed list widget with rows of an icon and a label, one per AppEvidenceBean.
 * getView reuses recycled row views through a ViewHolder stored in each view's tag. It then picks
 * the icon and label by matching the bean's app name against a fixed set of identifiers, and falls
 * back to the raw name with no icon.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.AppEvidenceBean;

import java.util.List;

public class AppEvidenceAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<AppEvidenceBean> mlist;
	private Context context;
	/**
	 * The list is kept by reference, so the count and rows follow later changes made to it once
	 * the adapter is notified.
	 */
	public AppEvidenceAdapter(Context context, List<AppEvidenceBean> mlist) {
		mInflater = LayoutInflater.from(context);
		this.mlist=mlist;
		this.context = context;
	}
	@Override
	public int getCount() {
		return mlist.size();
	}
	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its child views are looked up only once; recycled rows get
		// them back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.app_takepopwin_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each known identifier maps to one bundled mipmap icon and a fixed display label.
		// Matching uses exact, case-sensitive equals on the constant, so a null name matches
		// nothing and falls through to the last branch.
		String appName=mlist.get(position).getAppName();
		if("com.tencent.android.qqdownloader".equals(appName)){
			viewHolder.icon.setImageResource(R.mipmap.market_qq);
			viewHolder.name.setText("应用宝");
		}else if("com.qihoo.appstore".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_360);
			viewHolder.name.setText("360手机助手");
		}else if("com.baidu.appsearch".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_baidu);
			viewHolder.name.setText("百度手机助手");
		}else if("com.dragon.android.pandaspace".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_91);
			viewHolder.name.setText("91手机助手");
		}else if("com.huawei.appmarket".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_huawei);
			viewHolder.name.setText("华为应用商店");
		}else if("com.xiaomi.market".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_mi);
			viewHolder.name.setText("小米应用商店");
		}else if("com.oppo.market".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_oppo);
			viewHolder.name.setText("OPPO应用商店");
		}else if("com.pp.assistant".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_pp);
			viewHolder.name.setText("PP手机助手");
		}else if("com.wandoujia.phoenix2".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_wandoujia);
			viewHolder.name.setText("豌豆荚");
		}else if("com.meizu.mstore".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_meizu);
			viewHolder.name.setText("魅族应用商城");
		}else if("https://www.baidu.com/".equals(appName)) {
			viewHolder.icon.setImageResource(R.mipmap.market_browser);
			viewHolder.name.setText("浏览器");
		}else {
			// Clearing the icon is needed because a recycled row may still show the icon of an
			// earlier known entry.
			viewHolder.icon.setImageDrawable(null);
			viewHolder.name.setText(appName);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		ImageView icon;
	}

}
