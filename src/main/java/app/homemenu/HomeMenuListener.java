/*
 * Handles taps on the home screen's menus and one activity result. In mode 1, a tab tap logs an
 * event and passes a new Qibla, prayer, book or Tasbeeh screen to home.navigateTo. In other modes,
 * a drawer tap logs an event and starts an intent for updating, languages, more apps, an email
 * report, sharing or exit, and then closes the drawers. Exit may pass the closing of home to
 * AppFlow through a HomeCallback. The activity result path refreshes the location view through
 * LocationUpdater, but only when coarse location permission is held.
 */
package app.homemenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import analytics.EventLogKt;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import ads.AdsManager;
import app.location.LocationUpdater;
import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;
import com.quarerel.tasbeeh_counter.exit.Exit;
import com.quarerel.tasbeeh_counter.holybook.activity.HolyBook;
import com.quarerel.tasbeeh_counter.homeScreen.ui.Home;
import com.quarerel.tasbeeh_counter.languages.ui.Language;
import com.quarerel.tasbeeh_counter.calvirio.activity.CalviRio;
import com.quarerel.tasbeeh_counter.qibla.activity.Qibla;

import androidx.appcompat.app.AppCompatActivity;

import flow.AppFlow;

import helpers.MessageHelper;

import androidx.core.content.ContextCompat;

public final class HomeMenuListener implements ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set once in the constructor, so one instance always serves the same menu.
     */
    public final int mode;

    public final Home home;

    public HomeMenuListener(Home home, int i) {
        this.mode = i;
        this.home = home;
    }

    // Mode 1 handles the bottom navigation, every other mode the drawer menu.
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        int i = this.mode;
        Home home = this.home;
        switch (i) {
            case 1: {
                int itemId = menuItem.getItemId();
                AppCompatActivity screen;
                // Item ids are compared in turn, and the first match picks both the logged event
                // name and the screen to open.
                if (itemId == R.id.qibla) {
                    EventLogKt.logEvent("homeQiblaOpened");
                    screen = new Qibla();
                } else if (itemId == R.id.prayer) {
                    EventLogKt.logEvent("homePrayerOpened");
                    screen = new CalviRio();
                } else if (itemId == R.id.quran) {
                    EventLogKt.logEvent("homeBookOpened");
                    screen = new HolyBook();
                } else {
                    // An unknown tab id returns true without logging or navigating, so the tap is
                    // still reported as handled.
                    if (itemId != R.id.tasbeeh) {
                        return true;
                    }
                    EventLogKt.logEvent("homeTasbeehOpened");
                    screen = new Tasbeeh();
                }
                // Reached only for the four known tabs, and each tap builds a fresh screen object.
                home.navigateTo(screen);
                return true;
            }
            default: {
                int itemId = menuItem.getItemId();
                // Ids are tested as nested negatives. updateApp, languages and moreApps fall
                // through to the else branches further down, while reportIssue, share and exit are
                // checked inside the innermost block.
                if (itemId != R.id.updateApp) {
                    if (itemId != R.id.languages) {
                        if (itemId != R.id.moreApps) {
                            if (itemId == R.id.reportIssue) {
                                EventLogKt.logEvent("drawerReportIssue");
                                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                                // The app name and the issue placeholder come from string
                                // resources and are joined in as the mailto subject and body.
                                emailIntent.setData(Uri.parse("mailto:feedback@mail.example?subject=" + home.getString(R.string.app_name) + "&body=" + home.getString(R.string.add_issue_here)));
                                try {
                                    home.startActivity(Intent.createChooser(emailIntent, home.getString(R.string.send_email_using)));
                                } catch (ActivityNotFoundException e) {
                                    String string = home.getString(R.string.no_email_service_found);
                                    MessageHelper.showMessage(home, string);
                                }
                            } else if (itemId == R.id.share) {
                                EventLogKt.logEvent("drawerShared");
                                Intent shareIntent = new Intent("android.intent.action.SEND");
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra("android.intent.extra.SUBJECT", "status saver");
                                // The share text is a newline, the share string and two newlines,
                                // with the store link appended after it.
                                String shareText = '\n' + home.getString(R.string.share_text) + "\n\n";
                                shareIntent.putExtra("android.intent.extra.TEXT", shareText + "https://play.google.com/store/apps/details?id=com.quarerel.tasbeeh_counter");
                                intent = Intent.createChooser(shareIntent, home.getString(R.string.choose_share));
                                home.startActivity(intent);
                            } else if (itemId == R.id.exit) {
                                EventLogKt.logEvent("drawerExit");
                                // An open drawer is closed before the Exit screen starts; the
                                // shared closeDrawers call at the end of this branch runs again
                                // afterwards.
                                DrawerLayout drawerLayout = home.binding.drawerLayout;
                                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    drawerLayout.closeDrawers();
                                }
                                // The Exit screen is started before home is closed, either at once
                                // or through the flow callback.
                                home.startActivity(new Intent(home, Exit.class));
                                // When showInterstitialAdOnExit is set, closing waits for AppFlow, and HomeCallback
                                // then closes home on either completion or error. Otherwise home
                                // closes at once.
                                if (AdsManager.showInterstitialAdOnExit) {
                                    AppFlow.showWithCallback(home, new HomeCallback(home, 1));
                                } else {
                                    AppFlow.close(home);
                                }
                            }
                        } else {
                            EventLogKt.logEvent("drawerMoreApps");
                            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                            home.startActivity(intent);
                        }
                    } else {
                        EventLogKt.logEvent("drawerLanguages");
                        home.startActivity(new Intent(home, Language.class));
                        // Languages is the only drawer item that reports an action to AdsManager.
                        AdsManager.countAction(home);
                    }
                } else {
                    EventLogKt.logEvent("drawerUpdateApp");
                    intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=com.quarerel.tasbeeh_counter"));
                    home.startActivity(intent);
                }
                // Runs after every drawer id, including unknown ones, and every drawer tap is
                // reported as handled.
                home.binding.drawerLayout.closeDrawers();
                return true;
            }
        }
    }

    /**
     * The result object is not read; only the current coarse location permission decides whether
     * the location view is refreshed.
     */
    @Override
    public final void onActivityResult(ActivityResult obj) {
        Home home = this.home;
        if (ContextCompat.checkSelfPermission(home, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // Without the permission nothing runs, so the location view keeps whatever it showed
            // before.
            LocationUpdater.update(home, home.binding.location, false);
        }
    }
}
