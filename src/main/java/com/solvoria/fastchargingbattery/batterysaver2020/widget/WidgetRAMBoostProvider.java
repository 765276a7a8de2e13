/*
 * Home-screen widget that shows RAM usage on two progress bars and a percent label. A tap sends
 * the COM_BOOTS_RAM broadcast. MyBroadcastRAMBoostReceiver uses the two static helpers to redraw
 * the widget during and after a boost.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;

public class WidgetRAMBoostProvider extends AppWidgetProvider {
	/**
	 * Only the action differs from the lock widget's intent, so request code 0 still yields a
	 * separate PendingIntent.
	 */
	public static PendingIntent createBoostIntent(Context context) {
		Intent i = new Intent();
		i.setAction("COM_BOOTS_RAM");
		return PendingIntent.getBroadcast(context, 0, i,PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Updates all instances at once through the provider's ComponentName; views pushed here
	 * replace the whole layout.
	 */
	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		ComponentName myWidget = new ComponentName(context,WidgetRAMBoostProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		int percent =SystemInfo.getRamUsagePercent(context);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_ram_boots);
		remoteViews.setOnClickPendingIntent(R.id.btnlayout_widget, createBoostIntent(context));
		remoteViews.setProgressBar(R.id.progressBar1, 100, percent, false);
		remoteViews.setProgressBar(R.id.progressBar2, 100, percent, false);
		remoteViews.setTextViewText(R.id.tv, percent+"%");
		pushWidgetUpdate(context, remoteViews);
	}
}
