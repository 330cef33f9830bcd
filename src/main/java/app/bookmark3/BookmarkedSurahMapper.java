/*
 * Turns saved bookmarks, download items, bookmark keys and a query into a list of BookmarkItem
 * rows. invoke copies its five arguments into a fresh instance and runs invokeSuspend on it at
 * once. invokeSuspend never suspends and returns the finished list. It keys the bookmarks by page
 * and content index, keys the download items by velroZo minus one, filters the repository's surah
 * list, and then emits one row per filtered surah with its download status and bookmark flag.
 */
package app.bookmark3;

import app.bookmark.data.BookmarkDaoImpl;
import app.model.BookmarkItem;
import app.session2.CalcDialog;
import app.ui.event.SuspendingLambda;

import android.util.Log;

import kotlin.ResultKt;
import c9.f_2;

import free.alquran.holyquran.misc.BookmarkItems;
import free.alquran.holyquran.misc.ItemSurah;
import free.alquran.holyquran.misc.SurahDownloadItem;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import o9.c_2;

public final class BookmarkedSurahMapper extends SuspendLambda implements c_2 {
    public final BookmarkDaoImpl repository;
    public String query;
    public List bookmarkKeys;
    public List surahItems;
    public List bookmarkItems;

    public BookmarkedSurahMapper(BookmarkDaoImpl bookmarkDaoImpl, SuspendingLambda suspendingLambda) {
        super(5, suspendingLambda);
        this.repository = bookmarkDaoImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // The argument order differs from the field order: first the bookmark keys, second the
        // list read later as SurahDownloadItem entries, third the query, fourth the saved
        // bookmarks, fifth the continuation.
        BookmarkedSurahMapper bookmarkedSurahMapper = new BookmarkedSurahMapper(this.repository, (SuspendingLambda) obj5);
        bookmarkedSurahMapper.query = (String) obj3;
        bookmarkedSurahMapper.bookmarkKeys = (List) obj;
        bookmarkedSurahMapper.surahItems = (List) obj2;
        bookmarkedSurahMapper.bookmarkItems = (List) obj4;
        return bookmarkedSurahMapper.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure; the inputs themselves come from the
        // fields, not from this value.
        ResultKt.throwOnFailure(obj);
        String str = this.query;
        List list = this.bookmarkKeys;
        List list2 = this.surahItems;
        List list3 = this.bookmarkItems;

        Iterable<BookmarkItems> itemsIterable0 = list3;
        int bookmarkCapacity = MapsKt.mapCapacity(CollectionsKt.f(itemsIterable0));
        // The capacity is never smaller than 16, even for an empty bookmark list.
        LinkedHashMap bookmarkIsBookmarkedMap = new LinkedHashMap(bookmarkCapacity < 16 ? 16 : bookmarkCapacity);

        for(Object bookmarkItem0 : itemsIterable0) {
            BookmarkItems bookmarkItem = (BookmarkItems) bookmarkItem0;
            Integer pageNo = bookmarkItem.getPageNo();
            int contentIndex = bookmarkItem.getContentIndex();
            // The key is the page number and the content index joined as text with a separator,
            // so a null page gives "null:…". An item with the same page and index as an earlier
            // one replaces it.
            bookmarkIsBookmarkedMap.put(""+pageNo+":"+contentIndex, bookmarkItem);
        }

        ArrayList bookmarkNames = new ArrayList(bookmarkIsBookmarkedMap.size());
        for(Object entry0 : bookmarkIsBookmarkedMap.entrySet()) {
            Map.Entry entry = (Map.Entry) entry0;
            // The name and the qari id are joined with no separator, and a null in either shows as
            // the text null.
            bookmarkNames.add((((BookmarkItems)entry.getValue()).getName())+(((BookmarkItems) entry.getValue()).getQariId()));

        }

        Log.d("cvrrrr"," isBookmarked ="+bookmarkNames);


        BookmarkDaoImpl bookmarkDaoImpl = this.repository;

        // Only what filterSurahs returns decides which rows are produced and in what order.
        List filteredSurahList = ((CalcDialog) bookmarkDaoImpl.db).filterSurahs((List)((f_2) bookmarkDaoImpl.lazyValue).getValue(), list, str);

        List downloadItems = list2;
        int downloadCapacity = MapsKt.mapCapacity(CollectionsKt.f(downloadItems));
        LinkedHashMap surahStatusMap = new LinkedHashMap(downloadCapacity < 16 ? 16 : downloadCapacity);
        for(Object downloadItem0 : downloadItems) {
            SurahDownloadItem downloadItem = (SurahDownloadItem) downloadItem0;
            // Stored one lower to line up with surah_index below, so velroZo 3 is kept under 2. A
            // repeated velroZo replaces the earlier item.
            int velroZo = downloadItem.getVelroZo() - 1;
            surahStatusMap.put(new Integer(velroZo), downloadItem0);
        }

        ArrayList resultList = new ArrayList(CollectionsKt.f((List)filteredSurahList));

        for(Object item0 : filteredSurahList) {
            ItemSurah item = (ItemSurah) item0;

            int velroZo1 = item.getSurah_index();
            int surahId = item.getImageid();
            String surahName = item.getText();
            int pageNo = item.getPageno();


            // Pairs the page with surah_index, so a bookmark at page 5 with content index 2 marks
            // the surah on page 5 whose surah_index is 2.
            boolean isBookmarked = bookmarkIsBookmarkedMap.get("" + item.getPageno() + ":" + item.getSurah_index()) != null;

            int index0 = item.getSurah_index();
            SurahDownloadItem number1 =  (SurahDownloadItem) surahStatusMap.get(new Integer(index0));
            // When there is no download item for this index, the row gets status 2.
            if (number1!= null) {
                int surahDownloadStatus = number1.getSurahStatus();

                resultList.add(new BookmarkItem(surahName, velroZo1, surahId, surahDownloadStatus, isBookmarked,pageNo));

            }else {
                resultList.add(new BookmarkItem(surahName, velroZo1, surahId, 2, isBookmarked,pageNo));
            }
        }
        return resultList;
    }
}
