/*
 * Holds one row view, its tv_path text view found once in the constructor, and the adapter that
 * created it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.support.v7.widget.cx;
import android.view.View;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

public class PathViewHolder extends cx {
	
	final PathAdapter adapter;
    TextView pathView;
    View itemView;
    
	public PathViewHolder(PathAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
        this.itemView = itemView;
        pathView = (TextView) itemView.findViewById(R.id.tv_path);
	}

}
