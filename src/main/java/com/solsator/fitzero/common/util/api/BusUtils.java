/*
 * Wraps one shared Otto Bus so that registering, unregistering and posting happen on the main
 * thread. Each public call packs its request into a BusAction and hands it to
 * HandlerUtils.mainThreadPost, and the action runs there against the lazily created bus. A
 * registration therefore takes effect only once its queued action has run, not when register
 * returns.
 */
package com.solsator.fitzero.common.util.api;

import android.support.annotation.IntDef;

import com.solsator.fitzero.util.HandlerUtils;
import com.squareup.otto.Bus;

import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.SOURCE;

public final class BusUtils {

	private static Bus sBus;

	private BusUtils() {
		// no-op
	}

	private static Bus getBus() {
		if (sBus == null) {
			synchronized (BusUtils.class) {
				sBus = new Bus();
			}
		}
		return sBus;
	}

	public static void register(Object object) {
		HandlerUtils.mainThreadPost(new BusAction(BusAction.REG, object));
	}

	public static void unregister(Object object) {
		HandlerUtils.mainThreadPost(new BusAction(BusAction.UN_REG, object));
	}

	public static void mainThreadPost(Object event) {
		// Null events are dropped here, before any action is queued.
		if (event != null) {
			HandlerUtils.mainThreadPost(new BusAction(BusAction.POST_EVENT, event));
		}
	}

	private final static class BusAction implements Runnable {

		private static final int REG = 1;
		private static final int UN_REG = 2;
		private static final int POST_EVENT = 3;

		@Retention(SOURCE)
		@IntDef({REG, UN_REG, POST_EVENT})
		@interface ActionType {
		}

		@ActionType
		private int mActionType;
		private Object mObject;

		private BusAction(@ActionType int actionType, Object obj) {
			mActionType = actionType;
			mObject = obj;
		}

		@Override
		public void run() {
			// mActionType picks which bus call receives mObject; a value outside the three
			// constants does nothing.
			switch (mActionType) {
				case REG:
					getBus().register(mObject);
					break;
				case UN_REG:
					getBus().unregister(mObject);
					break;
				case POST_EVENT:
					getBus().post(mObject);
					break;
				default:
					//no-op
			}
		}
	}
}
