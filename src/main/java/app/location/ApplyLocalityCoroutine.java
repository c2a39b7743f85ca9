/*
 * Updates the screen from the first geocoded address: it shows the locality, marks the location
 * state ready and dismisses the dialog. GeocodeResultListener launches it on the main thread with
 * the same list it has just saved. invoke builds a fresh copy through create and runs
 * invokeSuspend straight through, because the body never suspends.
 */
package app.location;

import android.app.Dialog;
import android.location.Address;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyLocalityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List addresses;
    public final Dialog dialog;
    public final TextView localityView;
    public final viewmodels.LocationState stateHolder;

    public ApplyLocalityCoroutine(TextView textView, List list, viewmodels.LocationState state, Dialog dialog, Continuation completion) {
        super(2, completion);
        this.localityView = textView;
        this.addresses = list;
        this.stateHolder = state;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ApplyLocalityCoroutine(this.localityView, this.addresses, this.stateHolder, this.dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; the Unit that invoke passes goes
        // through unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        // The list must be non-empty, or get(0) throws; a null first address or a null locality is
        // shown as the text "null".
        String locality = String.valueOf(this.addresses.get(0) != null ? ((Address) this.addresses.get(0)).getLocality() : null);
        this.localityView.setText(locality);
        this.stateHolder.ready.setValue(Boolean.TRUE);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ApplyLocalityCoroutine applyLocalityCoroutine = (ApplyLocalityCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyLocalityCoroutine.invokeSuspend(unit);
        return unit;
    }
}
