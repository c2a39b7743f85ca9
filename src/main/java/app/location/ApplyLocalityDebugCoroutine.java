package app.location;

import android.app.Dialog;
import android.location.Address;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

import functions.TwoArgFunction;

import coroutines.Scope;

/**
 * Pre-33 counterpart of ApplyLocalityCoroutine. It accepts a null list, which the blocking geocode
 * path passes through, and logs progress markers.
 */
public final class ApplyLocalityDebugCoroutine extends suspending.SuspendBlock implements TwoArgFunction {
    public final List addresses;
    public final Dialog dialog;
    public final TextView localityView;
    public final viewmodels.LocationState stateHolder;

    public ApplyLocalityDebugCoroutine(TextView textView, List list, viewmodels.LocationState state, Dialog dialog, continuation.Resumable completion) {
        super(2, completion);
        this.localityView = textView;
        this.addresses = list;
        this.stateHolder = state;
        this.dialog = dialog;
    }

    @Override
    public final continuation.Resumable create(Object obj, continuation.Resumable completion) {
        return new ApplyLocalityDebugCoroutine(this.localityView, this.addresses, this.stateHolder, this.dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        runtime.RuntimeChecks.throwOnFailure(obj);
        Log.d("dcvdv", "2");
        List list = this.addresses;
        // A null list or a null first element shows the text "null". An empty list still throws
        // from get(0).
        String locality = String.valueOf((list == null || list.get(0) == null) ? null : ((Address) list.get(0)).getLocality());
        this.localityView.setText(locality);
        Log.d("dcvdv", "3");
        // The ready flag is set only after the text, so observers see the locality already in the
        // view.
        this.stateHolder.ready.setValue(Boolean.TRUE);
        this.dialog.dismiss();
        Log.d("dcvdv", "4");
        return unitvalue.UnitValue.INSTANCE;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately. It completes without suspending.
        ApplyLocalityDebugCoroutine applyLocalityDebugCoroutine = (ApplyLocalityDebugCoroutine) create((Scope) obj, (continuation.Resumable) obj2);
        unitvalue.UnitValue unit = unitvalue.UnitValue.INSTANCE;
        applyLocalityDebugCoroutine.invokeSuspend(unit);
        return unit;
    }
}
