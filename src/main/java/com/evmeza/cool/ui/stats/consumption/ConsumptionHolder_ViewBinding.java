/*
 * Binds ConsumptionHolder's three TextView fields to views found in the given source, and clears
 * them again on unbind.
 */
package com.evmeza.cool.ui.stats.consumption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class ConsumptionHolder_ViewBinding<T extends ConsumptionHolder> implements Unbinder {
	protected T target;

	@UiThread
	public ConsumptionHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup fails when the id is missing or the view has another type, and the message
		// names the field.
		target.title = Utils.findRequiredViewAsType(source, R.id.consumption_stats_total_title, "field 'title'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.consumption_stats_total_time, "field 'time'", TextView.class);
		target.consumption = Utils.findRequiredViewAsType(source, R.id.consumption_stats_total_value, "field 'consumption'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// unbind works only once, because the first call sets target to null and any later call
		// then throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.title = null;
		target.time = null;
		target.consumption = null;

		this.target = null;
	}
}
