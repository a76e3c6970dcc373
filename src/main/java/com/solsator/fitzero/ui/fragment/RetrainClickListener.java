/*
 * Handles the finish dialog's retrain button.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.solsator.fitzero.bean.CategoryResult;

/*package*/ class RetrainClickListener implements DialogInterface.OnClickListener {

    final CategoryEnrolledFragment fragment;
    final AlertDialog.Builder dialog;
    final CategoryResult result;

    RetrainClickListener(CategoryEnrolledFragment fragment, AlertDialog.Builder dialog, CategoryResult result) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing the same id as both arguments makes the chain leave this category and then
        // enroll in it again.
        fragment.unenrollCategory(this.dialog, result.id, result.id);
    }
}
