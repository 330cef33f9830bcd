package app.session2

/**
 * The files that name Engine from app.session2 (such as PageBinding) get app.session2.FragmentViewPager1Binding.
 */
typealias Engine = app.session2.FragmentViewPager1Binding
