package com.solsator.fitzero.ui.training.activity;

import rx.functions.Action1;

/**
 * Ignores the Void value and calls onViewClicked on each emission. Keeps a strong reference to the
 * activity.
 */
class PunchDetailActivity$1
  implements Action1<Void> {
        final  PunchDetailActivity activity;

     PunchDetailActivity$1( PunchDetailActivity punchdetailactivity)
    {
        activity = punchdetailactivity;
    }

    @Override
    public  void call( Void void1)
    {
        activity.onViewClicked();
    }
}
