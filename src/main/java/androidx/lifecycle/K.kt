package androidx.lifecycle

/**
 * The shrunk name the ad classes give MutableLiveData where they only post values into it (its
 * setValue they call k, see app.ads.k), so a LiveData of a wider type may be handed in.
 */
typealias K<T> = MutableLiveData<in T>
