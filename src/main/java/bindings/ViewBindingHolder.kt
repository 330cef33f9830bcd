package bindings

/**
 * The files that name ViewBindingHolder from bindings (such as CleanBookMarkFragment) get bindings.BookmarkBinding.
 */
typealias ViewBindingHolder = bindings.BookmarkBinding
