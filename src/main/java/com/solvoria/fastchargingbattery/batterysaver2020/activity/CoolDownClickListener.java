/*
 * Closes the CPU cool-down screen when its done button is clicked, returning RESULT_OK with
 * RESULT_MODE 11 so the caller can tell this screen finished; clicks on other views are ignored.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class CoolDownClickListener
  implements android.view.View.OnClickListener
{

    CoolDownClickListener(CoolDownCPUActivity cooldowncpuactivity)
    {
        activity = cooldowncpuactivity;
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.ll_btn_done:
        {
            Intent intent = new Intent();
            intent.putExtra("RESULT_MODE", 11);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
            break;
        }
        default:
            break;
        }
    }

    final CoolDownCPUActivity activity;
}
