/*
 * Opens SingleTranslation for one home-screen Data item after logging an analytics event, passing
 * title, arabic, reference, translation and detail as intent extras. Kind 0 takes the text from
 * the item's VerseHadithDua, and any other kind takes it from its Dhikr. When that part of the
 * item is null, every extra except title is null, apart from reference on the Dhikr path, which is
 * always an empty string.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.EventLogKt;

import kotlin.jvm.internal.Intrinsics;

import com.quarerel.tasbeeh_counter.homeScreen.data.Data;
import com.quarerel.tasbeeh_counter.homeScreen.data.Dhikr;
import com.quarerel.tasbeeh_counter.homeScreen.data.VerseHadithDua;
import com.quarerel.tasbeeh_counter.singleTranslation.SingleTranslation;

public final class TranslationItemClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeAdapter owner;
    public final Data item;

    public TranslationItemClickListener(HomeAdapter owner, Data item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                HomeAdapter adapter = owner;
                Data data = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                EventLogKt.logEvent("homeTranslatedDhikrOpened");
                // owner.context must be a Context; the cast comes after the event is logged, so a
                // bad value fails with the event already recorded.
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, SingleTranslation.class);
                intent.putExtra("title", data.getTitle());
                Dhikr dhikr = data.getDhikr();
                // getDhikr is called again for each extra and checked for null each time, so a
                // null Dhikr yields a null extra rather than an exception.
                intent.putExtra("arabic", dhikr != null ? dhikr.getDhikr() : null);
                // On this path reference is always the empty string, while the verse path may put
                // null there.
                intent.putExtra("reference", "");
                Dhikr dhikr2 = data.getDhikr();
                intent.putExtra("translation", dhikr2 != null ? dhikr2.getTranslation() : null);
                Dhikr dhikr3 = data.getDhikr();
                intent.putExtra("detail", dhikr3 != null ? dhikr3.getDetail() : null);
                context.startActivity(intent);
                return;
            }
            case 0: {
                HomeAdapter adapter = owner;
                Data data = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                EventLogKt.logEvent("homeTranslatedVerseHadithDuaOpened");
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, SingleTranslation.class);
                intent.putExtra("title", data.getTitle());
                VerseHadithDua verseHadithDua = data.getVerseHadithDua();
                intent.putExtra("arabic", verseHadithDua != null ? verseHadithDua.getArabic() : null);
                VerseHadithDua verseHadithDua2 = data.getVerseHadithDua();
                // Unlike the Dhikr path, reference here comes from the item itself and may be
                // null.
                intent.putExtra("reference", verseHadithDua2 != null ? verseHadithDua2.getReference() : null);
                VerseHadithDua verseHadithDua3 = data.getVerseHadithDua();
                intent.putExtra("translation", verseHadithDua3 != null ? verseHadithDua3.getTranslation() : null);
                VerseHadithDua verseHadithDua4 = data.getVerseHadithDua();
                intent.putExtra("detail", verseHadithDua4 != null ? verseHadithDua4.getDetail() : null);
                context.startActivity(intent);
                return;
            }
        }
    }
}
