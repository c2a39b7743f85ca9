/*
 * Does the same main-thread step as ApplyLocalityCoroutine for the pre-33 path of
 * LocationGeocodeHandler, adds a log line between steps, and tolerates a null list.
 */
package app.location;

import android.app.Dialog;
import android.location.Address;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyLocalityDebugCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List addresses;
    public final Dialog dialog;
    public final TextView localityView;
    public final viewmodels.LocationState stateHolder;

    public ApplyLocalityDebugCoroutine(TextView textView, List list, viewmodels.LocationState state, Dialog dialog, Continuation completion) {
        super(2, completion);
        this.localityView = textView;
        this.addresses = list;
        this.stateHolder = state;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ApplyLocalityDebugCoroutine(this.localityView, this.addresses, this.stateHolder, this.dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The three log lines mark progress through the body, so a missing later line shows which
        // step threw.
        Log.d("dcvdv", "2");
        List list = this.addresses;
        // A null list or a null first address gives the text "null". An empty list would still
        // throw from get(0), but LocationGeocodeHandler calls get(0) on the same list before
        // launching, so that call throws first.
        String locality = String.valueOf((list == null || list.get(0) == null) ? null : ((Address) list.get(0)).getLocality());
        this.localityView.setText(locality);
        Log.d("dcvdv", "3");
        this.stateHolder.ready.setValue(Boolean.TRUE);
        this.dialog.dismiss();
        Log.d("dcvdv", "4");
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke uses its first argument only to pass it to create, and it returns Unit after the
        // body has run once.
        ApplyLocalityDebugCoroutine applyLocalityDebugCoroutine = (ApplyLocalityDebugCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyLocalityDebugCoroutine.invokeSuspend(unit);
        return unit;
    }
}
