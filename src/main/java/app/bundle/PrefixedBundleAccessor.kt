/*
 * Holds three untyped slots (prefix, source, target) whose contents, and so which methods work,
 * are fixed by the constructor's kind. Kind 1 copies Bundle values into a DataBuilder under prefix
 * + key. Kind 2 reads settings stored under prefix + key back into a fresh Bundle under the bare
 * key, mirroring kind 1. Kind 3 keeps an Intent's parts for toString. Kind 4 reuses one
 * MeasureResult and one widget list across the layout methods.
 */
package app.bundle

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.ArrayList
import layout.LayoutContainer
import layout.MeasurableWidget
import measure.MeasureResult
import measurer.LayoutMeasurer
import payload.DataBuilder
import settings.SettingsStore

class PrefixedBundleAccessor {
    /**
     * Kind 1 stores bundle.getInt(key), which is 0 for a missing key, under prefix + key. Every
     * other kind takes the settings path, whose casts need the kind-2 slots.
     */
    fun readInt(key: String) {
        when (kind) {
            1 -> {
                val bundle = source as Bundle
                val prefix = prefix as String
                val output = target as DataBuilder
                val namespacedKey = prefix + key
                val intValue = bundle.getInt(key)
                output.values.put(namespacedKey, intValue)
                return
            }
            else -> {}
        }
        // Example: with prefix "p_" and key "n", entry "p_n" is read and written to the Bundle as
        // "n" when it is an Int; anything else, a Long included, gives 0.
        val settings = source as SettingsStore
        val prefixedStoreKey = (prefix as String) + key
        val storedValue = settings.values.get(prefixedStoreKey)
        val resolvedValue = if (storedValue is Int) {
            storedValue
        } else {
            0
        }
        val bundle = target as Bundle
        bundle.putInt(key, resolvedValue)
    }

    fun readLong(key: String) {
        readLongWithDefault(0L, key)
    }

    /**
     * Same split as readInt, but the default covers a missing Bundle key and a settings value that
     * is not a Long. An Int stored there fails the check and yields the default.
     */
    fun readLongWithDefault(defaultValue: Long, key: String) {
        when (kind) {
            1 -> {
                val bundle = source as Bundle
                val prefix = prefix as String
                val output = target as DataBuilder
                val namespacedKey = prefix + key
                val longValue = bundle.getLong(key, defaultValue)
                output.values.put(namespacedKey, longValue)
            }
            else -> {
                val settings = source as SettingsStore
                val prefixedStoreKey = (prefix as String) + key
                val storedValue = settings.values.get(prefixedStoreKey)
                val resolvedValue = if (storedValue is Long) {
                    storedValue
                } else {
                    defaultValue
                }
                val bundle = target as Bundle
                bundle.putLong(key, resolvedValue)
            }
        }
    }

    /**
     * Needs kind 4. The shared MeasureResult is loaded with the child's behaviors, size and pass,
     * then handed to the measurer. The measured size and baseline are copied back onto the child.
     * needsSolverPass is cleared first, so the return is whatever the measurer set.
     */
    fun measureChild(pass: Int, measurer: LayoutMeasurer, child: MeasurableWidget): Boolean {
        val measureResult = source as MeasureResult
        val specs = child.dimensionBehaviors
        val specs2 = child.matchConstraintDefaults
        measureResult.horizontalBehavior = specs[0]
        measureResult.verticalBehavior = specs[1]
        measureResult.horizontalDimension = child.getWidth()
        measureResult.verticalDimension = child.getHeight()
        measureResult.needsSolverPass = false
        measureResult.measureStrategy = pass
        val horizontalMatch = measureResult.horizontalBehavior == 3
        val verticalMatch = measureResult.verticalBehavior == 3
        // A side counts only when its behavior is 3 and the ratio is positive, so a ratio of 0
        // leaves both behaviors as copied.
        val horizontalRatio = horizontalMatch && child.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && child.dimensionRatio > 0.0f
        // A ratio-constrained side whose default is 4 is measured as behavior 1 instead.
        if (horizontalRatio && specs2[0] == 4) measureResult.horizontalBehavior = 1
        if (verticalRatio && specs2[1] == 4) measureResult.verticalBehavior = 1
        measurer.measure(child, measureResult)
        child.setWidth(measureResult.measuredWidth)
        child.setHeight(measureResult.measuredHeight)
        child.hasBaseline = measureResult.measuredHasBaseline
        child.setBaselineDistance(measureResult.measuredBaseline)
        measureResult.measureStrategy = 0
        return measureResult.needsSolverPass
    }

    /**
     * The size goes to the given container, but mode and updateLayout go to the kind-4 target,
     * which may be another container.
     */
    fun applyLayout(container: LayoutContainer, mode: Int, width: Int, height: Int) {
        // The offsets are cleared while resizing and restored afterwards, never below zero.
        val originalPaddingStart = container.paddingStart
        val originalPaddingEnd = container.paddingEnd
        container.paddingStart = 0
        container.paddingEnd = 0
        container.setWidth(width)
        container.setHeight(height)
        // Example: a saved start of -5 and an end of 8 come back as 0 and 8.
        if (originalPaddingStart < 0) {
            container.paddingStart = 0
        } else {
            container.paddingStart = originalPaddingStart
        }
        if (originalPaddingEnd < 0) {
            container.paddingEnd = 0
        } else {
            container.paddingEnd = originalPaddingEnd
        }

        val layout = target as LayoutContainer
        layout.mode = mode
        layout.updateLayout()
    }

    /**
     * Refills the shared kind-4 list from scratch. A child is added when either of its two
     * behaviors is 3, so behaviors [1, 3] match. The director is flagged even when nothing
     * matched.
     */
    fun collectMatchChildren(container: LayoutContainer) {
        val items = prefix as ArrayList<MeasurableWidget?>
        items.clear()

        val totalCount = container.children.size
        for (i in 0 until totalCount) {
            val child = container.children[i]
            val specs = child.dimensionBehaviors
            val widthMatch = specs[0] == 3 || specs[1] == 3

            if (widthMatch) {
                items.add(child)
            }
        }

        val layoutDirector = container.layoutDirector
        layoutDirector.invalidated = true
    }

    /**
     * Only kind 3 is formatted, and null parts are left out. Action "a" alone gives
     * "NavDeepLinkRequest{ action=a }", and no parts give "NavDeepLinkRequest{ }".
     */
    override fun toString(): String = when (kind) {
        3 -> {
            val mimetype = target as String?
            val action = source as String?

            val sb = StringBuilder("NavDeepLinkRequest").append("{")
            val uri = prefix as Uri?

            if (uri != null) {
                sb.append(" uri=$uri")
            }

            if (action != null) {
                sb.append(" action=$action")
            }

            if (mimetype != null) {
                sb.append(" mimetype=$mimetype")
            }

            sb.append(" }").toString()
        }

        else -> super.toString()
    }

    /**
     * On the kind-1 path a missing or null string writes nothing. The settings path copies
     * getString's result to the Bundle as is.
     */
    fun readString(key: String) {
        when (kind) {
            1 -> {
                val bundle = source as Bundle
                val value = bundle.getString(key)
                if (value != null) {
                    val output = target as DataBuilder
                    val namespacedKey = (prefix as String) + key
                    output.values.put(namespacedKey, value)
                }
            }
            else -> {
                val prefix = prefix as String
                val settings = source as SettingsStore
                val result = settings.getString(prefix + key)
                val bundle = target as Bundle
                bundle.putString(key, result)
            }
        }
    }

    /**
     * The paths turn nulls into empty strings and back: ["a", null] is stored as ["a", ""] and
     * read back as ["a", null]. An original empty string also returns as null.
     */
    fun readStringList(key: String): ArrayList<String?> {
        when (kind) {
            1 -> {
                val bundle = source as Bundle
                var items = bundle.getStringArrayList(key)
                if (items == null) {
                    items = ArrayList()
                } else {
                    // Null entries are stored as empty strings.
                    val safeValues = arrayOfNulls<String>(items.size)
                    for (i in 0 until items.size) {
                        safeValues[i] = items[i] ?: ""
                    }
                    val output = target as DataBuilder
                    val namespacedKey = (prefix as String) + key
                    output.values.put(namespacedKey, safeValues)
                }
                // Returns the Bundle's own list with its nulls, or a new empty one when the key
                // was missing.
                return items
            }
            else -> {
                val prefix = prefix as String
                val settings = source as SettingsStore
                val prefixedStoreKey = prefix + key
                // A missing entry, or one that is not a String array, gives an empty list and
                // leaves the Bundle untouched.
                val storedList = settings.values.get(prefixedStoreKey) as? Array<String>
                if (storedList == null) {
                    return ArrayList()
                }
                val list = ArrayList<String?>(storedList.size)
                for (i in storedList.indices) {
                    val value = storedList[i]
                    list.add(if (value.isEmpty()) null else value)
                }
                val bundle = target as Bundle
                bundle.putStringArrayList(key, list)
                return list
            }
        }
    }

    /**
     * Set once per constructor: 1, 2, 3 or 4 as above, or 0 with empty slots. The methods cast the
     * slots without checking this value, so a mismatched kind makes the casts throw.
     */
    val kind: Int

    constructor(intent: Intent) {
        this.kind = 3

        val uri = intent.data
        val action = intent.action
        val mimetype = intent.type

        this.prefix = uri
        this.source = action
        this.target = mimetype
    }

    constructor(prefix: String, settings: SettingsStore) {
        this.kind = 2

        // The read methods fill this Bundle, which callers then read from target.
        val bundle = Bundle()

        this.target = bundle
        this.prefix = prefix
        this.source = settings
    }

    constructor(prefix: String, bundle: Bundle, input: DataBuilder) {
        this.kind = 1

        this.prefix = prefix
        this.source = bundle
        this.target = input
    }

    /**
     * The list and result made here are reused by every later call.
     */
    constructor(container: LayoutContainer) {
        this.kind = 4
        this.prefix = ArrayList<MeasurableWidget?>()
        this.source = MeasureResult()
        this.target = container
    }

    constructor() {
        this.kind = 0
    }

    var prefix: Any? = null
    var source: Any? = null
    var target: Any? = null
}
