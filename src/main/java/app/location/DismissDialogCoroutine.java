package app.location;

import android.app.Dialog;

import functions.TwoArgFunction;

import coroutines.Scope;

/**
 * Only dismisses the dialog from the main dispatcher. The pre-33 path uses it when geocoding
 * throws.
 */
public final class DismissDialogCoroutine extends suspending.SuspendBlock implements TwoArgFunction {
    public final Dialog dialog;

    public DismissDialogCoroutine(Dialog dialog, continuation.Resumable completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    @Override
    public final continuation.Resumable create(Object obj, continuation.Resumable completion) {
        return new DismissDialogCoroutine(this.dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A carried failure is rethrown before the dialog is dismissed.
        runtime.RuntimeChecks.throwOnFailure(obj);
        this.dialog.dismiss();
        return unitvalue.UnitValue.INSTANCE;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately, and it completes without suspending.
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((Scope) obj, (continuation.Resumable) obj2);
        unitvalue.UnitValue unit = unitvalue.UnitValue.INSTANCE;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }
}
