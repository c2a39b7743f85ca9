/*
 * Runs one of several click actions, chosen by kind, on a target cast to the type that action
 * needs: 0 opens Tasbeeh from a HomeAdapter's context, 1 refreshes the location text on Home, 2
 * finishes SingleTranslation, 3 dismisses a MaterialDatePicker, 4 clears a field's text, 5 hands
 * the click to a ClickIconDelegate, 6 toggles password masking, and any other value asks the app
 * update service to complete an update. The kind and target must be paired to match, or the cast
 * throws ClassCastException.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.EventLogKt;
import app.location.LocationUpdater;

import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;
import appupdate.UpdateRunnable;
import appupdate.UpdateService;

import com.quarerel.tasbeeh_counter.databinding.ActivityHomeBinding;

import kotlin.jvm.internal.Intrinsics;

import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;
import com.quarerel.tasbeeh_counter.homeScreen.ui.Home;
import com.quarerel.tasbeeh_counter.singleTranslation.SingleTranslation;
import com.google.android.material.datepicker.MaterialDatePicker;

import tasks.CompletionSource;

import connector.ServiceConnector;

import endicon.ClearTextIconDelegate;
import endicon.ClickIconDelegate;
import endicon.PasswordIconDelegate;

import logging.PlayLogger;


import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import tasks.TaskUtils;

import updateerrors.UpdateException;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 1:
                Home home = (Home) target;
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Without coarse location permission it only requests it and returns, so the
                // location text is not refreshed on this click; request code 100 identifies this
                // request in the permission result callback.
                if (ContextCompat.checkSelfPermission(home, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(home, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 100);
                    return;
                }
                ActivityHomeBinding binding = home.binding;
                if (binding != null) {
                    TextView textView = binding.location;
                    Intrinsics.checkNotNullExpressionValue(textView, "location");
                    LocationUpdater.update(home, textView, false);
                    return;
                }
                // A null binding always ends in an exception here, so the throw after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 0:
                HomeAdapter adapter = (HomeAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                EventLogKt.logEvent("homeTasbeehOpenedFromDhikr");
                // adapter.context must be a Context, or this cast fails after the event has
                // already been logged.
                Context context = (Context) adapter.context;
                context.startActivity(new Intent(context, Tasbeeh.class));
                return;
            case 2:
                SingleTranslation activity = (SingleTranslation) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 3:
                MaterialDatePicker<?> picker = (MaterialDatePicker<?>) target;
                picker.dismiss();
                return;
            case 4:
                ClearTextIconDelegate clearDelegate = (ClearTextIconDelegate) target;
                EditText editText = clearDelegate.editText;
                // With no EditText attached the click does nothing, not even an icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.refreshIconState();
                }
                return;
            case 5:
                ((ClickIconDelegate) target).handleClick();
                return;
            case 6:
                PasswordIconDelegate passwordDelegate = (PasswordIconDelegate) target;
                TextView field = passwordDelegate.textField;
                if (field != null) {
                    // The cursor end is read before the toggle and put back afterward only when it
                    // is 0 or more, because getSelectionEnd returns -1 when there is no selection.
                    int selectionEnd = field.getSelectionEnd();
                    // A field currently masked by PasswordTransformationMethod is unmasked by
                    // clearing the method; any other state, including no method at all, gets
                    // masking applied.
                    if (passwordDelegate.textField != null && passwordDelegate.textField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.textField.setTransformationMethod(null);
                    } else {
                        passwordDelegate.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.textField.setSelection(selectionEnd);
                    }
                    passwordDelegate.refreshIconState();
                    return;
                }
                return;
            default:
                final Activity updateActivity = (Activity) target;
                Intrinsics.checkNotNullParameter(updateActivity, "$this_showCompleteUpdate");
                final UpdateManager manager = UpdateManagerFactory.create(updateActivity);
                Intrinsics.checkNotNullExpressionValue(manager, "create(this)");
                final String packageName = manager.context.getPackageName();
                final UpdateService service = manager.service;
                final ServiceConnector connection = service.connection;
                // Without a service connection nothing is posted: error code -9 is logged under
                // the PlayCore tag and a failed task carrying UpdateException(-9, 0) is created.
                // The isLoggable check comes first so the message is only formatted when ERROR
                // logging is on.
                if (connection == null) {
                    final Object[] args = new Object[] { -9 };
                    final PlayLogger logger = UpdateService.logger;
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
                    }
                    TaskUtils.forException(new UpdateException(-9, 0));
                }
                else {
                    UpdateService.logger.info("completeUpdate(%s)", new Object[] { packageName });
                    // Both runnables share one CompletionSource; the second wraps the first and is
                    // posted to the connection's handler, so the request runs there rather than
                    // inside this click.
                    final CompletionSource source = new CompletionSource();
                    final UpdateRunnable request = new UpdateRunnable(service, source, source, packageName, 1);
                    final UpdateRunnable post = new UpdateRunnable(connection, source, source, request, 2);
                    connection.handler().post(post);
                }
                return;
        }
    }
}
