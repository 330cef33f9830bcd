package free.alquran.holyquran.architecture.presentation.main

/**
 * Marks the activity that hosts the home screens; it declares nothing of its own.
 */
interface ActivityHost
