/*
 * One collector whose behaviour is picked by mode, with target and extra cast to a different type
 * in each mode. Mode 0 maps values downstream, 1 captures the first match and aborts, 2 builds
 * bookmark list items, 3 fills a qari dialog's list and 4 emits a one-time reward flag. Any other
 * mode passes extra and the value to target's e.
 */
package app.ui.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.firebase.firebaseuserrefferals.models.RewardModel
import free.alquran.holyquran.R
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import app.prayer.settings.BookmarkRepository
import app.prayer.model.BookmarkListItem
import app.premium.QariSelectDialogFragment
import app.repository.RepositoryHolder
import app.data.QuranIndexes
import flow.AbortFlowException
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

public class ListMappingFlow(
    private val mode: Int,
    private val target: Any?,
    private val extra: Any?,
) : FlowCollector<Any?> {

    // Stores the first value matching the predicate in the given reference and stops the flow.
    public constructor(f: (suspend (Any?) -> Boolean), otherStuff: Ref.ObjectRef<Any?>) : this(1, otherStuff, f)


    override suspend fun emit(value: Any?) {
        when(mode){
            0->{
                val upstream = target as FlowCollector<Any?>
                val f = extra as (suspend (Any?) -> Any?)
                // The function's result replaces the value downstream.
                upstream.emit(f.invoke(value))
            }
            1->{
                val transform: suspend (Any?) -> Boolean = extra as (suspend (Any?) -> Boolean)
                if(transform(value)){
                    (target as Ref.ObjectRef<Any?>).element = value
                    // This collector is the exception's owner, and the matched value is already
                    // stored before the exception is thrown.
                    throw AbortFlowException(this)
                }

            }
            2->{
                val upstream = target as FlowCollector<Any?>
                val otherValue: BookmarkRepository = extra as BookmarkRepository
                // Each emitted list is mapped as a whole; missing names become empty strings and
                // missing page numbers become 0.
                upstream.emit((value as List<BookmarkItems>).map { b ->
                    BookmarkListItem(
                        timeStamp = b.timeStamp, name = b.name ?: "", pageNo = b.pageNo ?: 0,
                        contentIndex = b.contentIndex, sortingIndex = b.sortingIndex,
                        qariId = b.qariId, contentType = b.contentType, moduleName = b.moduleName,
                        dateTimeFormatted = otherValue.dateFormat.format(Calendar.getInstance().apply {
                            // A timestamp that does not parse as a number is formatted as epoch
                            // millisecond 0.
                            timeInMillis = b.timeStamp.toLongOrNull() ?: 0L
                        }.time),
                        isSelected = false,
                        icon = when {
                            b.contentType == "surah" -> {
                                val searchFor = otherValue.quranPreferences.prefRepository.getResumeSearch()
                                // Subtracting 1 turns the result into an index into pageDrawables,
                                // so a result of 1 gives 0; results outside 0..113 fall back to
                                // ic_1.
                                val surahNo = QuranIndexes.findIndex(b.pageNo ?: 0, searchFor) - 1
                                if (surahNo in 0..113) QuranIndexes.pageDrawables[surahNo] else R.drawable.ic_1
                            }
                            else -> otherValue.quranRepository.getPageDrawable(b.pageNo ?: 0, otherValue.quranPreferences.prefRepository.getResumeSearch())
                        }
                    )
                })
            }
            3->{
                val qariList = value as List<QariNamesNode>
                val model = target as QariSelectDialogFragment
                if (qariList.isNotEmpty()) {
                    model.adapterNames.run {
                        qaris.apply { clear()
                            // The adapter's list is replaced, not appended to, and every qari gets
                            // status 1.
                            addAll( qariList.map { it.copy(status = 1) }) }
                        refresh()
                    }
                    val lastSelectedQariId = model.viewModel.value.bModel.getLastQariId()
                    // The last chosen qari is reselected if present, else the first; the list is
                    // non-empty here, so index 0 exists.
                    model.selectedQari = ( qariList.find { it.id ==lastSelectedQariId } ?: qariList[0])
                    if (model.isActive){
                        val rcRaqiList: RecyclerView = (extra as View).findViewById(R.id.rv_raqinames)
                        for ((index, qari) in qariList.withIndex()) {
                            if (model.selectedQari?.id == qari.id) {
                                rcRaqiList.run { post { scrollToPosition(index) } }
                                break
                            }
                        }
                        // After one scroll, later non-empty lists only refresh the adapter and
                        // selection until isActive is set again.
                        model.isActive = false
                    }

                }

            }
            4->{
                val holder = extra as RepositoryHolder
                val upstream = target as FlowCollector<Any?>
                val reward = value as RewardModel?
                var rewardApplied = false
                // Reports a reward once, as soon as enough users have joined.
                if (reward != null && reward.usersJoined >= 5
                    && !holder.repository.preferences.sharedPreferences.getBoolean("rewardNotified", false)) {
                    holder.repository.preferences.putBoolean("rewardNotified", true)
                    rewardApplied = true
                }
                // Example: usersJoined 7 with no stored flag emits true and stores the flag; a
                // later value of 9 emits false. A null reward or fewer than 5 users emits false
                // without touching the flag.
                upstream.emit(rewardApplied)
            }
            else->{
                val state = value as g1.c_2
                (target as g1.e_2).e(extra as k1.q, state)
            }
        }

    }
}
