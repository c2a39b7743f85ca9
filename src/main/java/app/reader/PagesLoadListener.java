/*
 * Handles the database read that supplies the reader's pages. onDataChange converts each child of
 * a non-empty snapshot to a String, appends it to reader.pages, reverses that list in place and
 * sets it on the ViewPager through a PageAdapter. It then either jumps to the last item when
 * openFromStart is set, or restores the page number and position saved by PageChangeListener, and
 * finally hides the progress and loading views. onCancelled only shows a network-error toast.
 */
package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import android.view.View;

import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.readholybook.activity.ReadHolyBook;

import com.google.firebase.database.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.SnapshotChildren;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import com.quarerel.tasbeeh_counter.databinding.ReadHolyBookBinding;

import kotlin.jvm.internal.Intrinsics;


public final class PagesLoadListener implements ValueEventListener {

    public final ReadHolyBook reader;

    public PagesLoadListener(ReadHolyBook readHolyBook) {
        this.reader = readHolyBook;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The reader activity serves as the Context; the error's details are neither shown nor
        // logged.
        Context context = this.reader;
        String string = context.getString(R.string.network_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // An empty snapshot changes nothing: no adapter is set and the loading views stay visible.
        if (!dataSnapshot.node.node.isEmpty()) {
            Iterator it = dataSnapshot.node.iterator();
            Iterator children = new SnapshotChildren(dataSnapshot, it).iterator();
            while (children.hasNext()) {
                // Each child's value is mapped to a String; checkNotNull below throws
                // NullPointerException if that gives null.
                String str = CustomClassMapper.convertToCustomClass(((DataSnapshot) children.next()).node.node.getValue(), String.class);
                ReadHolyBook readHolyBook = this.reader;
                ArrayList arrayList = readHolyBook.pages;
                Intrinsics.checkNotNull(str);
                arrayList.add(str);
            }
            ReadHolyBook readHolyBook2 = this.reader;
            ArrayList arrayList2 = readHolyBook2.pages;
            Intrinsics.checkNotNullParameter(arrayList2, "<this>");
            // Reversed in place, so the adapter holds the same reversed list: children A, B, C
            // become pages C, B, A, and the last pager item shows the first child, matching the
            // reversed numbering in PageChangeListener.
            Collections.reverse(arrayList2);
            ReadHolyBookBinding readHolyBookBinding = readHolyBook2.binding;
            if (readHolyBookBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            readHolyBookBinding.viewPager.setAdapter(new PageAdapter(readHolyBook2, arrayList2));
            SharedPreferences sharedPreferences = readHolyBook2.getSharedPreferences("pref", Context.MODE_PRIVATE);
            // With nothing saved, the page defaults to 2 and the position to 0.
            Object valueOf = Integer.valueOf(sharedPreferences.getInt("currentPage", 2));
            Object valueOf2 = Integer.valueOf(sharedPreferences.getInt("currentPosition", 0));
            // A non-null openFromStart selects case 0; null selects the restore branch.
            switch (readHolyBook2.openFromStart == null ? 1 : 0) {
                case 0:
                    ReadHolyBookBinding readHolyBookBinding2 = readHolyBook2.binding;
                    if (readHolyBookBinding2 != null) {
                        // Jumps to the last item, which holds the first child; currentPage and the
                        // page label are not set here.
                        readHolyBookBinding2.viewPager.setCurrentItem(arrayList2.size() - 1);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                default:
                    // intValue is the saved position and intValue2 the saved page.
                    int intValue = ((Number) valueOf2).intValue();
                    int intValue2 = ((Number) valueOf).intValue();
                    // When the pager then moves from item 0 to a higher saved position,
                    // PageChangeListener.onPageSelected decrements the page once. The +1 offsets that step. For
                    // example, saved page 10 at position 5 starts at 11 and shows 10 once the
                    // pager settles.
                    readHolyBook2.currentPage = intValue == 0 ? intValue2 : intValue2 + 1;
                    ReadHolyBookBinding readHolyBookBinding3 = readHolyBook2.binding;
                    if (readHolyBookBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    readHolyBookBinding3.pageNumberView.setText(String.valueOf(readHolyBook2.currentPage));
                    ReadHolyBookBinding readHolyBookBinding4 = readHolyBook2.binding;
                    if (readHolyBookBinding4 != null) {
                        readHolyBookBinding4.viewPager.setCurrentItem(((Number) valueOf2).intValue());
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
            }
            ReadHolyBookBinding readHolyBookBinding5 = this.reader.binding;
            if (readHolyBookBinding5 != null) {
                // Reached from either branch once the pager is placed; an unset binding throws
                // instead.
                readHolyBookBinding5.progressBar.setVisibility(View.GONE);
                ReadHolyBookBinding readHolyBookBinding6 = this.reader.binding;
                if (readHolyBookBinding6 != null) {
                    readHolyBookBinding6.loadingLayout.setVisibility(View.GONE);
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
