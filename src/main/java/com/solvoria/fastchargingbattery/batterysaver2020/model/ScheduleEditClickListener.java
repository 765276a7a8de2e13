/*
 * Click handler for the "more" button in ScheduleAdapter rows: it opens ScheduleItemActivity in
 * edit mode for the tapped row and then plays the slide-in animation.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.ScheduleItemActivity;

class ScheduleEditClickListener
  implements View.OnClickListener
{
  final ScheduleAdapter adapter;
  
  ScheduleEditClickListener(ScheduleAdapter scheduleAdapter)
  {
      this.adapter = scheduleAdapter;
  }
  
  @Override
  public void onClick(View view)
  {
      Intent editAlarmIntent = new Intent(this.adapter.activity, ScheduleItemActivity.class);
      editAlarmIntent.putExtra("isEdit", true);
      // The value sent under "modeEdit" is the row position from the view's tag, not a mode id.
      editAlarmIntent.putExtra("modeEdit", ((Integer)view.getTag()).intValue());
      this.adapter.activity.startActivity(editAlarmIntent);
      // Must come right after startActivity for the custom transition to replace the default one.
      this.adapter.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
  }
}
