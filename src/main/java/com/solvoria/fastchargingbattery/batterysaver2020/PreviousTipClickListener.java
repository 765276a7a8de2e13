/*
 * Moves the healthy-charging tips dialog back by one page, stopping at the first, and shows that
 * page's title and text through the owner's views.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class PreviousTipClickListener implements View.OnClickListener {
  final DialogManager owner;

  PreviousTipClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // tipType has a floor of 1, so a click on the first page only redraws it; e.g. 2 becomes 1,
    // which shows the first tips text and hides the back arrow.
    if (this.owner.tipType > 1)
      this.owner.tipType--; 
    // Each case sets only one arrow: pages 1 and 2 set the back arrow, and pages 3 and 4 set the
    // next arrow. A tipType outside 1–4 changes nothing.
    switch (this.owner.tipType) {
      case 1:
        this.owner.titleView.setText(R.string.healthy_charging_tips);
        this.owner.contentView.setText(R.string.healthy_charging_tips_content);
        this.owner.backImage.setVisibility(View.GONE);
        return;
      case 2:
        this.owner.titleView.setText(R.string.healthy_charging_tips_1);
        this.owner.contentView.setText(R.string.healthy_charging_tips_1_content);
        this.owner.backImage.setVisibility(View.VISIBLE);
        return;
      case 3:
        this.owner.titleView.setText(R.string.healthy_charging_tips_2);
        this.owner.contentView.setText(R.string.healthy_charging_tips_2_content);
        this.owner.nextImage.setVisibility(View.VISIBLE);
        return;
      case 4:
        this.owner.titleView.setText(R.string.healthy_charging_tips_3);
        this.owner.contentView.setText(R.string.healthy_charging_tips_3_content);
        this.owner.nextImage.setVisibility(View.GONE);
        return;
    } 
  }
}
