package app.provider

/**
 * Entry point implemented by the application component; it declares no members of its own.
 */
interface ProviderOwner
