package home.ui

/**
 * The injector NativeAdFragment casts its generated component to; the component sets the
 * fragment's injected fields.
 */
interface NativeAdFragmentInjector {
    fun injectNativeAdFragment(fragment: NativeAdFragment)
}
