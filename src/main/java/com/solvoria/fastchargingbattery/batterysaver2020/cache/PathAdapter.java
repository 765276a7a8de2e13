/*
 * Lists path strings in rows inflated from item_path, each shown in a Roboto Light typeface; a()
 * returns the list size and the two-argument a() overloads delegate to createHolder and bindPath.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.bx;
import android.support.v7.widget.cx;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.util.ArrayList;

public class PathAdapter extends bx{
	
	private Context context;
    private Typeface typeface;
	private ArrayList paths;
	
	public PathAdapter(Context context, ArrayList items){
		this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
		// The list is kept by reference; its elements must be CharSequences, since bindPath casts
		// each one.
		this.paths = items;
	}

	@Override
	public int a() {
		return paths.size();
	}

	@Override
	public cx a(
			ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void a(
			cx holder, int position) {
		bindPath((PathViewHolder) holder, position);
	}
	
	public void bindPath(PathViewHolder holder, int position) {
        holder.pathView.setText((CharSequence) paths.get(position));
        holder.pathView.setTypeface(typeface);
    }
	
	 public PathViewHolder createHolder(ViewGroup parent, int viewType) {
	        // Inflated with a null root, so the row's own layout parameters from XML are not
	        // applied against parent.
	        View itemRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path, null);
	        return new PathViewHolder(this, itemRow);
	    }
}
