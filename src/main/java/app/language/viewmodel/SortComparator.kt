/*
 * One comparator whose behaviour is selected by sortKind, with operand holding what that kind
 * needs. Kind 0 puts the language whose code equals the operand string first. Kind 1 applies the
 * operand SortComparator, then breaks ties by language name. Kind 2 orders by Ranker rank, then by
 * class name. Kind 3 orders toggle-group buttons. Kind 4 orders database changes by the
 * generator's index. Any other kind compares documents by an OrderBy list. If an argument or the
 * operand does not match its kind, the cast throws ClassCastException.
 */
package app.language.viewmodel

import app.order.Ranker
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.database.core.utilities.Utilities
import com.google.firebase.database.core.view.Change
import com.google.firebase.database.core.view.EventGenerator
import com.google.firebase.database.snapshot.NamedNode
import com.google.firebase.firestore.core.OrderBy
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.FieldPath
import free.alquran.holyquran.view.language.Language

public class SortComparator : Comparator<Any> {
    final val sortKind: Int
    final val operand: Any

    constructor(operand: Any, sortKind: Int) {
        this.sortKind = sortKind
        this.operand = operand
    }

    // Constructor for OrderBy list
    constructor(orderBys: List<OrderBy>) : this(orderBys, 5) {
        // The list must contain an ordering on the document key path, otherwise construction
        // throws IllegalArgumentException.
        if (orderBys.none { it.getField() == FieldPath.KEY_PATH }) {
            throw IllegalArgumentException("QueryComparator needs to have a key ordering")
        }
    }

// Compare implementation for different cases (sortKind-based logic)
    override fun compare(left: Any, right: Any): Int {
        when (this.sortKind) {
            0 -> {
                // The selected language comes first
                val leftLang = left as Language
                val rightLang = right as Language
                val selectedCode = this.operand as String

                val rightIsSelected = rightLang.code == selectedCode
                val leftIsSelected = leftLang.code == selectedCode
                // The arguments are deliberately reversed. When only the left language is
                // selected, compareValues(false, true) gives -1, so left sorts first. When both or
                // neither are selected, the result is 0.
                return compareValues(rightIsSelected, leftIsSelected)
            }
            1 -> {
                val selectedComparator = this.operand as SortComparator
                val result = selectedComparator.compare(left, right)
                // A result of 0 from the inner comparator, for example when neither language is
                // selected, falls back to alphabetical order by name.
                return if (result == 0) compareValues((left as Language).name, (right as Language).name) else result
            }
            2 -> {
                val scoreComparator = this.operand as Ranker
                val diff = scoreComparator.rankOf(left) - scoreComparator.rankOf(right)
                // Equal ranks are separated by the fully qualified class name, so objects of
                // different classes with the same rank still get a fixed order.
                return if (diff == 0) left.javaClass.name.compareTo(right.javaClass.name) else diff
            }
            3 -> {
                val leftButton = left as MaterialButton
                val rightButton = right as MaterialButton
                val wrapper = this.operand as MaterialButtonToggleGroup

                // Boolean order puts false before true. Unchecked buttons therefore come before
                // checked ones, then unpressed before pressed, and finally the child position in
                // the group decides.
                var result = leftButton.isChecked.compareTo(rightButton.isChecked)
                if (result == 0) {
                    result = leftButton.isPressed.compareTo(rightButton.isPressed)
                    if (result == 0) {
                        result = wrapper.indexOfChild(leftButton).compareTo(wrapper.indexOfChild(rightButton))
                    }
                }
                return result
            }
            4 -> {
                val leftChange = left as Change
                val rightChange = right as Change
                val isValid = leftChange.childKey != null && rightChange.childKey != null
                // Both changes must carry a child key. Otherwise hardAssert fails before any
                // NamedNode is built.
                Utilities.hardAssert(isValid)

                val leftNode = NamedNode(leftChange.childKey, leftChange.indexedNode.node)
                val rightNode = NamedNode(rightChange.childKey, rightChange.indexedNode.node)
                val generator = this.operand as EventGenerator

                return generator.index.compare(leftNode, rightNode)
            }
            else -> {
                val leftDoc = left as Document
                val rightDoc = right as Document
                val orderList = this.operand as List<OrderBy>

                var result = 0
                for (orderBy in orderList) {
                    result = orderBy.compare(leftDoc, rightDoc)
                    // The first OrderBy that finds a difference decides the result. If every
                    // ordering ties, or the list is empty, the result is 0.
                    if (result != 0) return result
                }
                return result
            }
        }
    }
}
