/*
 * Calls MainActivity.skipUpdate when the update dialog's cancel button is pressed; the dialog and
 * button arguments are ignored.
 */
package com.drasafen.gold;

import android.content.DialogInterface;

class UpdateDialogCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	UpdateDialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.skipUpdate();
	}
}
