/*
 * Reacts to ad events for the quick charge fragment: a loaded ad makes owner.adContainer visible,
 * while a failed load only runs the parent handler and leaves visibility unchanged.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Context;
import android.view.View;

class QuickChargeAdListener extends AdEventListener{

	final QuickChargeFragment owner;
	
	QuickChargeAdListener(QuickChargeFragment quickChargeFragment, Context context) {
		super(context);
		this.owner = quickChargeFragment;
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		owner.adContainer.setVisibility(View.VISIBLE);
	}
	

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

}
