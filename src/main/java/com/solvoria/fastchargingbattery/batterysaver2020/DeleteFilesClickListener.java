/*
 * Deletes from storage each file whose path is in ResultFragment's static selection set, then
 * closes the owner's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.cache.ResultFragment;

import java.io.File;
import java.util.Iterator;

class DeleteFilesClickListener implements View.OnClickListener {
  final DialogManager owner;

  DeleteFilesClickListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    Iterator<String> iterator = ResultFragment.selectedItems.iterator();
    while (iterator.hasNext()) {
      // Each entry is treated as a path; File.delete returns false on failure, the result is
      // ignored, and the set itself is left unchanged.
      File file = new File(iterator.next());
      if (file != null)
        file.delete(); 
    } 
    this.owner.dialog.dismiss();
  }
}
