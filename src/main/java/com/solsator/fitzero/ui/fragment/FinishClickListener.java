/*
 * Handles the finish dialog's continue button. It leaves the completed category and, when the
 * training result names a next category, enrolls in that one through the requests chained in
 * UnenrollRequest.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonFinishTrainingResult;

/*package*/ class FinishClickListener implements DialogInterface.OnClickListener {

    final CategoryEnrolledFragment fragment;
    final LessonFinishTrainingResult result;
    final AlertDialog.Builder dialog;
    final CategoryResult categoryResult;

    FinishClickListener(CategoryEnrolledFragment fragment, LessonFinishTrainingResult result, AlertDialog.Builder dialog, CategoryResult categoryResult) {
        this.fragment = fragment;
        this.result = result;
        this.dialog = dialog;
        this.categoryResult = categoryResult;
    }

    @Override
    public void onClick(DialogInterface dialog_, int which_) {
        if (result.next_category != null) {
            fragment.unenrollCategory(dialog, result.next_category.id, categoryResult.id);
        } else {
            // Passing 0 as the next id makes UnenrollRequest stop after unenrolling, so no new
            // enrollment follows.
            fragment.unenrollCategory(dialog, 0, categoryResult.id);
        }
    }
}
