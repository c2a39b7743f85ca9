/*
 * Coroutine body that only dismisses its dialog; LocationGeocodeHandler launches it when blocking
 * geocoding throws.
 */
package app.location;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Dialog dialog;

    public DismissDialogCoroutine(Dialog dialog, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DismissDialogCoroutine(this.dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Runs later on the main thread. LocationGeocodeHandler also calls dismiss directly on the
        // same dialog right after launching this coroutine.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs the body once, synchronously,
        // returning Unit.
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }
}
